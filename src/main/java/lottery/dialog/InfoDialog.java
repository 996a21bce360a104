/*
 * Shows a plain information dialog, centred, with its width taken from a dimension resource and
 * its height wrapping the content; one view in the layout closes it. It has no presenter, so
 * initPresenter stays empty.
 */
package lottery.dialog;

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

public class InfoDialog extends BaseDialog {

    public InfoDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Same width resource that ResultsDialog uses in portrait, so both dialogs match in width.
        params.width = getDimensionById(R.dimen.v0);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        findViewById(R.id.p8).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void initPresenter() {


    }
}
