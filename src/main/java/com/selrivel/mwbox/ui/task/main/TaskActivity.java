/*
 * Runs the task screen on top of the views and adapters that TaskBaseActivity builds. On every
 * resume and pull-to-refresh it asks the presenter for sign-in info, the card task and the list of
 * the selected tab (0 daily, 1 weekly, 2 VIP); a tab change reloads only that tab's list. The
 * TaskContract.View2 callbacks written here put results into those views and adapters. After a
 * successful claim or sign-in, the progress bar and the day count are raised locally instead of
 * reloading. Sign-in state also drives the sign-gift countdown that the base class runs, through
 * showSignGiftResult.
 */
package com.selrivel.mwbox.ui.task.main;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.card.CardTaskBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.bean.task.TaskInfoBaseBean;
import com.selrivel.mwbox.bean.task.TaskInfoWeekBean;
import com.selrivel.mwbox.bean.task.TaskSignBaseBean;
import com.selrivel.mwbox.bean.task.VipTaskItemBean;
import com.selrivel.mwbox.ui.deposit.DepositActivity;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import app.util.AndroidUtils;
import app.util.DecimalUtils;
import app.util.DeepLinkRouter;

public class TaskActivity extends TaskBaseActivity<TaskPresenter> implements TaskContract.View2 {

    @Override
    public void initData() {
        // The presenter must exist and be attached before refreshTasks runs, because every load
        // goes through mPresenter.
        mPresenter = new TaskPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // The base initView assigns mCardReceiveButton, so the listener can only be set after this
        // call.
        super.initView();
        mCardReceiveButton.setOnClickListener(v -> onCardReceiveClick(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, including from DepositActivity or a page opened by
        // DeepLinkRouter, reloads the sign, card and tab data.
        refreshTasks(true);
    }

    /**
     * needSignAndCard is false for tab switches, so only the tab's list is fetched. A tab index
     * outside 0..2 loads no list at all.
     */
    private void refreshTasks(boolean needSignAndCard) {
        if (needSignAndCard) {
            mPresenter.loadSignInfo();
            mPresenter.getCardTask();
        }

        // The indices match the order of the pages and titles added in TaskBaseActivity.initView:
        // daily, weekly, VIP.
        if (mTabLayout.getCurrentTabX() == 0) {
            mPresenter.loadTaskList();
        } else if (mTabLayout.getCurrentTabX() == 1) {
            mPresenter.loadWeekTasks();
        } else if (mTabLayout.getCurrentTabX() == 2) {
            mPresenter.getVipTask();
        }
    }

    @Override
    public void signClick(View v) {
        mPresenter.signIn();
    }

    @Override
    public void signClickSignGift(View v) {
        // A rapid repeat tap, as reported by isFastClick, is dropped, so the gift request is not
        // sent twice.
        if (!AndroidUtils.isFastClick()) {
            mPresenter.getSignGift();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshTasks(true);
        // The spinner is closed as soon as the requests are issued, without waiting for their
        // responses.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onTabSelected(int position) {
        refreshTasks(false);
    }

    @Override
    public void showSignInfo(TaskSignBaseBean baseBean) {
        // The parsed day count is kept in the view's tag (0 if signDay does not parse), and
        // onSignSuccess adds to it later.
        mSignDayView.setTag(DecimalUtils.parseIntOrDefault(baseBean.signDay, 0));
        mSignDayView.setSpannableText(String.format(getString(R.string.na), baseBean.signDay));
        // isCheckSign is passed as false, so a signed day does not show the "signed" button
        // directly. updateSignButton goes through onSignNeeded, and the gift result then decides
        // between the countdown layout and the signed button.
        updateSignButton(false, baseBean.isCheckSign());
        mSignAdapter.bindSignData(baseBean.score);
    }

    /**
     * There are three outcomes. Not signed shows an enabled sign button. Signed with isCheckSign
     * true shows a disabled button with the greyed drawable. Signed with isCheckSign false asks
     * the presenter for the sign gift.
     */
    @Override
    public void updateSignButton(boolean isCheckSign, boolean isSign) {
        if (isSign) {
            if (isCheckSign) {
                mSignButton.setVisibility(View.VISIBLE);
                mSignGiftLayout.setVisibility(View.GONE);
                mSignButton.setEnabled(false);
                mSignButton.setBackground(getDrawableById(R.drawable.nb));
                mSignButton.setTextColor(getColorValue(R.color.Z0));
                mSignButton.setSpannableText("\u5df2\u7b7e\u5230");
            } else {
                // The button is left as it is here; showSignGiftResult later shows either the
                // countdown layout or the signed button.
                onSignNeeded();
            }
        } else {
            mSignButton.setVisibility(View.VISIBLE);
            mSignGiftLayout.setVisibility(View.GONE);
            mSignButton.setEnabled(true);
            mSignButton.setBackground(getDrawableById(R.drawable.X1));
            mSignButton.setTextColor(getColorValue(R.color.v));
            mSignButton.setSpannableText("\u7b7e\u5230\u9886\u53d6");
        }
    }

    @Override
    public void onSignNeeded() {
        mPresenter.loadSignGift();
    }

    @Override
    public void onSignSuccess() {
        mSignAdapter.markTodaySigned();
        // This goes through onSignNeeded, so the gift state is fetched right after a successful
        // sign-in.
        updateSignButton(false, true);

        int max = mProgressBar.getMax();
        int progress = mProgressBar.getProgress() + 1;
        // The max grows along with progress when progress passes it. For example, max 10 and
        // progress 10 becomes 11 > 10, so the bar becomes 11/11; with max 10 and progress 4 it
        // becomes 5/10.
        if (max < progress) {
            updateProgress(String.valueOf(progress), String.valueOf(progress));
        } else {
            updateProgress(String.valueOf(progress), String.valueOf(max));
        }

        // With no tag the count shows 1; otherwise it shows the stored day plus one. The tag
        // itself is not rewritten here.
        int signDay = mSignDayView.getTag() != null ? (int) mSignDayView.getTag() + 1 : 1;
        mSignDayView.setSpannableText(String.format(getString(R.string.na), String.valueOf(signDay)));
    }

    @Override
    public void showSignGiftResult(SignGiftBean signGiftBean) {
        // signGift is shared with the base class timer. startCountdown refuses to run while it is
        // null.
        signGift = signGiftBean;
        // A live gift swaps the sign button for the countdown layout. A null or stopped gift
        // clears the timer and signGift, then shows the disabled signed button.
        if (signGiftBean != null && !signGiftBean.isStop()) {
            startCountdown();
            mSignButton.setVisibility(View.GONE);
            mSignGiftLayout.setVisibility(View.VISIBLE);
        } else {
            stopCountdown();
            updateSignButton(true, true);
        }
    }

    @Override
    public void showSignGift(SignGiftBean signGiftBean) {
        // The dialog is created on first use and reused afterwards.
        getSignDialog().bindGift(signGiftBean);
    }

    @Override
    public void showTaskList(List<TaskInfoBaseBean> taskInfoBase, String mTotalNum, String taskTotal) {
        updateProgress(mTotalNum, taskTotal);
        mTaskAdapter.notifyDataChanged(true, taskInfoBase);
    }

    /**
     * The text shows the raw strings. The bar uses integers parsed after stripTrailingZerosString;
     * an unparsable total falls back to 11 and an unparsable count falls back to 0.
     */
    public final void updateProgress(String mTotalNum, String taskTotal) {
        mRewardView.setSpannableText(String.format(getString(R.string.ha), mTotalNum, taskTotal));
        mProgressBar.setMax(DecimalUtils.parseIntOrDefault(DecimalUtils.stripTrailingZerosString(taskTotal), 11));
        mProgressBar.setProgress(DecimalUtils.parseIntOrDefault(DecimalUtils.stripTrailingZerosString(mTotalNum), 0));
    }

    @Override
    public void onDailyReceived(int taskType) {
        // After the row is marked, the bar gets the same one-step raise as onSignSuccess, growing
        // the max if progress passes it.
        mTaskAdapter.markTaskFinished(taskType);
        int max = mProgressBar.getMax();
        int progress = mProgressBar.getProgress() + 1;
        if (max < progress) {
            updateProgress(String.valueOf(progress), String.valueOf(progress));
        } else {
            updateProgress(String.valueOf(progress), String.valueOf(max));
        }
    }

    @Override
    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoBaseBean item = mTaskAdapter.getItem(position);
        if (AndroidUtils.isFastClick() || item == null) {
            return;
        }
        // Only the action view Am reacts; TaskAdapter.convert registers it for clicks. A finished
        // and unclaimed task is claimed, a finished and claimed one does nothing, and an
        // unfinished one opens its taskUrl.
        if (view.getId() == R.id.Am) {
            if (item.task) {
                if (!item.taskFlag) {
                    mPresenter.receiveDailyTask(item.taskType);
                }
            } else {
                DeepLinkRouter.openUrl(this, item.taskUrl);
            }
        }
    }

    @Override
    public void showWeekTasks(List<TaskInfoWeekBean> taskList) {
        mWeekAdapter.notifyDataChanged(true, taskList);
    }

    @Override
    public void onWeeklyReceived(int taskType) {
        mWeekAdapter.markReceived(taskType);
    }

    @Override
    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoWeekBean item = mWeekAdapter.getItem(position);
        if (AndroidUtils.isFastClick() || item == null) {
            return;
        }
        // Weekly rows follow the same pattern as daily rows, using finish and finishReceive.
        if (view.getId() == R.id.Am) {
            if (item.finish) {
                if (!item.finishReceive) {
                    mPresenter.receiveWeeklyTask(item.taskType);
                }
            } else {
                DeepLinkRouter.openUrl(this, item.taskUrl);
            }
        }
    }

    @Override
    public void showVipTasks(int taskTotalNum, List<VipTaskItemBean> taskList) {
        mVipAdapter.notifyDataChanged(true, taskList);
    }

    @Override
    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VipTaskItemBean item = mVipAdapter.getItem(position);
        if (AndroidUtils.isFastClick() || item == null) {
            return;
        }
        if (view.getId() == R.id.receive_action) {
            // Only taskReceive equal to 2 sends a claim; any other value ignores the tap.
            if (item.taskReceive == 2) {
                mPresenter.getVipReceive(item.id);
            }
        }
    }

    @Override
    public void onVipReceived(String vipTaskId) {
        showToastMessage("\u9886\u53d6\u6210\u529f");
        mVipAdapter.markTaskReceived(vipTaskId);
    }

    private void onCardReceiveClick(View view) {
        if (AndroidUtils.isFastClick()) {
            return;
        }
        // The selected state is set by showCardTask when the card reward can be claimed. Otherwise
        // the tap opens DepositActivity.
        if (mCardReceiveButton.isSelected()) {
            mPresenter.getCardReceive();
        } else {
            startActivity(new Intent(this, DepositActivity.class));
        }
    }

    @Override
    public void showCardTask(CardTaskBean cardTaskBean) {
        mStartTimeView.setSpannableText(String.format("\u4efb\u52a1\u622a\u6b62\u65f6\u95f4\uff1a%s", cardTaskBean.endTime));
        // Both branches enable the button, which initView disables until the first card task
        // arrives. The selected flag records which branch ran, for onCardReceiveClick.
        if (cardTaskBean.mReceive) {
            mCardReceiveButton.setEnabled(true);
            mCardReceiveButton.setSelected(true);
            mCardReceiveButton.setBackground(getDrawableById(R.drawable.Va));
            mCardReceiveButton.setTextColor(getColorValue(R.color.a3));
            mCardReceiveButton.setSpannableText(String.format("\u9886\u53d6x%s", cardTaskBean.number));
            mRemainderView.setVisibility(View.GONE);
        } else {
            mCardReceiveButton.setEnabled(true);
            mCardReceiveButton.setSelected(false);
            mCardReceiveButton.setBackground(getDrawableById(R.drawable.Ka));
            mCardReceiveButton.setTextColor(getColorValue(R.color.e));
            mCardReceiveButton.setSpannableText(getString(R.string.pa));
            mRemainderView.setVisibility(View.VISIBLE);
            mRemainderView.setSpannableText(String.format("%1s/%2s", cardTaskBean.remainder, cardTaskBean.amount));
        }
        // Only the amount plus its suffix is coloured, found by its first occurrence in the
        // formatted text. For example, if the amount text begins at index 6 and is 3 characters
        // long, the span covers indices 6 to 9.
        String redString = cardTaskBean.amount + "\u5143";
        String desc = String.format(getString(R.string.f0), redString);
        int start = desc.indexOf(redString);
        int end = start + redString.length();
        mAmountView.setColorSpan(start, end, getColorValue(R.color.t2), desc);
    }
}
