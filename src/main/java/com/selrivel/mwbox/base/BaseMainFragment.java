/*
 * The fragment keeps its host as hostActivity when the host is a BaseActivity, and routes login
 * checks, loading and resource lookups through it. Resource lookups fall back to the fragment's
 * own context. showing is changed only by onShow and onHide, never by the fragment lifecycle, and
 * onDestroy destroys presenter if one was set.
 */
package com.selrivel.mwbox.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.BasePresenter;
import app.base.BaseView;
import app.widget.ToastUtil;

/**
 * Base of the main screen's tab fragments (game, task, community, challenge, user). The view comes
 * from getLayoutView() or getLayoutId(); then initData() (the presenter), initView(view) and
 * initListeners() run. MainActivity calls onShow()/onHide() when the tab is selected or left.
 */
public abstract class BaseMainFragment<P extends BasePresenter> extends Fragment implements BaseView {

    public P presenter;
    /**
     * Stays null when the host is not a BaseActivity; the login and loading methods then do
     * nothing or return false.
     */
    public BaseActivity hostActivity;
    public View rootView;
    /**
     * True between onShow and onHide.
     */
    public boolean showing;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            hostActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view from getLayoutView wins over getLayoutId. With neither, the fragment has no view,
        // and then onViewCreated and its hooks do not run.
        rootView = getLayoutView();
        if (rootView == null && getLayoutId() != 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and initListeners run after initData, so they can use what it set up.
        initData();
        initView(view);
        initListeners();
    }

    public View getLayoutView() {
        return null;
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void initData() {
    }

    public void initView(View view) {
    }

    public void initListeners() {
    }

    public void onShow() {
        showing = true;
    }

    public void onHide() {
        showing = false;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * True when the host activity is gone or closing, so nothing may be opened from this tab.
     */
    public boolean isHostInvalid() {
        // Also true once the fragment is no longer added, even while the host is alive.
        return hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed() || !isAdded();
    }

    public boolean checkLogin() {
        // Without a host this returns false and opens no login dialog.
        return hostActivity != null && hostActivity.checkLogin();
    }

    public int getColorValue(@ColorRes int colorResId) {
        // Without a BaseActivity host requireContext is used, which throws when the fragment is
        // not attached.
        return ContextCompat.getColor(hostActivity != null ? hostActivity : requireContext(), colorResId);
    }

    /**
     * A size of the host's resources in pixels; the callers pass dimension ids.
     */
    public int getHostColor(@DimenRes int resId) {
        // Rounded to whole pixels by getDimensionPixelSize.
        return (hostActivity != null ? hostActivity : requireContext()).getResources().getDimensionPixelSize(resId);
    }

    @Override
    public void showLoading2() {
        // With no host there is no loading dialog, and the call is dropped.
        if (hostActivity != null) {
            hostActivity.showLoading2();
        }
    }

    @Override
    public void hideLoading2() {
        if (hostActivity != null) {
            hostActivity.hideLoading2();
        }
    }

    @Override
    public void showToast(int resId) {
        if (resId != 0) {
            // getString needs the fragment to be attached.
            showToastMessage(getString(resId));
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showMessage(message);
        }
    }
}
