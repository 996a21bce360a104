package app.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;

/**
 * desc: ViewBinding， 所有Binding扩展的UI层基类. The pages of a tab pager (built with their
 * activity, shown through getBinding().getRoot()).
 */
public abstract class BaseBindingView<P extends BasePresenter, BV extends ViewBinding> implements BaseView {
    /**
     * Fields are public and read directly by subclasses; mActivity is the same activity under the
     * name some pages use.
     */
    public BaseActivity activity;
    public BaseActivity mActivity;
    public BV binding;
    public P presenter;
    public boolean loading;
    /** Set by onVisibilityChanged. */
    public boolean visible;
    public boolean initialized;

    /**
     * Only stores the activity. The binding, presenter and views are made on the first
     * getBinding()/bind(), after the subclass is fully constructed, so its field initializers
     * (Kotlin's "= null" ones too) can't wipe what initView sets up.
     */
    public BaseBindingView(BaseActivity activity) {
        this.activity = activity;
        this.mActivity = activity;
    }

    /**
     * createBinding, createPresenter, initViews and initData, once.
     */
    public void ensureCreated() {
        if (initialized) {
            return;
        }
        initialized = true;
        this.binding = createBinding();
        createPresenter();
        initViews();
        initData();
    }

    /**
     * 创建当前界面的ViewBinding; pages override this or inflateBinding.
     */
    public BV createBinding() {
        return inflateBinding();
    }

    public BV inflateBinding() {
        return null;
    }

    public void createPresenter() {
        initPresenter();
    }

    public void initPresenter() {
    }

    public void initViews() {
        initView();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void refreshData() {
    }

    public void refreshCurrentTab() {
    }

    /**
     * The host tab shows (true) or hides (false) this page.
     */
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    /**
     * Shown, and its activity in the foreground.
     */
    public boolean isResumed() {
        return visible && activity != null && !activity.isFinishing() && !activity.isPaused();
    }

    /**
     * The host tab's view is gone: the page lets go of its views and presenter.
     */
    public void onDestroyView() {
        release();
    }

    public void onResetState() {
        release();
    }

    public void onViewRefresh() {
    }

    public void onViewReady() {
    }


    /**
     * After release the binding is null, so getBinding and later view access return null. Loading
     * is reset and the presenter's subscriptions are cancelled.
     */
    public void release() {
        loading = false;
        if (this.presenter != null) this.presenter.destroy();
        if (this.binding != null) this.binding = null;
    }

    public BV getBinding() {
        ensureCreated();
        return binding;
    }

    public BV bind() {
        return getBinding();
    }


    @Override
    public void hideLoading2() {
        if (activity != null) {
            activity.hideLoading2();
        }
    }

    @Override
    public void showLoading2() {
        if (activity != null) {
            activity.showLoading2();
        }
    }

    public Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(activity, resId);
    }

    public int getColor(@ColorRes int colorResId) {
        return ContextCompat.getColor(activity, colorResId);
    }

    /**
     * getDimensionPixelSize rounds to whole pixels, and any nonzero size becomes at least 1 px.
     */
    public int getDimension(@DimenRes int resId) {
        return activity.getResources().getDimensionPixelSize(resId);
    }


    public Handler createHandler(Looper looper) {
        return looper == null ? new Handler() : new Handler(looper);
    }


    @Override
    public void showToast(int resId) {
        if (activity != null) {
            activity.showToast(resId);
        }
    }

    public String getString(@StringRes int resId) {
        // An id of 0 returns "" without a lookup, since 0 is never a valid resource id.
        return ((activity != null) && (resId != 0)) ? activity.getString(resId) : "";
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isActivityAlive() {
        // A finishing activity counts as not alive before checkLogin is asked.
        if (activity != null && !activity.isFinishing()) {
            return activity.checkLogin();
        } else {
            return false;
        }

    }

    public void startActivitySafely(Intent intent) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    public boolean isLoggedIn() {
        return App.getAppConfig().isLoggedIn();
    }

    public boolean checkLogin() {
        return activity != null && activity.checkLogin();
    }

    public void startActivity(Intent intent) {
        startActivitySafely(intent);
    }

    @Override
    public void showToastMessage(String message) {
        if (activity != null) {
            activity.showToastMessage(message);
        }
    }

}
