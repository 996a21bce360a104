/*
 * Shows a single draw result. The icon is chosen by the result's type, and the text joins the
 * reward amount with its description. The views are looked up in onCreate, so showReward opens the
 * dialog before filling them.
 */
package lottery.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import app.base.BaseDialog;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.ImageLoader;

public class RewardDialog extends BaseDialog {

    public AppCompatImageView rewardIcon;
    public RefreshView rewardText;

    public RewardDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f1);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Kept in fields because showReward fills them after creation.
        rewardText = findViewById(R.id.tm);
        rewardIcon = findViewById(R.id.K8);
        AppCompatImageView closeImage = findViewById(R.id.i8);
        ImageLoader.loadResource(findViewById(R.id.Q8), R.drawable.i7);
        ImageLoader.loadResource(closeImage, R.drawable.l7);
        closeImage.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void initPresenter() {

    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    public void showReward(LotteryNumBean bean) {
        // show runs onCreate on first display, which binds rewardIcon and rewardText before they
        // are used below.
        show();
        // Type 0 gets the m5 image; every other type value gets T4.
        if (bean.type == 0) {
            ImageLoader.loadResource(rewardIcon, R.drawable.m5);
        } else {
            ImageLoader.loadResource(rewardIcon, R.drawable.T4);
        }
        // rewardNum and rewardInfo are joined into one string for the spannable text view.
        rewardText.setSpannableText(String.format("%1s%2s",
                bean.rewardNum, bean.rewardInfo));
    }
}
