/*
 * A full-width, centred tip dialog with a close button that ties itself to the owning activity's
 * lifecycle. It registers as an observer in onCreate and on every show, removes itself in
 * onDestroy (which every dismiss calls), and dismisses itself when the activity is destroyed.
 */
package com.selrivel.mwbox.dialog.other;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

public class TipMsgDialog extends BaseDialog implements LifecycleObserver {

    public TipMsgDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.TipMsgStyle);
    }

    @Override
    public void onSetup() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_msg);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // The observer is added here and again in show. Adding the same observer twice to a
        // LifecycleRegistry has no further effect, so it is registered only once.
        activity.getLifecycle().addObserver(this);
        findViewById(R.id.tv_tip_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Every dismiss runs onDestroy, which removes the observer; the next show adds it back.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        onDestroy();
    }

    /**
     * If the activity is destroyed while the dialog is still showing, the dialog dismisses itself
     * so its window doesn't outlive the activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity.getLifecycle().removeObserver(this);
    }
}
