/*
 * Builds the task screen's layout and wiring, and leaves empty hooks (clicks, updateSignButton,
 * onTabSelected, onRefresh, onSignNeeded) for the subclass to fill in. initView finds the views,
 * builds the three-column sign grid with its seventh-day footer, and creates three list pages
 * (daily, weekly, VIP). It hangs those pages on a pager through the tab layout and points every
 * listener at the hooks. The class also runs the sign-gift countdown. A java.util.Timer ticks each
 * second on its own thread, feeds the current time to signGift and posts to the handler; the
 * handler redraws hours, minutes and seconds on the looper that built the activity. signGift and
 * mTimer are shared by both threads, and stopCountdown clears them together.
 */
package com.selrivel.mwbox.ui.task.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.TitleBean;
import com.selrivel.mwbox.bean.task.SignGiftBean;
import com.selrivel.mwbox.ui.vip.VipAdapter;
import com.selrivel.mwbox.widget.FixRefreshLayout;
import com.selrivel.mwbox.widget.MyViewPager;
import com.selrivel.mwbox.widget.RefreshView;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;
import com.selrivel.mwbox.widget.tab.SlidingPageBeanLineLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.ConfirmDialog;
import app.util.ActivityUtils;
import app.util.AndroidUtils;

import app.gift.SignGiftDialog;

import app.base.BasePresenter;

public abstract class TaskBaseActivity<P extends BasePresenter> extends BaseActivity<P> {

    public FixRefreshLayout mRefreshLayout;
    public RefreshView mRewardView;
    public ProgressBar mProgressBar;
    public RefreshView mSignDayView;
    public View mSignGiftLayout;
    public RefreshView mHourView, mMinuteView, mSecondView;
    public RefreshView mSignButton;
    public RefreshView mStartTimeView, mAmountView;
    public RefreshView mRemainderView;
    public RefreshView mCardReceiveButton;
    public TaskSignAdapter mSignAdapter;
    public TaskAdapter mTaskAdapter;
    public TaskWeekAdapter mWeekAdapter;
    public VipAdapter mVipAdapter;
    public SlidingPageBeanLineLayout mTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.Z1;
    }

    @Override
    public void initView() {
        ActivityUtils.setStatusBarTransparent(this);
        // The status bar is transparent, so the view s2 gets padding to keep its content below it.
        ActivityUtils.applyStatusBarPadding(this, findViewById(R.id.s2));

        mRefreshLayout = findViewById(R.id.Tg);
        mRewardView = findViewById(R.id.Sl);
        mProgressBar = findViewById(R.id.of);

        mSignDayView = findViewById(R.id.Mg);
        mSignGiftLayout = findViewById(R.id.gi);
        mHourView = findViewById(R.id.ei);
        mMinuteView = findViewById(R.id.fi);
        mSecondView = findViewById(R.id.hi);
        mSignButton = findViewById(R.id.Jg);

        mStartTimeView = findViewById(R.id.z1);
        mAmountView = findViewById(R.id.u1);
        mRemainderView = findViewById(R.id.v1);
        mCardReceiveButton = findViewById(R.id.w1);
        mCardReceiveButton.setEnabled(false);  // not clickable by default
        findViewById(R.id.A1).setOnClickListener(v -> onShowDialogClick(v));

        RecyclerView signRv = findViewById(R.id.Pg);
        // The grid holds up to six day cells; the seventh day lives in the footer that initFooter
        // adds.
        signRv.setLayoutManager(new GridLayoutManager(this, 3));
        mSignAdapter = new TaskSignAdapter();
        signRv.setAdapter(mSignAdapter);
        mSignAdapter.initFooter(this);

        mTabLayout = findViewById(R.id.i3);

        List<TitleBean> titleBeans = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);

        // The same layout S4 is inflated once per page, each copy with its own adapter. The page
        // order here, daily then weekly then VIP, gives the tab positions 0, 1, 2 that
        // TaskActivity checks.
        RecyclerView dailyTaskView = (RecyclerView) inflater.inflate(R.layout.S4, null);
        dailyTaskView.setLayoutManager(new LinearLayoutManager(this));
        mTaskAdapter = new TaskAdapter();
        dailyTaskView.setAdapter(mTaskAdapter);
        mTaskAdapter.setOnItemChildClickListener(this::onTaskItemChildClick);

        RecyclerView weekTaskView = (RecyclerView) inflater.inflate(R.layout.S4, null);
        weekTaskView.setLayoutManager(new LinearLayoutManager(this));
        mWeekAdapter = new TaskWeekAdapter();
        weekTaskView.setAdapter(mWeekAdapter);
        mWeekAdapter.setOnItemChildClickListener(this::onWeekItemChildClick);
        // VIP task page
        RecyclerView vipTaskView = (RecyclerView) inflater.inflate(R.layout.S4, null);
        vipTaskView.setLayoutManager(new LinearLayoutManager(this));
        mVipAdapter = new VipAdapter();
        vipTaskView.setAdapter(mVipAdapter);
        mVipAdapter.setOnItemChildClickListener(this::onVipItemChildClick);

        MyViewPager mViewPager = findViewById(R.id.mo);

        views.add(dailyTaskView);
        views.add(weekTaskView);
        views.add(vipTaskView);

        titleBeans.add(new TitleBean("0", getString(R.string.ea)));
        titleBeans.add(new TitleBean("1", getString(R.string.sa)));
        titleBeans.add(new TitleBean("2", getString(R.string.ra)));

        mTabLayout.setupWithPager(mViewPager, titleBeans, views);
        mTabLayout.setOnTabSelectListener(position -> onTabSelected(position));

        // When config check 0 fails, the tab bar becomes INVISIBLE, so it still takes its space,
        // and swiping the pager is turned off.
        if (App.getAppConfig().isGameEnabled(0)) {
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setCanScroll(true);
        } else {
            mTabLayout.setVisibility(View.INVISIBLE);
            mViewPager.setCanScroll(false);
        }

        mSignButton.setOnClickListener(v -> signClick(v));
        mSignGiftLayout.setOnClickListener(v -> signClickSignGift(v));

        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // back
        findViewById(R.id.d8).setOnClickListener(view -> onBackClick(view));

        // This sets the first state before any data arrives. In TaskActivity it shows the disabled
        // signed button until sign info comes in.
        updateSignButton(true, true);
    }

    private void onBackClick(View view) {
        finish();
    }

    public void signClick(View v) {
    }

    public void signClickSignGift(View v) {
    }

    public void onSignNeeded() {
    }

    public void onTaskItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onWeekItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onVipItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void updateSignButton(boolean isCheckSign, boolean isSign) {
    }

    public void onTabSelected(int position) {
    }

    /**
     * signDialog stays null until this first call, which is why the other methods check it for
     * null before use.
     */
    public SignGiftDialog getSignDialog() {
        if (signDialog == null) {
            signDialog = new SignGiftDialog(this);
        }
        return signDialog;
    }

    public SignGiftDialog signDialog;

    private void onShowDialogClick(View view) {
        if (!AndroidUtils.isFastClick()) {
            new ConfirmDialog(this).show();
        }
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    public SignGiftBean signGift;

    /**
     * The handler is built while the activity's fields are set up, so handleMessage runs on that
     * thread's looper. Timer ticks only post an empty message; all view work happens here.
     */
    public Handler handler = new Handler(Looper.myLooper()) {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages queued before stopCountdown cleared signGift are skipped here.
            if (signGift != null) {
                updateCountdown();
            }
        }
    };

    /**
     * Writes mHH, mMM and mSS into the three views and refreshes the dialog if it is showing. Once
     * the gift reports stop, it stops the timer, shows the signed button and closes the dialog.
     * Any exception is only printed.
     */
    public final void updateCountdown() {
        try {
            mHourView.setSpannableText(signGift.mHH);
            mMinuteView.setSpannableText(signGift.mMM);
            mSecondView.setSpannableText(signGift.mSS);
            if (signDialog != null && signDialog.isShowing()) {
                signDialog.bindTime(signGift);
            }
            if (signGift.isStop()) {
                stopCountdown();
                updateSignButton(true, true);
                if (signDialog != null && signDialog.isShowing()) {
                    signDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Timer mTimer;

    /**
     * This is synchronized, so a second call while a timer exists does nothing. signGift must be
     * assigned first, or no timer starts. With delay 0 and period 1000, the first tick runs at
     * once and then every second.
     */
    public synchronized void startCountdown() {
        if (mTimer == null && signGift != null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (signGift != null && handler != null) {
                        try {
                            // This runs on the timer thread; only the handler message reaches the
                            // UI thread.
                            signGift.setEndTime(System.currentTimeMillis());
                            handler.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no gift left, the timer cancels itself from its own thread.
                        stopCountdown();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * signGift is cleared only when a timer was running; with no timer, a stored gift is kept.
     */
    public void stopCountdown() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                signGift = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the timer from posting to a handler whose activity is gone.
        stopCountdown();
        if (signDialog != null) {
            signDialog.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The gift dialog is closed whenever the screen is paused, so it never stays open across
        // onPause.
        if (signDialog != null && signDialog.isShowing()) {
            signDialog.dismiss();
        }
    }

}
