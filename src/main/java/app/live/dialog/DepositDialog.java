/*
 * Lets the user send two kinds of timed gift: a welfare gift built from a typed amount, a rate and
 * a type chosen by radio button, and a deposit gift whose offers come from the server.
 * showDeposits opens the dialog if it is not already showing and resets every input, and
 * DepositPresenter calls it only once at least two offers have arrived. A shared
 * TimeSelectorPresenter hands the chosen minute and mode back through onTimeSelected. Each send
 * path checks that the stored choice belongs to its own tab, checks the network and the live
 * socket, then sends over LiveWebSocketManager and closes.
 */
package app.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.game.LiveDepositBean;
import com.selrivel.mwbox.databinding.DialogLiveSendDepositItemBinding;
import com.selrivel.mwbox.databinding.DialogLiveSendWelfareItemBinding;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import java.util.ArrayList;
import java.util.List;

import app.request.GameRequestBuilder;
import app.request.LiveWebSocketManager;
import app.util.AndroidUtils;
import app.util.DecimalUtils;

import app.base.BaseDialog;

public class DepositDialog extends BaseDialog<DepositPresenter> implements LiveDepositContracts.DepositView, View.OnClickListener {

    public SlidingPageBeanLineLayout tabLayout;
    public MyViewPager pager;

    public DialogLiveSendWelfareItemBinding welfareBinding;
    public DialogLiveSendDepositItemBinding depositBinding;

    /**
     * Created lazily by getPresenter and shared by both tabs; the mode passed to showSelector
     * decides which tab receives the answer.
     */
    public TimeSelectorPresenter presenter;
    public boolean fullScreen;
    /**
     * selectedTime and selectedMode hold the last minute and mode from the time selector, with 0
     * and 0 meaning nothing is chosen. Both are cleared by showDeposits and each time a selector
     * opens, so a send only sees a choice made since then.
     */
    public int selectedTime = 0;
    public int selectedMode = 0;

    public DepositDialog(@NonNull BaseActivity activity, boolean fullScreen) {
        super(activity, fullScreen ? R.style.q : R.style.E);
        this.fullScreen = fullScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Y0);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        pager = findViewById(R.id.lo);

        // Full width at the bottom of the screen, with the Wb background swapped and the pager
        // height fixed to the V0 dimension.
        if (fullScreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            findViewById(R.id.Wb).setBackgroundResource(R.drawable.Nd);
            ViewGroup.LayoutParams p = pager.getLayoutParams();
            p.height = getDimen(R.dimen.V0);
            pager.setLayoutParams(p);
        } else {
            // Side panel anchored at the end edge at full height, its width taken from
            // AndroidUtils.getScreenHeight rather than from a width value.
            params.width = AndroidUtils.getScreenHeight(activity);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = GravityCompat.END;
            window.setAttributes(params);

            findViewById(R.id.Wb).setBackgroundResource(R.drawable.Zd);
        }

        tabLayout = findViewById(R.id.i3);

        ArrayList<View> pageViewList = new ArrayList<>();
        ArrayList<TitleBean> titles = new ArrayList<>();

        // The call order sets the tab positions: the welfare page becomes tab 0 and the deposit
        // page tab 1, matching the TitleBean ids 0 and 1 that each setup adds.
        setupWelfareTab(pageViewList, titles);
        setupDepositTab(pageViewList, titles);

        tabLayout.bindViewPager(pager, titles, pageViewList);
        findViewById(R.id.p8).setOnClickListener(this);
    }

    /**
     * Inflates the deposit page, wires its clickable views to onClick and appends its title and
     * its root view, so the two lists grow together and keep matching positions.
     */
    public final void setupDepositTab(ArrayList<View> pageViewList, List<TitleBean> titles) {
        depositBinding = DialogLiveSendDepositItemBinding.inflate(getLayoutInflater());
        depositBinding.contentLayout.setOnClickListener(this);
        depositBinding.refreshC.setOnClickListener(this);
        titles.add(new TitleBean(1, getString(R.string.O7)));
        pageViewList.add(depositBinding.getRoot());
    }

    public final void setupWelfareTab(ArrayList<View> pageViewList, List<TitleBean> titles) {
        welfareBinding = DialogLiveSendWelfareItemBinding.inflate(getLayoutInflater());
        welfareBinding.radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            onModeChanged(group, checkedId);
        });
        welfareBinding.contentLayout.setOnClickListener(this);
        welfareBinding.refreshA.setOnClickListener(this);
        titles.add(new TitleBean(0, getString(R.string.N7)));
        pageViewList.add(welfareBinding.getRoot());
    }

    // 根据选中的选项播放切换动画
    public final void onModeChanged(RadioGroup group, int checkedId) {
        // The So choice loads the n animation and every other choice loads the o animation; the
        // linear interpolator set here replaces the animation's own.
        Animation animation = AnimationUtils.loadAnimation(getContext(), checkedId == R.id.So ? R.anim.n : R.anim.o);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        welfareBinding.innerScroll.startAnimation(animation);
    }

    @Override
    public void initPresenter() {
        dialogPresenter = new DepositPresenter();
        dialogPresenter.attachView(this);
    }

    @Override
    public void showDeposits(List<LiveDepositBean> beans) {
        if (!isShowing()) {
            show();
        }

        welfareBinding.editTextB.setText("");
        welfareBinding.editTextA.setText("");
        welfareBinding.refreshB.setSpannableText("");

        depositBinding.refreshD.setSpannableText("");
        selectedTime = 0;
        selectedMode = 0;

        LiveDepositBean amountA = beans.get(0), amountB = beans.get(1);
        depositBinding.refreshA.setSpannableText(String.format(getString(R.string.z7), amountA.amount, amountA.amountScore));
        depositBinding.refreshB.setSpannableText(String.format(getString(R.string.z7), amountB.amount, amountB.amountScore));
    }

    /**
     * Builds the selector on first use with this dialog's activity and fullScreen flag; its
     * callback feeds onTimeSelected.
     */
    public TimeSelectorPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TimeSelectorPresenter(activity, fullScreen, (mode, minute) -> {
                onTimeSelected(mode, minute);
            });
        }
        return presenter;
    }

    /**
     * Only starts the request; the dialog appears later, through showDeposits, if the response
     * holds enough offers.
     */
    public void reloadDeposit() {
        dialogPresenter.loadDeposit();
    }

    /**
     * Stores the choice and shows it on the tab matching the mode, clearing the other tab's text
     * so that only one choice is visible, since selectedMode holds only one. Minutes below 10 get
     * a leading zero: 5 shows as "05", 15 as "15".
     */
    public final void onTimeSelected(int mode, int minute) {
        selectedTime = minute;
        selectedMode = mode;
        if (mode == 0) {
            String str = minute >= 10 ? String.valueOf(minute) : ("0" + selectedTime);
            welfareBinding.refreshB.setSpannableText(str);
            depositBinding.refreshD.setSpannableText("");
        } else {
            String str = minute >= 10 ? String.valueOf(minute) : ("0" + selectedTime);
            depositBinding.refreshD.setSpannableText(str);
            welfareBinding.refreshB.setSpannableText("");
        }
    }

    /**
     * Same checks as in ShareDialog but against the live socket: offline or disconnected shows a
     * toast and returns false.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToast(getString(R.string.M8));
            return false;
        } else if (!LiveWebSocketManager.getInstance().isConnected()) {
            showToast(getString(R.string.i3));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.p8) {
            dismiss();
        } else if (id == R.id.Qo) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            selectedTime = 0;
            selectedMode = 0;
            getPresenter().showSelector(0);
        } else if (id == R.id.Uo) {
            String inputAmount = welfareBinding.editTextB.getTextString();
            String inputRates = welfareBinding.editTextA.getTextString();

            // Amount and rate must each parse to at least 1; an empty field or a value below 1
            // shows its own toast and nothing is sent.
            if (TextUtils.isEmpty(inputAmount) || DecimalUtils.parseIntOrDefault(inputAmount, 0) < 1) {
                showToast(getString(R.string.I7));
                return;
            }

            if (TextUtils.isEmpty(inputRates) || DecimalUtils.parseIntOrDefault(inputRates, 0) < 1) {
                showToast(getString(R.string.x7));
                return;
            }

            // The time must come from the welfare selector, so any nonzero mode or an unset minute
            // shows the pick-a-time toast.
            if (selectedMode != 0 || selectedTime == 0) {
                showToast("请选择发放时间");
                return;
            }

            // Checked after validation, so a rejected tap still shows its toast even when taps
            // come quickly.
            if (AndroidUtils.isFastClick()) {
                return;
            }

            if (isOpen()) {
                // The So radio button sends type 1; any other checked button, or none, sends type
                // 2.
                int checkId = welfareBinding.radioGroup.getCheckedRadioButtonId();
                if (checkId == R.id.So) {
                    LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildWelfareRequest(inputAmount, inputRates, selectedTime, 1));
                } else {
                    LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildWelfareRequest(inputAmount, inputRates, selectedTime, 2));
                }
                showToast(getString(R.string.K7));
                dismiss();
            }

        } else if (id == R.id.X4) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            selectedTime = 0;
            selectedMode = 0;
            // Same as the welfare selector but in mode 1, whose result lands on the deposit tab.
            getPresenter().showSelector(1);
        } else if (id == R.id.Z4) {
            // The deposit send accepts only a mode 1 choice with a nonzero minute; only the minute
            // goes into the request.
            if (selectedMode != 1 || selectedTime == 0) {
                showToast("请选择发放时间");
                return;
            }

            if (AndroidUtils.isFastClick()) {
                return;
            }

            if (isOpen()) {
                LiveWebSocketManager.getInstance().send(GameRequestBuilder.buildSwitchGiftRequest(selectedTime));
                showToast(getString(R.string.K7));
                dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selector is released only if getPresenter ever created it.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

}
