/*
 * Custom ConstraintLayout for the rank screen body: a day/hour/minute/second countdown, a tab
 * group that switches between a five-column rank card grid and a task list, and an exchange result
 * dialog. The host feeds data in through setRankData, setTaskList and onExchangeDone, and gets
 * user actions back through RankListener. setRankData starts a one-second Timer whose task gives
 * shRankBean the current time and posts to mHandler, which redraws the countdown on its looper.
 * View fields are bound in onFinishInflate, and release cancels the timer and drops the dialog
 * when the host is torn down.
 */
package com.selrivel.mwbox.dialog.sh.mgc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.GameExchangeBean;
import com.selrivel.mwbox.bean.sh.ShNewBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import game.ExchangeDialog;

import app.util.AndroidUtils;
import app.util.ImageLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MgcRankLinearLayout extends ConstraintLayout implements RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {


    public View vTitleView;
    public RefreshView rvDay;
    public RefreshView rvHour;
    public RefreshView rvMinute;
    public RefreshView rvSecond;

    public RadioGroup rgTab;
    public RecyclerView rvShCard;
    public RecyclerView rvTask;

    public MgcRankCardAdapter shCardAdapter;
    public MgcRankTaskAdapter shTaskAdapter;

    public RankListener rankListener;
    /**
     * Non-null exactly while a countdown runs; startCountdown checks it so only one Timer exists.
     */
    public Timer mTimer;
    /**
     * Data behind the countdown text, read by both the timer thread and refreshCountdown.
     */
    public ShNewBaseBean shRankBean;

    /**
     * Bound to the looper of the thread that constructs the view. Every message, whatever its
     * what, just redraws the countdown, so the timer thread never touches the views itself.
     */
    public Handler mHandler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshCountdown();
        }
    };

    private String getStringRes(int resId) {
        return getContext().getString(resId);
    }

    public ExchangeDialog exchangeDialog;

    public MgcRankLinearLayout(Context context) {
        super(context);
    }

    public MgcRankLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MgcRankLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Synchronized with the null check so two calls cannot start two timers; does nothing without
     * rank data. The task runs at once and then every 1000 ms on the Timer's own thread.
     */
    private synchronized void startCountdown() {
        if (mTimer == null && shRankBean != null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (shRankBean != null && mHandler != null) {
                        try {
                            // The redraw is posted as message 0 instead of being done here,
                            // because views may only be changed on their looper thread.
                            shRankBean.setEndTime(System.currentTimeMillis());
                            mHandler.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Losing the bean or the handler cancels the timer from inside its own
                        // task.
                        stopCountdown();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * The bean is stored before refreshCountdown so the new time shows at once. If a timer already
     * runs, startCountdown does nothing, and the running task reads the new bean on its next tick.
     */
    public void setRankData(ShNewBaseBean data, List<ShNewBean> list) {
        shRankBean = data;
        refreshCountdown();
        startCountdown();
        // 刷新排行榜
        shCardAdapter.notifyDataChanged(true, list);
    }

    public void showExchangeResult(BaseActivity activity, int type, int cardId, String cardNo) {
    }

    /**
     * A null list is ignored, leaving the current rows in place.
     */
    public void setTaskList(List<ShTaskBean> list) {
        if (list != null) {
            shTaskAdapter.notifyDataChanged(true, list);
        }
    }

    /**
     * findTaskIndex gives -1 for an unknown id; then no row changes, but the exchange result
     * dialog is still shown.
     */
    public void onExchangeDone(BaseActivity activity, String taskId, GameExchangeBean bean) {
        int taskIndex = shTaskAdapter.findTaskIndex(taskId);
        ShTaskBean shTaskBean = shTaskAdapter.getItem(taskIndex);
        if (taskIndex != -1 && shTaskBean != null) {
            // 标记完成
            shTaskBean.setTaskNum();
            shTaskBean.setBeanEx(1);
            shTaskAdapter.notifyItemChanged(taskIndex);
        }
        getExchangeDialog(activity).showExchangeResult(bean);
    }

    /**
     * Created lazily once; later calls return the same dialog even when passed another activity.
     */
    public final synchronized ExchangeDialog getExchangeDialog(BaseActivity activity) {
        if (exchangeDialog == null) {
            exchangeDialog = new ExchangeDialog(activity, 1);
        }
        return exchangeDialog;
    }

    /**
     * Returns 0 for the card tab and 1 for any other state, including no checked button.
     */
    public int getTab() {
        int checkedId = rgTab.getCheckedRadioButtonId();
        if (checkedId == R.id.rbShCard) {
            return 0;
        }
        return 1;
    }

    /**
     * After this the adapters are null, so no more data may be passed in. stopCountdown runs last
     * to cancel the timer.
     */
    public void release() {
        // 销毁
        rankListener = null;
        shCardAdapter = null;
        shTaskAdapter = null;
        if (exchangeDialog != null) {
            exchangeDialog.onDestroy();
            exchangeDialog = null;
        }
        stopCountdown();
    }

    /**
     * With no bean or an empty mDay, the countdown shows 0 days and 00 for the rest. Exceptions
     * are printed, not thrown, so a failed redraw does not escape handleMessage.
     */
    public void refreshCountdown() {
        try {
            if (shRankBean != null && !TextUtils.isEmpty(shRankBean.mDay)) {
                rvDay.setSpannableText(shRankBean.mDay);
                rvHour.setSpannableText(shRankBean.mHH);
                rvMinute.setSpannableText(shRankBean.mMM);
                rvSecond.setSpannableText(shRankBean.mSS);
            } else {
                rvDay.setSpannableText("0");
                rvHour.setSpannableText("00");
                rvMinute.setSpannableText("00");
                rvSecond.setSpannableText("00");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and called from the timer thread too. shRankBean is cleared only when a timer was
     * running, so a second call does nothing.
     */
    public void stopCountdown() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                shRankBean = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one list, hides the other, then asks the listener to reload the data of the selected
     * tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 排行榜
        if (checkedId == R.id.rbShCard) {
            rvShCard.setVisibility(VISIBLE);
            rvTask.setVisibility(GONE);
            if (rankListener != null) {
                rankListener.onRefreshCard();
            }
        } else {
            rvShCard.setVisibility(GONE);
            rvTask.setVisibility(VISIBLE);
            if (rankListener != null) {
                rankListener.onRefreshTask();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            if (rankListener != null) {
                rankListener.onClose();
            }
        }
    }

    /**
     * All view fields, adapters and listeners are set up here, so the data methods must not run
     * before inflation finishes.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        ImageLoader.loadImage((ImageView) findViewById(R.id.ivLogo), R.drawable.ic_mgc_rank_logo);

        vTitleView = findViewById(R.id.viewTitle);
        rvDay = findViewById(R.id.rvDay);
        rvHour = findViewById(R.id.rvHh);
        rvMinute = findViewById(R.id.rvMm);
        rvSecond = findViewById(R.id.rvSs);

        rgTab = findViewById(R.id.rgTab);
        rvShCard = findViewById(R.id.rvShCard);
        rvTask = findViewById(R.id.rvTask);
        rvShCard.setLayoutManager(new GridLayoutManager(getContext(), 5));
        shCardAdapter = new MgcRankCardAdapter();
        rvShCard.setAdapter(shCardAdapter);
        shTaskAdapter = new MgcRankTaskAdapter();
        rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTask.setAdapter(shTaskAdapter);
        // Only child clicks in task rows reach this view; the card grid has no click listener.
        shTaskAdapter.setOnItemChildClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        rgTab.setOnCheckedChangeListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeated taps are dropped. A claim is sent only for rows whose mSoulExState is 1,
        // the rows the task adapter draws as selected, and only from the viewSelect child.
        if (!AndroidUtils.isFastClick()) {
            ShTaskBean shTaskBean = shTaskAdapter.getItem(position);
            if (shTaskBean != null) {
                if (shTaskBean.mSoulExState == 1 && view.getId() == R.id.viewSelect) {
                    if (rankListener != null) {
                        rankListener.onTaskClick(shTaskBean.taskId);
                    }
                }
            }
        }
    }

    /**
     * MgcRankNewActivity implements this and routes onShCardEx, onShCardExchange and onShCardUse
     * to the same presenter call.
     */
    public interface RankListener {
        void onClose();

        void onShCardEx(int type, int cardId);

        void onShCardExchange(int type, int cardId);

        void onShCardUse(int type, int cardId);

        // 刷新排行榜
        void onRefreshCard();

        // 刷新任务列表
        void onRefreshTask();

        // 任务兑换
        void onTaskClick(String taskId);
    }

    public void setRankListener(RankListener rankListener) {
        this.rankListener = rankListener;
    }
}
