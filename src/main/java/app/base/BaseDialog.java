/*
 * Base for app dialogs that act as an MVP view. It keeps the host BaseActivity under several field
 * names, builds the presenter from the constructor through createPresenter, and routes loading,
 * toasts, string and resource lookups and activity starts to that activity. Most forwarding calls
 * first check that the activity is set; the loading calls and activity starts also check that it
 * is not finishing. onDestroy tears down whichever presenter fields a subclass filled. The margin
 * and padding helpers turn dimension resource ids into pixels through getDimension.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.base.BaseActivity;

import app.widget.ToastUtil;

public abstract class BaseDialog<T extends BasePresenter> extends Dialog implements BaseView, DialogInterface.OnCancelListener {
    public BaseActivity activity;
    public T presenter;
    /**
     * The host activity and the presenter under the other names the dialogs use (mActivity,
     * context; mPresenter, dialogPresenter). The activity ones are set with activity; a dialog
     * sets the presenter field it uses, and onDestroy destroys whichever is set.
     */
    public BaseActivity mActivity;
    public BaseActivity mContext;
    public BaseActivity context;
    public T mPresenter;
    public T dialogPresenter;

    public BaseDialog(@NonNull BaseActivity context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.activity = context;
        this.mActivity = context;
        this.mContext = context;
        this.context = context;
        // createPresenter runs inside this constructor, before any subclass constructor body or
        // subclass field initializer. An override should only set fields declared here, because a
        // subclass field initializer would overwrite what it sets.
        createPresenter();
        // Cancels arrive at onCancel, which is an empty hook here that subclasses may override.
        setOnCancelListener(this);
    }

    /**
     * 创建当前界面的Presenter. Dialogs override this or initPresenter.
     */
    public void createPresenter() {
        initPresenter();
    }

    public void initPresenter() {
    }

    public void initData() {
    }

    public void onSetup() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Shows the dialog unless it is already showing or the host activity is closing.
     */
    public void showDialog() {
        // The isShowing check turns repeat calls into no-ops, and a finishing activity gets no new
        // window.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }

    public Handler createHandler(Looper looper) {
        return looper == null ? new Handler() : new Handler(looper);
    }

    @Override
    public void hideLoading2() {
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading2();
        }
    }

    @Override
    public void showLoading2() {
        if (activity != null && !activity.isFinishing()) {
            activity.showLoading2();
        }
    }

    public int getColor(@ColorRes int colorResId) {
        // With no activity, a colour of 0 is returned instead of doing a lookup.
        return (activity != null) ? ContextCompat.getColor(activity, colorResId) : 0;
    }

    public int getDimension(@DimenRes int resId) {
        return (activity != null) ? activity.getDimen(resId) : 0;
    }

    public Drawable getDrawable(@DrawableRes int drawableResId) {
        return activity.getDrawableById(drawableResId);
    }

    public Drawable getDrawableById(@DrawableRes int drawableResId) {
        return getDrawable(drawableResId);
    }

    /*
     * Other names the dialogs call the resource getters by.
     */
    public int getDimen(@DimenRes int resId) {
        return getDimension(resId);
    }

    public int getDimensionById(@DimenRes int resId) {
        return getDimension(resId);
    }

    public int getDimensionPixelSize(@DimenRes int resId) {
        return getDimension(resId);
    }

    public int getDimensionPixel(@DimenRes int resId) {
        return getDimension(resId);
    }

    public int getDimenPx(@DimenRes int resId) {
        return getDimension(resId);
    }

    public int getColorValue(@ColorRes int colorResId) {
        return getColor(colorResId);
    }

    public ColorStateList getColorStateList(@ColorRes int colorResId) {
        return ContextCompat.getColorStateList(activity, colorResId);
    }

    public String getResString(@StringRes int resId) {
        return getString(resId);
    }

    public String getStringById(@StringRes int resId) {
        return getString(resId);
    }

    @Override
    public void showToast(int resId) {
        // A resId of 0 shows nothing. Any other id is resolved through getString and shown through
        // ToastUtil rather than the activity.
        if (resId != 0) ToastUtil.getInstance().showMessage(getString(resId));
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    public String getString(@StringRes int resId) {
        return (activity != null) ? activity.getString(resId) : "";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dialog has no onDestroy of its own, so this runs only when it is called. Each distinct
     * presenter is destroyed once: if mPresenter and presenter are the same instance, the second
     * and third checks skip it.
     */
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (mPresenter != null && mPresenter != presenter) {
            mPresenter.destroy();
        }
        if (dialogPresenter != null && dialogPresenter != presenter && dialogPresenter != mPresenter) {
            dialogPresenter.destroy();
        }
    }

    public boolean isMainThread() {
        // This is true when the calling thread's looper is the main looper; a thread without a
        // looper gets null and so false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public boolean isActivityAlive() {
        return activity != null && activity.checkLogin();
    }


    public void setMargins(View view, @DimenRes int left, @DimenRes int top, @DimenRes int right, @DimenRes int bottom) {
        // The cast needs the view's layout params to be MarginLayoutParams; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // An id of 0 means a zero margin rather than a lookup, and every other id is turned into
        // pixels. All four margins are replaced, so passing 0 clears an existing margin.
        left = left == 0 ? 0 : getDimension(left);
        top = top == 0 ? 0 : getDimension(top);
        right = right == 0 ? 0 : getDimension(right);
        bottom = bottom == 0 ? 0 : getDimension(bottom);
        layoutParams.setMargins(
                left,
                top,
                right,
                bottom
        );
        view.setLayoutParams(layoutParams);
    }

    public void setHorizontalMargins(View view, @DimenRes int left, @DimenRes int right) {
        setMargins(
                view,
                left,
                0,
                right,
                0
        );
    }

    public void setMarginsExceptTop(View view, @DimenRes int left, @DimenRes int right, @DimenRes int bottom) {
        // Unlike applyPadding, which keeps the current top padding, this sets the top margin to 0.
        setMargins(view, left, 0, right, bottom);
    }


    public void startActivitySafely(Intent intent) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    public void startActivity(Intent intent) {
        startActivitySafely(intent);
    }

    public void openActivity(Intent intent) {
        startActivitySafely(intent);
    }

    public boolean checkLogin() {
        return activity != null && activity.checkLogin();
    }

    /**
     * Left, right and bottom padding from dimension ids; the top padding is kept.
     */
    public void applyPadding(View view, @DimenRes int left, @DimenRes int right, @DimenRes int bottom) {
        view.setPadding(getDimension(left), view.getPaddingTop(), getDimension(right), getDimension(bottom));
    }

    @Override
    public void showToastMessage(String message) {
        // Null or empty messages are dropped, so callers can pass server text unchecked.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showMessage(message);
        }
    }
}
