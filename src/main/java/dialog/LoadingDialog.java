/*
 * Shows a centred dialog with a loading tip and closes it when the view with id ll is tapped. The
 * width comes from a dimension resource, and part of the tip text is coloured. No presenter is
 * created, so all of its behaviour is the setup in onCreate.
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

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.CommonDialog);
    }

    @Override
    public void createPresenter() {
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        Window dialogWindow = getWindow();
        // The attributes are changed on this object and then written back with setAttributes,
        // because changing the copy alone does not resize the window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int w = getDimension(R.dimen.loading_dialog_width);
        lp.width = w;
        // Only the width is fixed by the dimension resource.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        RefreshView refreshView = findViewById(R.id.rv_text);
        // Colours the range 0 to 5 of the loading tip string with the highlight colour and sets
        // that string as the view's text.
        refreshView.setColorSpan(0, 5, getColor(R.color.highlight_text), getString(R.string.loading_tip));
        // Tapping this view dismisses the dialog, so the loading state can also be closed by hand.
        findViewById(R.id.ll).setOnClickListener(this::onCloseClick);
    }

}
