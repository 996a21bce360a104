/*
 * Shows a small centred tip with a buff's number and its percentage, built from the values
 * showBuffTip stores just before show(). Tapping the view with id ll closes it.
 */
package dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;

/**
 * Tip shown when an active room buff is tapped: which buff (1..3) and its bonus percentage.
 * A tap on the dialog closes it.
 */
public class BuffTipDialog extends BaseDialog {

    public int index;
    public String percent;

    public BuffTipDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.CommonDialog);
    }

    /**
     * Left empty, so nothing is created here for this dialog.
     */
    @Override
    public void createPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getDimension(R.dimen.loading_dialog_width);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        RefreshView refreshView = findViewById(R.id.rv_text);
        // The text is formatted only here, so it uses the index and percent stored before the
        // dialog was first created.
        refreshView.setSpannableText(String.format(getString(R.string.buff_tip_format), index, percent));
        findViewById(R.id.ll).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The values are stored before show(), because show() is what triggers onCreate on first use.
     */
    public void showBuffTip(int index, String percent) {
        this.index = index;
        this.percent = percent;
        show();
    }
}
