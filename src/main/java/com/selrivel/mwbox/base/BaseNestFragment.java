/*
 * The presenter is kept under two names, synced after the presenter hooks so either name can be
 * used and onDestroy can destroy it through mPresenter. Visibility combines the resume state and
 * the hidden state. setFragmentVisible reports it and fires the hooks only when that combined
 * state flips. Loading, login checks and toasts go through the BaseActivity host when there is
 * one.
 */
package com.selrivel.mwbox.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrivel.mwbox.app.App;

import app.base.BasePresenter;
import app.base.BaseView;
import app.widget.ToastUtil;

/**
 * Base of the fragments nested in a tab (challenge, competition). The view is inflated from
 * getLayoutId(); then initPresenter()/createPresenter(), initView(view), initListener() and
 * registerEventBus() run. Becoming visible (resumed and not hidden) calls onVisible() and
 * onFragmentVisible(); the reverse calls onHidden() and onFragmentInvisible().
 */
public abstract class BaseNestFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /** The presenter; presenter is the same under the other name the pages use. */
    public P mPresenter;
    public P presenter;
    /** The host activity, also as mContext. */
    public BaseActivity mActivity;
    public BaseActivity mContext;
    /**
     * The last reported visibility; false until the first resume while not hidden.
     */
    public boolean fragmentVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mContext = mActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no layout id there is no view, so onViewCreated and all the init hooks are skipped.
        return getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        createPresenter();
        // If only one name was set, the other takes the same object; if both were set, neither
        // changes.
        if (presenter == null) {
            presenter = mPresenter;
        } else if (mPresenter == null) {
            mPresenter = presenter;
        }
        initView(view);
        initListener();
        // registerEventBus runs last, after the views and listeners exist.
        registerEventBus();
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    public void initView(View view) {
    }

    public void initListener() {
    }

    public void registerEventBus() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden stays invisible until onHiddenChanged(false).
        if (!isHidden()) {
            setFragmentVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setFragmentVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown while not resumed reports nothing; the next onResume does.
        setFragmentVisible(!hidden && isResumed());
    }

    private void setFragmentVisible(boolean visible) {
        // Repeated reports are dropped. For example, hiding reports false, and the onPause that
        // follows changes nothing, so onHidden fires once.
        if (visible == fragmentVisible) {
            return;
        }
        fragmentVisible = visible;
        if (visible) {
            onVisible();
            onFragmentVisible();
        } else {
            onHidden();
            onFragmentInvisible();
        }
    }

    public void onVisible() {
    }

    public void onHidden() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentInvisible() {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reads the app config only; unlike checkLogin, it never opens the login dialog.
     */
    public boolean isLoggedIn() {
        return App.getAppConfig().isLoggedIn();
    }

    public boolean checkLogin() {
        // Without a host this returns false and opens no login dialog.
        return mActivity != null && mActivity.checkLogin();
    }

    @Override
    public void showLoading2() {
        if (mActivity != null) {
            mActivity.showLoading2();
        }
    }

    @Override
    public void hideLoading2() {
        if (mActivity != null) {
            mActivity.hideLoading2();
        }
    }

    @Override
    public void showToast(int resId) {
        if (resId != 0) {
            // getString needs the fragment to be attached.
            showToastMessage(getString(resId));
        }
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    @Override
    public void showToastMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showMessage(message);
        }
    }
}
