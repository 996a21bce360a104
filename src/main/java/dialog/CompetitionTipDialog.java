/*
 * Shows the competition rules as one white, padded text panel that spans the dialog's width. The
 * view is built in code in onCreate rather than inflated from a layout, and a tap anywhere on the
 * text dismisses the dialog.
 */
package dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.base.BaseDialog;
import app.util.AndroidUtils;

/**
 * 比赛规则说明弹窗; a tap closes it.
 */
public class CompetitionTipDialog extends BaseDialog {

    public CompetitionTipDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pixel value derived from 20 dp is used on all four sides, so the rules never touch
        // the panel's edge.
        int pad = AndroidUtils.dpToPxRounded(getContext(), 20);
        TextView ruleView = new TextView(getContext());
        ruleView.setPadding(pad, pad, pad, pad);
        ruleView.setBackgroundColor(0xFFFFFFFF);
        ruleView.setTextColor(0xFF333333);
        ruleView.setText(R.string.competition_rule);
        ruleView.setOnClickListener(v -> dismiss());
        setContentView(ruleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
