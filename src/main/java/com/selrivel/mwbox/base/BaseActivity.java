/*
 * Every screen registers with ActivityStack when it is created and takes its content from the
 * first of three hooks that yields a view or a layout. The class tracks paused and stopped through
 * the lifecycle for canOpen and the background checks. It owns one lazily made loading dialog
 * shared by showLoading2 and hideLoading2, and it drops empty toasts. Login checks open the login
 * dialog when nobody is logged in. playingState, set through refreshPopup and its aliases, decides
 * whether showPopupWithCallback shows or hides a game popup.
 */
package com.selrivel.mwbox.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.dialog.other.NetLoadingDialog;

import org.greenrobot.eventbus.EventBus;


import app.base.BasePresenter;
import app.base.BaseView;
import app.login.LoginDialog;
import app.manager.ActivityStack;
import app.user.UserSession;
import app.widget.TitleBar;
import app.widget.ToastUtil;
import popup.PopupCallback;

/**
 * Base of the app's screens. onCreate sets the content view from getLayoutView(),
 * createContentView() or getLayoutId(), then lets the subclass make its presenter
 * (initPresenter/createPresenter/initData) and only then its views (initView/initViews), since
 * the views' listeners call the presenter straight away.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    public P presenter;
    /**
     * The presenter under the name some screens use; onDestroy destroys either.
     */
    public P mPresenter;

    public NetLoadingDialog loadingDialog;
    public TitleBar titleBar;
    /**
     * Set in onPause and cleared in onResume; canOpen refuses while it is true.
     */
    public boolean paused;
    /**
     * Set in onStop and cleared in onResume together with paused.
     */
    public boolean stopped;
    /**
     * 1 while the player is on a game machine, 0 otherwise; set by refreshPopup/setPlayingState.
     */
    public int playingState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        // A view from getLayoutView wins, then one from createContentView, then a non-zero
        // getLayoutId; with all three at their defaults no content view is set here.
        View contentView = getLayoutView();
        if (contentView == null) {
            contentView = createContentView();
        }
        if (contentView != null) {
            setContentView(contentView);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initPresenter();
        createPresenter();
        initData();
        initView();
        initViews();
    }

    /**
     * The content view as a view (view-binding screens); null to use getLayoutId().
     */
    public View getLayoutView() {
        return null;
    }

    public View createContentView() {
        return null;
    }

    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        stopped = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the window goes away, so it does not outlive its
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        // When both names hold the same presenter, it is destroyed only once.
        if (mPresenter != null && mPresenter != presenter) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * True once the screen is no longer visible (stopped) until it resumes.
     */
    public boolean isBackground() {
        return stopped;
    }

    public boolean isInBackground() {
        return isBackground();
    }

    /**
     * Whether a dialog or page may be opened from this screen now.
     */
    public boolean canOpen() {
        // For example, a screen partly covered by another is paused but not stopped, so
        // isBackground is still false while canOpen is already false.
        return !isFinishing() && !isDestroyed() && !paused;
    }

    /**
     * isBackground under the name the tbj room and the invite popup call it by (the older tbj room
     * makes the same audio check with isBackground).
     */
    public boolean isTopActivity() {
        return isBackground();
    }

    // ---- loading and toasts

    @Override
    public void showLoading2() {
        // No dialog is made or shown for a finishing or destroyed screen; otherwise one
        // NetLoadingDialog is created on first use and reused.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new NetLoadingDialog(this);
        }
        // The isShowing check keeps repeated calls from showing the dialog again over itself.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void hideLoading2() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hideLoading();
        }
    }

    @Override
    public void showToast(int resId) {
        // 0 means there is no message, so nothing is shown.
        if (resId != 0) {
            showToastMessage(getString(resId));
        }
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    public void toast(String message) {
        showToastMessage(message);
    }

    @Override
    public void showToastMessage(String message) {
        // Null or empty messages are dropped, so callers can pass a server message without
        // checking it.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showMessage(message);
        }
    }

    // ---- resources

    public int getColorValue(@ColorRes int colorResId) {
        return ContextCompat.getColor(this, colorResId);
    }

    public int getResColor(@ColorRes int colorResId) {
        return getColorValue(colorResId);
    }

    public int getColorRes(@ColorRes int colorResId) {
        return getColorValue(colorResId);
    }

    public int getDimen(@DimenRes int resId) {
        // Converted to whole pixels by getDimensionPixelSize.
        return getResources().getDimensionPixelSize(resId);
    }

    public Drawable getDrawableById(@DrawableRes int resId) {
        return ContextCompat.getDrawable(this, resId);
    }

    // ---- login

    public boolean hasLogin() {
        return App.getAppConfig().isLoggedIn();
    }

    /**
     * True when a user is logged in; otherwise the login dialog is opened and false returned.
     */
    public boolean checkLogin() {
        if (hasLogin()) {
            return true;
        }
        // A finishing screen opens no dialog but still returns false, so the caller stops.
        if (!isFinishing()) {
            openLoginDialog();
        }
        return false;
    }

    /**
     * Opens the phone-login dialog; its login is kept and told to the screens as the launcher's
     * (a UserSession posted).
     */
    public void openLoginDialog() {
        // A new LoginDialog is made on every call.
        new LoginDialog(this, user -> EventBus.getDefault().post(new UserSession(user))).showIfNotShowing();
    }

    public void startActivitySafely(Intent intent) {
        // A null intent or a finishing screen is ignored without error.
        if (intent != null && !isFinishing()) {
            startActivity(intent);
        }
    }

    // ---- title bar

    /**
     * Binds the toolbar (R.id.Di) of the content view.
     */
    public TitleBar createWindowHelper() {
        // Replaces any earlier bar. getWindowHelper calls this only when no bar exists yet, so
        // that path builds the bar once.
        titleBar = new TitleBar(this, findViewById(android.R.id.content));
        return titleBar;
    }

    public TitleBar getWindowHelper() {
        return titleBar != null ? titleBar : createWindowHelper();
    }

    public TitleBar getTitleBar() {
        return getWindowHelper();
    }

    /** A tab calls this when what the host shows has changed (e.g. the server's game switches). */
    public void refreshContent() {
    }

    // ---- game popup

    /**
     * The game screens call this when the player takes (1) or leaves (0) the machine; the screen
     * then asks for its popup again through showPopup/requestPopup.
     */
    public void refreshPopup(int state) {
        // playingState is stored before the hooks run, so a hook that reaches
        // showPopupWithCallback already sees the new state.
        playingState = state;
        showPopup(state);
        requestPopup(state);
    }

    /**
     * An alias that takes the same path as refreshPopup, as setPlayState does.
     */
    public void setPlayingState(int state) {
        refreshPopup(state);
    }

    public void setPlayState(int state) {
        refreshPopup(state);
    }

    public void showPopup(int state) {
    }

    public void requestPopup(int state) {
    }

    /**
     * Shows the popup while the player is on the machine and hides it otherwise.
     */
    public void showPopupWithCallback(int id, PopupCallback callback) {
        // A null callback is ignored. Only state 1 counts as playing: with 1, onShow gets an empty
        // string, and 0 or any other value calls onHide.
        if (callback == null) {
            return;
        }
        if (playingState == 1) {
            callback.onShow("");
        } else {
            callback.onHide();
        }
    }

    public void requestPopup(int id, PopupCallback callback) {
        showPopupWithCallback(id, callback);
    }

    public void loadPopup(int id, PopupCallback callback) {
        showPopupWithCallback(id, callback);
    }
}
