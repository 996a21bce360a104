/*
 * A centered notice dialog that maps a status code to a title and an optional message. showStatus
 * shows the dialog first, so that onCreate has found the views. For codes 0 and 1 it shows only a
 * title string. For code 3 it shows the fixed title 提示 with a message body. The close button
 * dismisses.
 */
package app.team.dialog;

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

public class TeamStatusDialog extends BaseDialog {
    /**
     * 脚注标题
     */
    public RefreshView titleView;
    /**
     * 脚注内容
     */
    public RefreshView messageView;

    public TeamStatusDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.H1);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getDimen(R.dimen.C0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        titleView = findViewById(R.id.Vm);
        messageView = findViewById(R.id.Dj);

        findViewById(R.id.Vi).setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * 控件点击事件
     * @param view          控件
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void initData() {

    }

    /**
     * 显示状态
     */
    public void showStatus(int status) {
        show();
        // Status 2, and any code other than 0, 1 and 3, sets no text, so the views keep whatever
        // they showed before.
        if(status == 0) {
            // GONE removes the message line from the layout, so the title-only variants collapse
            // to the title's height.
            messageView.setVisibility(View.GONE);
            titleView.setSpannableText(getString(R.string.cb));
        } else if(status == 1) {
            messageView.setVisibility(View.GONE);
            titleView.setSpannableText(getString(R.string.jb));
        } else if(status == 3) {
            messageView.setVisibility(View.VISIBLE);
            titleView.setSpannableText("提示");
            messageView.setSpannableText(getString(R.string.rb));
        }
    }
}
