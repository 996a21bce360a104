/*
 * Announces the competition level just reached in a centred white text panel that onCreate builds
 * in code and a tap dismisses. showLevelUp is the entry point: it shows the dialog, which creates
 * levelView, and then fills in the level.
 */
package dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;
import app.util.AndroidUtils;

/**
 * 比赛升级弹窗: tells the user the competition level just reached; a tap closes it.
 */
public class LevelUpDialog extends BaseDialog {
    /**
     * Null until the first show() runs onCreate, so text set on it before then would throw.
     */
    public TextView levelView;

    public LevelUpDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = AndroidUtils.dpToPxRounded(getContext(), 24);
        levelView = new TextView(getContext());
        levelView.setGravity(Gravity.CENTER);
        levelView.setPadding(pad, pad, pad, pad);
        levelView.setBackgroundColor(0xFFFFFFFF);
        levelView.setTextColor(0xFF333333);
        levelView.setOnClickListener(v -> dismiss());
        // Wraps content both ways, so the panel is only as wide as the message plus 24 dp of
        // padding on each side.
        setContentView(levelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * show() comes first: levelView exists only after onCreate.
     */
    public void showLevelUp(String level) {
        show();
        // The level goes into the fixed congratulation template as given; a null level shows as
        // the word "null", as String.format prints it.
        levelView.setText(String.format("恭喜升级到 %s", level));
    }
}
