/*
 * Custom layout that holds a two-column card grid, a vertical task list, a tab group switching
 * between them, a back button and a day/hour/minute/second countdown. Data comes in through
 * setCardData, setTaskData and onTaskExchanged, and user actions go out through
 * OnTgjHappyListener. A Timer thread updates the card bean's time every second and posts to a
 * Handler, so the text views are written only on the handler's thread. release stops that timer
 * and drops the listener, adapters and result dialog.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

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
import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import game.ExchangeDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.AndroidUtils;
import app.util.ImageLoader;

public class TgjConstraintLayout extends ConstraintLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /** 总计时器，倒计时间 */
    public Timer countdownTimer;
    /** 倒计时数据 */
    public BblCardBaseBean cardBean;
    public View emptyView;
    public RecyclerView cardList;
    public TbjHappyCardAdapter cardAdapter;
    public RecyclerView taskList;
    public TbjHappyTaskAdapter taskAdapter;
    public ExchangeDialog resultDialog;

    public OnTgjHappyListener listener;

    /**
     * Bound to the looper of the thread that constructs the view. Every message, whatever its
     * content, just redraws the countdown.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshCountdown();
        }
    };

    public TgjConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public TgjConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TgjConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefreshView dayView, hourView, minuteView, secondView;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ImageLoader.loadResource((ImageView) findViewById(R.id.e8), R.drawable.Ze);
        emptyView = findViewById(R.id.gi);
        dayView = findViewById(R.id.bi);
        hourView = findViewById(R.id.ei);
        minuteView = findViewById(R.id.fi);
        secondView = findViewById(R.id.hi);
        tabGroup = findViewById(R.id.ag);
        cardList = findViewById(R.id.y1);
        taskList = findViewById(R.id.wh);
        cardList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        cardAdapter = new TbjHappyCardAdapter();
        cardList.setAdapter(cardAdapter);
        taskList.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new TbjHappyTaskAdapter();
        taskList.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener((adapter, view, position)-> {
            onItemChildClick(adapter, view, position);
        });
        findViewById(R.id.p8).setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    public RadioGroup tabGroup;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // R.id.Af is the card tab, and checking any other button shows the task list. Each switch
        // asks the listener to reload the matching data.
        if (checkedId == R.id.Af) {
            cardList.setVisibility(View.VISIBLE);
            taskList.setVisibility(View.GONE);

            if (listener != null) {
                listener.onHappyTabChecked();
            }

        } else {
            cardList.setVisibility(View.GONE);
            taskList.setVisibility(View.VISIBLE);

            if (listener != null) {
                listener.onRankTabChecked();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.p8) {
            if (listener != null) {
                listener.onBackClick();
            }
        }
    }

    /**
     * Returns 0 for the card tab and 1 otherwise, including when no button is checked.
     */
    public int getTab() {
        int type;
        int groupId = tabGroup.getCheckedRadioButtonId();
        if (groupId == R.id.Af) {
            type = 0;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. release destroys it and clears the
     * field, so a later call builds a new one.
     */
    private synchronized ExchangeDialog getResultDialog(BaseActivity activity) {
        if (resultDialog == null) {
            resultDialog = new ExchangeDialog(activity);
        }
        return resultDialog;
    }

    /**
     * Redraws at once so the countdown shows without waiting for a tick. If a timer is already
     * running, it keeps running and reads the new bean.
     */
    public void setCardData(BblCardBaseBean cardBean, List<ShNewBean> cardBeanList) {
        this.cardBean = cardBean;
        refreshCountdown();
        startCountdown();

        cardAdapter.notifyDataChanged(true, cardBeanList);
    }

    public void setTaskData(List<ShTaskBean> data) {
        taskAdapter.notifyDataChanged(true, data);
    }

    public void onTaskExchanged(BaseActivity activity, String taskId, String tips) {
        // The matching bean is updated in place and only that row is rebound. The result dialog
        // shows the tips whether or not a row matched.
        int position = taskAdapter.getTaskPosition(taskId);
        ShTaskBean item = taskAdapter.getItem(position);
        if (position != -1 && item != null) {
            item.setTaskNum();
            item.setBeanEx();
            taskAdapter.notifyItemChanged(position);
        }
        getResultDialog(activity).showCoinResult(tips);
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within the fast-click window are dropped. A task is reported only when its exchange
        // state is 1, the same state that draws its click view selected.
        if (!AndroidUtils.isFastClick()) {
            ShTaskBean item = taskAdapter.getItem(position);
            if (item != null && item.mSoulExState == 1 && view.getId() == R.id.E8) {
                if (listener != null) {
                    listener.onTaskClick(item.taskId);
                }
            }
        }
    }

    /**
     * The null check allows only one timer until stopCountdown clears the field. Ticks start at
     * once and repeat every 1000 ms, and a tick that finds no bean cancels the timer instead of
     * posting.
     */
    private synchronized void startCountdown() {
        if (countdownTimer == null && cardBean != null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (cardBean != null && handler != null) {
                        try {
                            cardBean.setEndTime(System.currentTimeMillis());
                            handler.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        stopCountdown();
                    }
                }
            }, 0, 1000);
        }
    }

    public void refreshCountdown() {
        try {
            // The flag is true when there is nothing to show, meaning a null bean or an empty day
            // string; then "0", "00", "00", "00" are drawn.
            boolean validData = cardBean == null || TextUtils.isEmpty(cardBean.mDay);
            if (validData) {
                dayView.setSpannableText("0");
                hourView.setSpannableText("00");
                minuteView.setSpannableText("00");
                secondView.setSpannableText("00");
            } else {
                dayView.setSpannableText(cardBean.mDay);
                hourView.setSpannableText(cardBean.mHH);
                minuteView.setSpannableText(cardBean.mMM);
                secondView.setSpannableText(cardBean.mSS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopCountdown() {
        try {
            // Clearing both fields lets startCountdown build a fresh timer for the next card data;
            // nothing happens when no timer is running.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                cardBean = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnTgjHappyListener(OnTgjHappyListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing the listener makes later clicks and tab changes reach no host. The dialog is then
     * destroyed and the timer stopped.
     */
    public void release() {
        listener = null;
        cardAdapter = null;
        taskAdapter = null;
        if (resultDialog != null) {
            resultDialog.onDestroy();
            resultDialog = null;
        }
        stopCountdown();
    }

    /**
     * Callbacks to the host for the back button, switching to the card tab, switching to the task
     * tab, and a tap on an exchangeable task with its id.
     */
    public interface OnTgjHappyListener {

        void onBackClick();

        void onHappyTabChecked();

        void onRankTabChecked();

        void onTaskClick(String taskId);
    }
}
