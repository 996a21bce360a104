/*
 * Non-cancelable dialog that lets the user stop or start the game on one device. Open it with
 * showWithDevice, which stores the device bean before show() so that both buttons can use it. The
 * start button asks the presenter for score and SFU config. onSfuConfigLoaded then stores the
 * config on the device, computes a time limit, launches the game through GameMainFragment and
 * dismisses. The stop button asks the presenter to end the game, and onGameEnded dismisses.
 */
package game.score;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.BaseDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;
import com.selrivel.mwbox.widget.RefreshView;

import app.util.AndroidUtils;
import app.util.DeepLinkRouter;

public class GiftDialog extends BaseDialog<GameActionPresenter> implements GameScoreContract.GameScoreView, View.OnClickListener {
    public RefreshView refreshView;

    public DeviceLitBean deviceBean;

    public GiftDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void onSfuConfigLoaded(GameScoreCoinBean scoreCoinBean, SFUConfigBean sfuConfigBean) {
        deviceBean.setSfuConfig(sfuConfigBean);
        // remaining challenge time in seconds, at least 20 when a challenge end time is set
        int maxTime = 0;
        if (deviceBean.dareEndTime > 0) {
            // Example: dareEndTime 50000 and currentTime 35000 give diff 15000, which is 15
            // seconds, raised to 20. Values 125000 and 5000 give 120. maxTime stays 0 when no end
            // time is set.
            long diff = deviceBean.dareEndTime - deviceBean.currentTime;
            maxTime = (int) (diff / 1000);
            if (maxTime < 20) {
                maxTime = 20;
            }
        }
        // A 0 time limit is passed through unchanged when the device has no challenge end time.
        GameMainFragment.getInstance().startGameActivity(deviceBean, -1, 0, maxTime, "");
        dismiss();
    }

    @Override
    public void dismiss() {
        // Every close also runs onDestroy, including the closes from onSfuConfigLoaded and
        // onGameEnded.
        super.dismiss();
        onDestroy();
    }

    @Override
    public void onGameEnded() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both buttons share the same guards: debounce, a live activity, and a device bean already
        // set by showWithDevice.
        if (id == R.id.rl) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            if (!isActivityAlive()) {
                return;
            }
            if (deviceBean == null) {
                return;
            }
            presenter.stopGame(deviceBean.gameMac, false);
        } else if (id == R.id.Lk) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            if (!isActivityAlive()) {
                return;
            }
            if (deviceBean == null) {
                return;
            }
            // The room id returned here later decides in the presenter whether the SFU config
            // request is made at all.
            String gameType = deviceBean.getSfuType(1);
            String roomId = deviceBean.getRoomId(1);
            presenter.queryGameScore(gameType, roomId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.G0);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Neither back nor an outside touch closes the dialog; only the button flows dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        refreshView = findViewById(R.id.Sm);
        findViewById(R.id.rl).setOnClickListener(this);
        findViewById(R.id.Lk).setOnClickListener(this);
        setupAgreementLink();
    }

    @Override
    public void createPresenter() {
        presenter = new GameActionPresenter();
        presenter.attachView(this);
    }

    public void showWithDevice(DeviceLitBean deviceLitBean, boolean isFree) {
        deviceBean = deviceLitBean;
        show();
        // Visibility is set after show(), because refreshView is only assigned in onCreate, which
        // the first show runs. INVISIBLE keeps the view's layout space.
        refreshView.setVisibility(isFree ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setupAgreementLink() {
        String wholeString = getString(R.string.p4);
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeString);
        try {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!AndroidUtils.isFastClick()) {
                        DeepLinkRouter.openKefu(activity);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.t2));
                    textPaint.setUnderlineText(false);
                }
            };

            String agreementText = getString(R.string.o4);
            // If the link text is not inside the whole string, indexOf gives -1 and setSpan
            // throws. The catch then leaves the text unstyled, but it is still set below.
            int startIndex = wholeString.indexOf(agreementText);
            int endIndex = startIndex + agreementText.length();

            builder.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Taps only reach the ClickableSpan when the text view uses LinkMovementMethod.
            refreshView.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshView.setSpannableText(builder);
    }
}
