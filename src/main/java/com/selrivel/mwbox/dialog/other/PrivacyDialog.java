/*
 * Shows the privacy agreement as a full-screen, non-cancelable dialog with its content at the
 * bottom, so the user must leave it through one of its buttons. onCreate inflates the layout,
 * registers the dialog as an observer of the owning activity's lifecycle and wires the clicks.
 * onClick routes those clicks: refusing finishes the activity, while agreeing checks the box
 * state, dismisses the dialog and then, shortly after, turns on data collection, stores a flag and
 * notifies the AgreementListener. dismiss removes the lifecycle observer.
 */
package com.selrivel.mwbox.dialog.other;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.BaseDialog;
import cn.jiguang.api.utils.JCollectionAuth;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import app.util.AndroidUtils;
import com.selrivel.mwbox.widget.AgreementTextView;

import app.util.DeepLinkRouter;
import app.util.SpUtils;
import app.util.ActivityUtils;

/**
 * 隐私协议说明框
 */

public class PrivacyDialog extends BaseDialog implements View.OnClickListener, LifecycleObserver {

    /**
     * These views are only assigned in onCreate, so they are null before the dialog is first
     * created.
     */
    public View buttonLayout;
    public AgreementTextView contentText;
    public AgreementTextView agreementText;
    public AppCompatImageView agreementIcon;
    /**
     * Optional; every use checks it for null.
     */
    public PrivacyDialog.AgreementListener listener;

    public PrivacyDialog(@NonNull BaseActivity activity, AgreementListener listener) {
        super(activity, R.style.bottom_theme_transparent_no);
        this.listener = listener;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Runs when the owning activity is destroyed. A dialog still on screen is dismissed, and
     * dismiss in turn unregisters this observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_kf) {
            // The tap is ignored when AndroidUtils.isFastClick reports a fast click.
            if (!AndroidUtils.isFastClick()) {
                DeepLinkRouter.openKefuWeb(activity, 1);
            }
        } else if (view.getId() == R.id.iv_agreement) {
            // Flips the box state and reports the new value to the listener.
            agreementIcon.setSelected(!agreementIcon.isSelected());
            if (listener != null) {
                listener.onCheckChanged(agreementIcon.isSelected());
            }
        } else if (view.getId() == R.id.tv_refuse) {
            activity.finish();
        } else if (view.getId() == R.id.tv_agree) {
            try {
                // The box only has to be ticked when the app config reports no logged-in user. On
                // this early return the dialog stays open.
                if (!App.getAppConfig().isLoggedIn() && !agreementIcon.isSelected()) {
                    showToast(getContext().getString(R.string.login_check_agreement));
                    return;
                }
                // The agreement work runs 50 ms later on the content view's handler, after the
                // dismiss below has already run. The catch covers only the check and the post, and
                // dismiss is reached even when they throw.
                contentText.postDelayed(() -> {
                    agreeAndContinue();
                }, 50);

            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
        }
    }

    /**
     * Grants collection through JCollectionAuth, stores true under "novice_kye_privacy" in
     * SpUtils, and then calls onAgree.
     */
    private void agreeAndContinue() {
        //开启数据统计
        JCollectionAuth.setAuth(App.getAppContext(), true);
        SpUtils.putBoolean("novice_kye_privacy", true);
        if (listener != null) {
            listener.onAgree();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window fills the screen and its content sits at the bottom.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        window.setAttributes(p);
        setCancelable(false);
        // This registration is undone in dismiss.
        activity.getLifecycle().addObserver(this);
        buttonLayout = findViewById(R.id.ll_btn1);

        contentText = findViewById(R.id.tv_content);
        contentText.setPrivacyAgreement(getResString(R.string.privacy_content));

        agreementText = findViewById(R.id.tv_agreement);
        agreementText.setPrivacyAgreement(getResString(R.string.privacy_tip1));

        agreementIcon = findViewById(R.id.iv_agreement);
        agreementIcon.setOnClickListener(this);
        // The box starts unticked on each create, and the listener is not told about this initial
        // state.
        agreementIcon.setSelected(false);

        View kfText = findViewById(R.id.tv_kf);
        ActivityUtils.adjustView(getContext(), kfText);
        kfText.setOnClickListener(this);
        findViewById(R.id.tv_refuse).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);

    }

    /**
     * Callbacks for the host: onCheckChanged on each box toggle with the new state, and onAgree
     * after the agreement is accepted.
     */
    public interface AgreementListener {
        void onCheckChanged(boolean select);

        void onAgree();
    }
}
