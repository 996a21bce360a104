/*
 * Hosts a custom notification bar, built from a Snackbar anchored to the top, that shows a user's
 * avatar, name and a highlighted coin amount, with confirm and close buttons. The caller sets the
 * activity with setBaseActivity, calls get() to build the snackbar on first use, and then calls
 * showNof for each incoming GameNofBean. Confirming sends the stored msgId through a NofDialog
 * that is created on first use. dismissAll only hides the bar and the dialog, while release also
 * destroys the dialog and nulls both fields, so the next get() builds a new snackbar. Most methods
 * catch and print exceptions instead of passing them on.
 */
package com.selrivel.mwbox.dialog.nof;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameNofBean;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;

import game.NofDialog;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.ImageLoader;

public class NofFrameLayout extends FrameLayout {
    /**
     * Created by the first confirm and reused for later ones until release sets it back to null.
     */
    public NofDialog dialog;
    public CircleImageView avatarView;
    public RefreshView nameView;
    public RefreshView coinView;
    public RefreshView confirmView;
    public Snackbar snackbar;

    public BaseActivity activity;
    /**
     * Set by showNof from the notice most recently shown; requestConfirm refuses to send when it
     * is empty.
     */
    public String msgId;

    public NofFrameLayout(Context context) {
        super(context);
    }

    public NofFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NofFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBaseActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The checks run in this order: an empty msgId or no network shows a toast, and a fast repeat
     * click returns silently. The activity must already be set, otherwise the resulting
     * NullPointerException is caught and only printed.
     */
    public final void requestConfirm() {
        try {
            if (TextUtils.isEmpty(msgId)) {
                activity.showToastMessage(getContext().getString(R.string.nof_msg_empty));
                return;
            }
            if (!AndroidUtils.isNetworkAvailable()) {
                activity.showToastMessage(getContext().getString(R.string.network_unavailable));
                return;
            }
            if (AndroidUtils.isFastClick()) {
                return;
            }
            // The dismiss listener is registered once, when the dialog is created, so later
            // confirms reuse the same dialog and listener.
            if (dialog == null) {
                dialog = new NofDialog(activity);
                dialog.setOnDismissListener(this::onDialogDismissed);
            }
            dialog.requestNotice(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the dialog closes while the bar is still on screen, confirm is disabled so the same
     * notice can't be sent twice. showNof and createSnackbar enable it again.
     */
    public final void onDialogDismissed(DialogInterface dialogInterface) {
        if (snackbar != null && snackbar.isShown()) {
            confirmView.setEnabled(false);
        }
    }

    public final void onConfirmClick(View v) {
        requestConfirm();
    }

    /**
     * Closes only the bar; the NofDialog, if one exists, is left as it is.
     */
    public final void onCloseClick(View v) {
        snackbar.dismiss();
    }

    public final void createSnackbar() {
        try {
            // Clears this layout's children before a new bar is built.
            removeAllViews();
            // The text is empty because all content comes from the inflated layout_nof view added
            // below. The bar stays up for 10000 ms.
            snackbar = Snackbar.make(NofFrameLayout.this, "", 10000);
            View snackbarView = snackbar.getView();
            ActivityUtils.fitSystemBars(getContext(), snackbarView);
            snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dialog_bg));
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarView;
            View snackbarChildView = LayoutInflater.from(getContext()).inflate(R.layout.layout_nof, null);
            layout.addView(snackbarChildView);

            // Portrait spans the full width. In landscape the width is set to whatever
            // AndroidUtils.getScreenHeight returns, and the bar is pinned to the top with a fixed
            // top margin.
            LayoutParams params = (LayoutParams) snackbarView.getLayoutParams();
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.width = LayoutParams.MATCH_PARENT;
            } else {
                params.width = AndroidUtils.getScreenHeight(activity);
            }
            params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.nof_top_margin);
            params.gravity = Gravity.TOP;
            snackbarView.setLayoutParams(params);

            // The views are looked up on the snackbar view after the layout is added. If creation
            // failed earlier these fields stay null, and showNof's use of them then throws inside
            // its own catch.
            avatarView = (CircleImageView) snackbarView.findViewById(R.id.iv_nof_avatar);
            nameView = (RefreshView) snackbarView.findViewById(R.id.tv_nof_name);
            coinView = (RefreshView) snackbarView.findViewById(R.id.tv_nof_coin);
            confirmView = (RefreshView) snackbarView.findViewById(R.id.tv_nof_confirm);
            confirmView.setEnabled(true);
            confirmView.setOnClickListener(this::onConfirmClick);
            snackbarView.findViewById(R.id.iv_nof_close).setOnClickListener(this::onCloseClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the snackbar lazily under a lock on Snackbar.class, checking twice so that it is
     * built only once, and returns this so calls can be chained, as in get().showNof(bean).
     */
    public NofFrameLayout get() {
        if (snackbar == null) {
            synchronized (Snackbar.class) {
                if (snackbar == null) {
                    createSnackbar();
                }
            }
        }
        return this;
    }

    /**
     * A new notice is dropped if there is no bar, the bean or its dareCoin is empty, a bar is
     * already on screen, or the activity is missing or finishing.
     */
    public void showNof(GameNofBean noFBean) {
        try {
            if (snackbar == null) return;
            if (noFBean == null || TextUtils.isEmpty(noFBean.dareCoin))
                return;
            if (snackbar.isShown()) return;
            if (activity == null || activity.isFinishing()) return;
            msgId = noFBean.msgId;
            nameView.setSpannableText(noFBean.userNick);
            // The coin amount is found inside the formatted string so that only that substring is
            // coloured. For example, if the result is "Dare 50 coins" and dareCoin is "50", then
            // start is 5 and end is 7.
            String result = String.format(getContext().getString(R.string.nof_coin_format), noFBean.dareCoin);
            int start = result.indexOf(noFBean.dareCoin);
            int end = start + noFBean.dareCoin.length();
            int color = ContextCompat.getColor(getContext(), R.color.nof_coin);
            coinView.setColorSpan(start, end, color, result);
            ImageLoader.loadAvatar(avatarView, noFBean.userImage, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default);
            confirmView.setEnabled(true);
            if (snackbar != null && !snackbar.isShown()) {
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the dialog and the bar but keeps both objects, so later calls reuse them without
     * building new ones.
     */
    public void dismissAll() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each part has its own try with a finally, so a failure in the first still nulls the dialog
     * and still lets the bar be dismissed and nulled.
     */
    public void release() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
        try {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            snackbar = null;
        }
    }
}
