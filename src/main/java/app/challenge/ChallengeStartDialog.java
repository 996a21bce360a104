/*
 * Shows a challenge offer for one device, lets the user pick one of three coin amounts, and
 * launches the game once the presenter's request chain finishes. showChallenge stores the device
 * and timeout, shows the dialog and fills its texts. The start button calls startChallenge.
 * onSfuConfigResult then either opens the game with the chosen coins or shows a LoadingDialog, and
 * dismisses in both cases. The three rows act as one single-choice group through their selected
 * state, which getSelectedCoins reads.
 */
package app.challenge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;
import com.selrivel.mwbox.databinding.DialogChallengeBinding;
import com.selrivel.mwbox.ui.game.main.GameMainFragment;

import app.base.BaseDialog;
import app.welvomex.LoadingDialog;
import app.util.AndroidUtils;

public class ChallengeStartDialog extends BaseDialog<ChallengePresenter> implements ChallengeContract.ChallengeView, View.OnClickListener {
    public DialogChallengeBinding binding;
    public DeviceLitBean device;
    /**
     * Game timeout in seconds, set by showChallenge and passed to startGameActivity.
     */
    public int timeoutSeconds;

    public ChallengeStartDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // onDestroy clears binding, so nothing may read binding after dismiss.
        onDestroy();
    }

    @Override
    public void onSfuConfigResult(boolean success, SFUConfigBean data) {
        // The reply can arrive after the user has closed the dialog; in that case it is dropped
        // before binding, which dismiss cleared, is read.
        if (!isShowing()) return;
        if (!success) {
            // A false flag from the real-name query means the game is not started, and the dialog
            // still closes below.
            new LoadingDialog(activity, true, true).showDialog();
        } else {
            // Coins are read again here because the selection can change while the requests run;
            // with no row selected the dialog stays open.
            String coins = getSelectedCoins();
            if (TextUtils.isEmpty(coins)) {
                showToastMessage("请选择投币数量");
                return;
            }
            device.setSfuConfig(data);
            GameMainFragment.getInstance().startGameActivity(device, -1, 1, timeoutSeconds, coins);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.p8) {
            dismiss();
        } else if (id == R.id.qb) {
            // row one
            if (!binding.llOne.isSelected()) {
                binding.llOne.setSelected(true);
                binding.llThree.setSelected(false);
                binding.llTwo.setSelected(false);
            }
        } else if (id == R.id.rb) {
            // row two
            if (!binding.llThree.isSelected()) {
                binding.llOne.setSelected(false);
                binding.llThree.setSelected(true);
                binding.llTwo.setSelected(false);
            }
        } else if (id == R.id.sb) {
            // row three
            if (!binding.llTwo.isSelected()) {
                binding.llOne.setSelected(false);
                binding.llThree.setSelected(false);
                binding.llTwo.setSelected(true);
            }
        } else if (id == R.id.zm) {
            // Without a device or a gameMac the click does nothing.
            if (device != null && !TextUtils.isEmpty(device.gameMac)) {
                String coins = getSelectedCoins();
                if (TextUtils.isEmpty(coins)) {
                    showToastMessage("请选择投币数量");
                    return;
                }
                // A tap that AndroidUtils.isFastClick flags is ignored, so quick repeats do not
                // start the chain twice.
                if (!AndroidUtils.isFastClick()) {
                    presenter.startChallenge(device.gameMac, device.getSfuType(1), device.getRoomId(1), String.valueOf(device.gameType));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogChallengeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();
        // The window width is MATCH_PARENT, so the S0 margins on the root set the visible side
        // gaps.
        setHorizontalMargins(binding.getRoot(), R.dimen.S0, R.dimen.S0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(wl);
        binding.llOne.setOnClickListener(this);
        binding.llThree.setOnClickListener(this);
        binding.llTwo.setOnClickListener(this);
        binding.ivHeader.setOnClickListener(this);
        binding.vtItemFive.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * Attaching this dialog as the view lets the presenter's callbacks reach onSfuConfigResult and
     * the loading methods.
     */
    @Override
    public void createPresenter() {
        presenter = new ChallengePresenter();
        presenter.attachView(this);
    }

    /**
     * Maps the selected row to its coin text: llOne reads tvTwo, llThree reads tvThree and llTwo
     * reads vtItemFour. No selection gives an empty string.
     */
    public String getSelectedCoins() {
        String coins;
        if (binding.llOne.isSelected()) {
            coins = binding.tvTwo.getTextNull();
        } else if (binding.llThree.isSelected()) {
            coins = binding.tvThree.getTextNull();
        } else if (binding.llTwo.isSelected()) {
            coins = binding.vtItemFour.getTextNull();
        } else {
            coins = "";
        }
        return coins;
    }

    public void showChallenge(DeviceLitBean device, ChallengeBean challengeBean) {
        this.device = device;
        int time = challengeBean.daraTime;
        // daraTime is in minutes; fall back to 600 seconds when unset
        this.timeoutSeconds = time <= 0 ? 600 : time * 60;
        // show() comes before the binding calls because the first show runs onCreate, which
        // inflates binding.
        show();
        binding.tvOne.setSpannableText(challengeBean.getMDareCard());
        binding.tvTwo.setSpannableText(challengeBean.getMDareCoin(0));
        binding.tvThree.setSpannableText(challengeBean.getMDareCoin(1));
        binding.vtItemFour.setSpannableText(challengeBean.getMDareCoin(2));
        // Each call resets the choice to the first row.
        binding.llOne.setSelected(true);
        binding.llThree.setSelected(false);
        binding.llTwo.setSelected(false);
        binding.tvSix.setSpannableText(String.format(getString(R.string.Ic), challengeBean.daraTime, challengeBean.getMDareTask(), challengeBean.mDareTip, challengeBean.getMDareRewardTrue()));
        binding.vtItemSeven.setSpannableText(String.format(getString(R.string.Jc), challengeBean.mDareTip, challengeBean.daraTime, challengeBean.getMDareTask(), challengeBean.mDareTip));
    }
}
