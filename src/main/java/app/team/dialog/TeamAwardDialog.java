/*
 * A centered dialog that shows an opened box award. It displays a title built from the bean's
 * score name, a number line, a "+value" line and an icon loaded from the bean. showAward can be
 * called while the dialog is already visible, in which case it only refreshes the contents. The
 * close button dismisses.
 */
package app.team.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.TeamAwardBean;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.ImageLoader;

import app.base.BaseDialog;

public class TeamAwardDialog extends BaseDialog {
    /**
     * 图标
     */
    public AppCompatImageView iconView;
    /**
     * 标题
     */
    public RefreshView titleView;
    /**
     * 内容
     */
    public RefreshView messageView;
    /**
     * 值
     */
    public RefreshView valueView;

    public TeamAwardDialog(@NonNull BaseActivity context) {
        super(context, R.style.u);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.J1);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        iconView = findViewById(R.id.h8);
        titleView = findViewById(R.id.Vm);
        messageView = findViewById(R.id.sm);
        valueView = findViewById(R.id.jk);
        findViewById(R.id.Qi).setOnClickListener(view -> onCloseClick(view));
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
     * 显示奖励
     */
    public void showAward(TeamAwardBean bean, String number, String value) {
        // The first show() also runs onCreate, which finds the view fields used below. Those
        // fields are null until showAward has been called once.
        if(!isShowing()) {
            show();
        }
        // A score name "X" gives the title "恭喜开启X宝箱"; bean must be non-null.
        titleView.setSpannableText(String.format("恭喜开启%s宝箱", bean.getScoreName()));
        messageView.setSpannableText(number);
        // A value of "20" is shown as "+20".
        valueView.setSpannableText(String.format("+%s", value));
        ImageLoader.load(iconView, bean.getMBoxIcon());
    }
}
