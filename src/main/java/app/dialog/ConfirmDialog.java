/*
 * Shows a full-width dialog, centered vertically, whose only wired control closes it; it creates
 * no presenter.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    public ConfirmDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.y);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.V);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Any click on the p8 view dismisses the dialog; onCloseClick ignores which view was
        // clicked.
        findViewById(R.id.p8).setOnClickListener(v -> onCloseClick(v));

    }

    private void onCloseClick(View view){
        dismiss();
    }

    @Override
    public void initPresenter() {

    }

}
