/*
 * Runs a turntable draw. A tap on a draw button asks LotteryPresenter for 1 or 10 draws. The
 * presenter answers through onNumbersReceived, which starts the spin. After a fixed delay,
 * resultRunnable opens RewardDialog for one result or ResultsDialog for several, then closes this
 * dialog. The drawing flag is set by startSpin and cleared by resultRunnable; while it is set,
 * closing and new draws are refused.
 */
package lottery.dialog;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import app.base.BaseDialog;
import com.selrivel.mwbox.bean.task.LotteryNumBean;
import com.selrivel.mwbox.databinding.DialogLotteryBinding;

import java.util.List;
import java.util.Timer;

import app.util.AndroidUtils;
import app.util.ImageLoader;

public class LotteryDialog extends BaseDialog<LotteryPresenter>
        implements LotteryContract.LotteryView, View.OnClickListener {

    public DialogLotteryBinding binding;
    public Handler handler = new Handler(Looper.getMainLooper());
    public RotateAnimation spinAnimation;
    public Timer timer;

    /**
     * Results are posted 3000 ms after the spin starts, which is 200 ms before the 3200 ms
     * rotation ends.
     */
    private static final int DELAY_MILLIS = 3000;

    /**
     * True from startSpin until resultRunnable runs; canStartDraw reads it to block close and draw
     * taps.
     */
    public boolean drawing;
    /**
     * Last list from the presenter. It is null after a failed or empty request and is reset to
     * null by showTurntable.
     */
    public List<LotteryNumBean> numbers;

    public LotteryDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogLotteryBinding.inflate(getLayoutInflater());
        // Orientation decides which pair of draw buttons is visible: numberThree and numberFour in
        // portrait, numberOne and numberTwo in landscape. All four get listeners, and onClick maps
        // each pair's ids to the same actions.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.numberThree.setVisibility(View.VISIBLE);
            binding.numberFour.setVisibility(View.VISIBLE);
            binding.numberOne.setVisibility(View.GONE);
            binding.numberTwo.setVisibility(View.GONE);
            binding.numberThree.setBackgroundResource(R.drawable.k7);
            binding.numberFour.setBackgroundResource(R.drawable.k7);
        } else {
            binding.numberThree.setVisibility(View.GONE);
            binding.numberFour.setVisibility(View.GONE);
            binding.numberOne.setVisibility(View.VISIBLE);
            binding.numberTwo.setVisibility(View.VISIBLE);
            binding.numberOne.setBackgroundResource(R.drawable.k7);
            binding.numberTwo.setBackgroundResource(R.drawable.k7);
        }
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Back presses and outside touches cannot close the dialog, so a spin cannot be cut short
        // that way.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.refreshRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.refreshRight.getPaint().setAntiAlias(true);
        // 监听
        binding.iconTwo.setOnClickListener(this);
        binding.numberThree.setOnClickListener(this);
        binding.numberFour.setOnClickListener(this);
        binding.numberOne.setOnClickListener(this);
        binding.numberTwo.setOnClickListener(this);
        binding.refreshRight.setOnClickListener(this);
        // Three full turns (1080 degrees) about the view's centre, played once and speeding up.
        // fillAfter keeps the final angle after the animation ends.
        spinAnimation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        spinAnimation.setRepeatCount(0); // 动画重复0次 --- 不循环
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setDuration(3200L);
        spinAnimation.setFillAfter(true);
        spinAnimation.setInterpolator(new AccelerateInterpolator());
        ImageLoader.loadResource(binding.iconFour, R.drawable.m7);
        ImageLoader.loadResource(binding.iconOne, R.drawable.j7);
    }

    @Override
    public void initPresenter() {
        presenter = new LotteryPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onNumbersReceived(List<LotteryNumBean> data) {
        this.numbers = data;
        if (data != null && isShowing()) {
            startSpin();
        }
    }

    public void showTurntable(LotteryNumBean bean) {
        // Clears the previous draw's state so that a reused dialog starts idle.
        this.numbers = null;
        this.drawing = false;
        show();
        binding.refreshLeft.setSpannableText(String.format(
                getStringById(R.string.s8), bean.userNum));
        ImageLoader.loadUrl(binding.iconThree, bean.turntableImg);
    }

    public final boolean canStartDraw() {
        // While a spin is pending, the caller is refused and a toast is shown.
        if (drawing) {
            showToastMessage("正在抽奖中....");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.p8) {
            if (!canStartDraw()) {
                return;
            }
            // Close is reached only once canStartDraw passes, so a running draw is never dismissed
            // from here.
            dismiss();
        } else if (vId == R.id.pm) {
            // isFastClick drops rapid repeat taps so that several info dialogs are not stacked.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            new InfoDialog(activity).show();
        } else if (vId == R.id.c1 || vId == R.id.R0) {
            // 抽一次
            if (!canStartDraw()) {
                return;
            }
            if (AndroidUtils.isFastClick()) {
                return;
            }
            // The count goes to the server. The size of the returned list, not this count, later
            // decides which result dialog opens.
            presenter.getLotteryReceive(1);
        } else if (vId == R.id.d1 || vId == R.id.S0) {
            // 抽10次
            if (!canStartDraw()) {
                return;
            }
            if (AndroidUtils.isFastClick()) {
                return;
            }
            presenter.getLotteryReceive(10);
        }
    }

    public final synchronized void startSpin() {
        // 增加图标的动画
        drawing = true;
        binding.iconFour.clearAnimation();
        binding.iconThree.startAnimation(spinAnimation);
        // onDestroy nulls handler and resultRunnable, so these checks skip the posting after
        // destroy.
        if (handler != null) {
            // 抽奖结果 -- 延时后展示
            if (resultRunnable != null) {
                handler.postDelayed(resultRunnable, DELAY_MILLIS);
            }
        }
    }

    public Runnable resultRunnable = new Runnable() {
        @Override
        public void run() {
            drawing = false;
            // A null or empty list only clears drawing and leaves the dialog open. Ten numbers
            // open ResultsDialog; a single number opens RewardDialog.
            if (numbers != null && numbers.size() > 0) {
                if (numbers.size() > 1) {
                    new ResultsDialog(activity).showResults(numbers);
                } else {
                    new RewardDialog(activity).showReward(numbers.get(0));
                }
                // The next dialog is shown before this one is dismissed.
                dismiss();
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // 停止动画
        binding.iconFour.clearAnimation();
        // Drops a pending result so that no result dialog appears after this one is closed.
        if (handler != null && resultRunnable != null) {
            handler.removeCallbacks(resultRunnable);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        // After this, startSpin and dismiss skip the handler work through their null checks.
        super.onDestroy();
        handler = null;
        resultRunnable = null;
    }

}
