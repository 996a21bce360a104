/*
 * Custom view for the collection screen: a countdown header, a tab group that switches between a
 * three-column card grid and a task list, and a close button. The host sets a BblCollectListener
 * that receives tab changes, exchange taps, card taps and close, and pushes data back through
 * updateCard, updateTasks and showTaskResult. updateCard starts a one-second Timer whose task
 * gives the card bean the current time and posts to a Handler, which redraws the day, hour, minute
 * and second labels on the handler's thread. release and stopTimer end the timer.
 */
package com.selrivel.mwbox.dialog.sh.bbl;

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

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.ImageLoader;
import app.util.AndroidUtils;

import game.ExchangeDialog;

public class BblCollectLinearLayout extends ConstraintLayout implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    public View placeholderView;
    public RefreshView dayView;
    public RefreshView hourView;
    public RefreshView minuteView;
    public RefreshView secondView;
    public RadioGroup tabGroup;
    public RecyclerView cardRecycler;
    public RecyclerView taskRecycler;
    public BblCollectCardAdapter cardAdapter;
    public BblCollectTaskAdapter taskAdapter;
    /**
     * Created on first use by getCardDialog and destroyed in release.
     */
    public ExchangeDialog cardDialog;
    /**
     * At most one Timer runs; startTimer returns early while this is set.
     */
    public Timer timer;
    /**
     * Read by the timer on every tick, so updateCard can swap it without restarting the timer.
     */
    public BblCardBaseBean cardBean;
    public BblCollectListener listener;
    /**
     * Bound to the looper of the constructing thread, normally the main thread when the view is
     * inflated, so redraws leave the timer thread.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refreshCardTime();
        }
    };

    public BblCollectLinearLayout(Context context) {
        super(context);
    }

    public BblCollectLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BblCollectLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private synchronized ExchangeDialog getCardDialog(BaseActivity activity) {
        if (cardDialog == null) {
            cardDialog = new ExchangeDialog(activity);
        }
        return cardDialog;
    }

    private synchronized void startTimer() {
        // No-op when a timer already runs or there is no bean yet.
        if (timer != null || null == cardBean) return;
        timer = new Timer();
        // Runs first at once and then every 1000 ms on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A null bean means stopTimer or release has run, so the task stops instead of
                // posting.
                if (null == cardBean || null == handler) {
                    stopTimer();
                    return;
                }
                try {
                    // The bean is given the current time, then the handler redraws from its
                    // fields.
                    cardBean.setEndTime(System.currentTimeMillis());
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    /**
     * 更新卡片
     */
    public void updateCard(BblCardBaseBean bblCardBaseBean, List<ShNewBean> cardList) {
        this.cardBean = bblCardBaseBean;
        // Draws the labels once right away, before the first timer tick reaches the handler.
        refreshCardTime();
        startTimer();
        cardAdapter.notifyDataChanged(true, cardList);
    }

    /**
     * 更新任务
     */
    public void updateTasks(List<ShTaskBean> cardList) {
        taskAdapter.notifyDataChanged(true, cardList);
    }

    /**
     * 显示任务提示
     */
    public void showTaskResult(BaseActivity activity, String cardId, String result) {
        int position = taskAdapter.findPositionByTaskId(cardId);
        ShTaskBean bean = taskAdapter.getItem(position);
        // Only an existing row is updated and redrawn; the result dialog below shows either way.
        if (position != -1 && null != bean) {
            bean.setTaskNum();
            bean.setBeanEx();
            taskAdapter.notifyItemChanged(position);
        }
        // One ExchangeDialog is reused for every result.
        getCardDialog(activity).showCoinResult(result);
    }

    /**
     * 获取tab位置
     */
    public int getTab() {
        // 0 only when the card tab is checked; any other state, including no checked button, gives
        // 1.
        return tabGroup.getCheckedRadioButtonId() == R.id.bbl_tab_card ? 0 : 1;
    }

    /**
     * 卡牌名称
     */
    public final String getCardTypeName(int cardType) {
        // Types 1, 2, 4 and 5 have names; any other type, such as 3 or the 0 used for a missing
        // bean, gives an empty string.
        if (cardType == 1) {
            return getContext().getString(R.string.bbl_card_type_1);
        } else if (cardType == 2) {
            return getContext().getString(R.string.bbl_card_type_2);
        } else if (cardType == 4) {
            return getContext().getString(R.string.bbl_card_type_4);
        } else if (cardType == 5) {
            return getContext().getString(R.string.bbl_card_type_5);
        } else {
            return "";
        }
    }

    public void onCardChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.card_upgrade) {
            // Ignores taps that come too fast after the previous one.
            if (AndroidUtils.isFastClick()) {
                return;
            }
            if (null == listener) {
                return;
            }
            ShNewBean bean = cardAdapter.getItem(position);
            String roleName = getCardTypeName(bean == null ? 0 : bean.mType);
            // An empty name skips the callback, so unknown types and missing rows produce no
            // toast.
            if (!TextUtils.isEmpty(roleName)) {
                listener.onCardClick(roleName);
            }
        }
    }

    public void onTaskChildClick(BaseQuickAdapter adapter, View view, int position) {
        ShTaskBean taskBean = taskAdapter.getItem(position);
        if (null == taskBean) return;
        // Only forwards when mSoulExState is 1 and the tap was on the exchange button.
        if (taskBean.mSoulExState == 1 && view.getId() == R.id.btn_exchange) {
            if (null != listener) {
                listener.onTaskClick(taskBean.taskId);
            }
        }
    }

    public void refreshCardTime() {
        try {
            // No bean or an empty mDay shows 0 days and 00 for the rest.
            if (cardBean == null || TextUtils.isEmpty(cardBean.mDay)) {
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

    /**
     * 释放资源
     */
    public void release() {
        // After this the layout keeps no listener, adapters or dialog; stopTimer also clears the
        // bean.
        listener = null;
        cardAdapter = null;
        taskAdapter = null;
        if (cardDialog != null) {
            cardDialog.onDestroy();
            cardDialog = null;
        }
        stopTimer();
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
                // Clearing the bean here lets a later updateCard start a fresh timer; if no timer
                // ran, the bean is left as is.
                cardBean = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Showing one list hides the other; the host reloads the shown tab's data through the
        // listener.
        if (checkedId == R.id.bbl_tab_card) {
            cardRecycler.setVisibility(View.VISIBLE);
            taskRecycler.setVisibility(View.GONE);
            if (null != listener) {
                listener.onTabSelected();
            }
        } else {
            cardRecycler.setVisibility(View.GONE);
            taskRecycler.setVisibility(View.VISIBLE);
            if (null != listener) {
                listener.onTaskSelected();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bbl_close) {
            if (null != listener) {
                listener.onClose();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // Views exist only after inflation finishes, so all lookups and adapter setup happen here;
        // the listener is still null until the host calls setBblCollectListener.
        super.onFinishInflate();
        ImageLoader.load((ImageView) findViewById(R.id.bbl_bg), R.drawable.bbl_bg_image);
        placeholderView = findViewById(R.id.bbl_time);
        dayView = findViewById(R.id.bbl_day);
        hourView = findViewById(R.id.bbl_hour);
        minuteView = findViewById(R.id.bbl_minute);
        secondView = findViewById(R.id.bbl_second);
        tabGroup = findViewById(R.id.bbl_tabs);
        cardRecycler = findViewById(R.id.bbl_card_list);
        taskRecycler = findViewById(R.id.bbl_task_list);
        // Cards are laid out three per row.
        cardRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        cardAdapter = new BblCollectCardAdapter();
        cardRecycler.setAdapter(cardAdapter);
        cardAdapter.setOnItemChildClickListener(this::onCardChildClick);
        taskRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new BblCollectTaskAdapter();
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setOnItemChildClickListener(this::onTaskChildClick);
        findViewById(R.id.bbl_close).setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    public void setBblCollectListener(BblCollectListener bblCollectListener) {
        this.listener = bblCollectListener;
    }

    /**
     * Implemented by BblCollectActivity, which maps each event to a presenter call, a toast or
     * finish.
     */
    public interface BblCollectListener {

        void onTabSelected();

        void onTaskSelected();

        void onTaskClick(String taskId);

        void onCardClick(String buyCard);

        void onClose();
    }
}
