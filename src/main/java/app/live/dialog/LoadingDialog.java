/*
 * Shows a small centered dialog that neither a back press nor an outside touch can close;
 * showMessage opens it with a formatted message and closes it after two seconds.
 */
package app.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.RefreshView;

import app.base.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public RefreshView messageView;
    /** Set by the room when the server refuses what this dialog waits for (1006 ret 7). */
    public boolean rejected;

    public LoadingDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.y);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // With both flags off, the dialog closes only through dismiss, such as the delayed one
        // that showMessage posts.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.bh);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * show() runs before the text is set because messageView is found in onCreate. The message is
     * inserted into the j2 format string, and a dismiss is posted on messageView to run 2000 ms
     * later.
     */
    public void showMessage(String msg) {
        show();
        messageView.setSpannableText(String.format(getString(R.string.j2), msg));
        messageView.postDelayed(this::dismiss, 2000);
    }

}
