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

import com.selrivel.mwbox.base.BaseActivity;

/**
 * desc: ViewBinding， 所有Binding扩展的UI层基类
 */
public abstract class BaseBindingView<P extends BasePresenter, BV extends ViewBinding> implements BaseView {
    /**
     * Fields are public and read directly by subclasses.
     */
    public BaseActivity activity;
    public BV binding;
    public P presenter;
    public boolean loading;

    /**
     * createBinding, initViews and initData all run inside this constructor, before subclass
     * fields are assigned. Anything they need, presenter included, must be set up inside those
     * calls.
     */
    public BaseBindingView(BaseActivity activity) {
        this.activity = activity;
        this.binding = createBinding();
        initViews();
        initData();
    }

    /**
     * 创建当前界面的ViewBinding
     */
    public abstract BV createBinding();

    public abstract void initViews();

    public abstract void initData();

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
        return binding;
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

    @Override
    public void showToastMessage(String message) {
        if (activity != null) {
            activity.showToastMessage(message);
        }
    }

}
