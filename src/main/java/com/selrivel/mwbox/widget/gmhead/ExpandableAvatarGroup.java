/*
 * Shows the users on a device's seats in one of two containers: a grid with every user, or a
 * compact strip of the first few avatars drawn overlapping. It also drives a per-second countdown
 * whose text goes to two RefreshView widgets. setAvatars stores the list, then updateLayout picks
 * which container is visible and refreshAll fills both from the same list, reusing item views
 * already there. With more than five users the first layout shows the grid and schedules a switch
 * to the strip six seconds later, after which clicks toggle between them. startTimer decrements
 * countdown on a background Timer thread and posts each formatted value to a main-thread Handler.
 * That Handler writes the text and, at zero, stops the timer and calls stopTimerListener.
 */
package com.selrivel.mwbox.widget.gmhead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.DeviceUserBean;
import com.selrivel.mwbox.widget.RefreshView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util.DateUtils;
import app.util.ImageLoader;
import listener.CountdownListener;

/**
 * 自定义可展开/收起头像分组视图
 * 用于显示设备座位上的用户头像
 * 支持点击切换展开/收起
 */
public class ExpandableAvatarGroup extends LinearLayout {

    /**
     * Shared by both containers: item i in the grid and item i in the strip both show
     * users.get(i).
     */
    public List<DeviceUserBean> users;                     // 用户列表
    public LinearLayout collapsedContainer;                // 收起状态容器
    public FlowLayout expandedGrid;                        // 展开状态网格布局
    /**
     * showCollapsed sets this to false, so the next click flips it back to true and shows the grid
     * again.
     */
    public boolean collapsed = true;                       // 为 true 时显示展开网格，点击时取反
    public int maxVisibleAvatars = 4;                      // 收起时最多显示几个头像
    /**
     * Pixels, applied as a negative left margin to every strip item after the first, so with 30
     * each avatar covers 30 px of the one before it.
     */
    public int overlapOffset = 30;                         // 头像重叠偏移量
    public int maxColumns = 4;                             // 展开时每行最大列数
    /**
     * The countdown restarts at max + 1 because the first tick runs at once, so the first value
     * shown is max itself.
     */
    public int max = 60;                                   // 计时上限
    public int region = 0;
    /**
     * Read on the timer thread; while true a tick neither decrements countdown nor posts text, so
     * the shown value pauses.
     */
    public boolean blocked = false;                        // 是否阻塞计时
    public Timer timer;                                    // 计时器
    /**
     * Decremented on the timer thread on each unblocked tick; setCurrent, setMax and the reset
     * methods overwrite it from the caller's thread.
     */
    public int countdown;                                  // 倒计时数值
    public boolean timerEnabled = true;                    // 倒计时结束时是否停止计时器
    public boolean showCountdown = false;                  // 是否显示倒计时
    public RefreshView firstRefreshView;                   // 第一个刷新视图（用于显示计时）
    public RefreshView secondRefreshView;                  // 第二个刷新视图
    public int resourceId;                                 // XML属性中的资源ID
    public int state = 0;                                  // 状态
    public AvatarSwitchListener avatarSwitchListener;      // 头像切换监听器
    public CountdownListener stopTimerListener;      // 计时结束监听器
    public long lastUpdateTime = 0;
    /**
     * Bound to the main looper so the RefreshView text is always set on the UI thread; msg.obj
     * carries the string already formatted on the timer thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // release() nulls handler and stopTimer nulls timer, so messages queued before either
            // call are dropped instead of touching views.
            if (timer == null || handler == null) {
                return;
            }
            String value = (String) msg.obj;
            // Zero or below marks the end; with max 60 this is the 61st tick, about 60 s after
            // startTimer.
            if (countdown <= 0) {
                if (getVisibility() == VISIBLE) {
                    // With timerEnabled false the timer keeps running, countdown goes below zero,
                    // and this branch, including onFinish, runs again on every later tick.
                    if (timerEnabled) {
                        stopTimer();
                    }
                    if (firstRefreshView != null) {
                        firstRefreshView.setSpannableText(value);
                    }
                    if (secondRefreshView != null) {
                        secondRefreshView.setSpannableText(value);
                    }
                    if (stopTimerListener != null) {
                        stopTimerListener.onFinish();
                    }
                } else {
                    // When the view is hidden at zero the timer is stopped without updating the
                    // text or calling the listener.
                    stopTimer();
                }
            } else {
                if (firstRefreshView != null) {
                    firstRefreshView.setSpannableText(value);
                }
                if (secondRefreshView != null) {
                    secondRefreshView.setSpannableText(value);
                }
            }
        }
    };
    public int timeFormat;                                 // 时间格式：0=mm:ss，其他=秒
    /**
     * Advanced only while state is 2; the timer tick cycles it through 1, 2 and 0.
     */
    public int tickCount = 0;
    public int expandRequested = 0;
    public boolean exitSelected = false;
    public int layoutState = -1; // -1=未初始化, 0=人数不超过5, 1=展开, 2=收起

    public ExpandableAvatarGroup(Context context) {
        this(context, null);
    }

    public ExpandableAvatarGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableAvatarGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 解析自定义XML属性
        if (attrs != null) {
            // Without attrs, as in code-only construction, every field keeps its declared default,
            // such as four strip avatars and four columns.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.C1);
            maxVisibleAvatars = typedArray.getInt(R.styleable.C1_maxVisibleAvatars, 4);
            maxColumns = typedArray.getInt(R.styleable.C1_maxColumns, 4);
            resourceId = typedArray.getResourceId(R.styleable.C1_avatarLayout, 0);
            timerEnabled = typedArray.getBoolean(R.styleable.C1_timerEnabled, true);
            showCountdown = typedArray.getBoolean(R.styleable.C1_showCountdown, false);
            max = typedArray.getInt(R.styleable.C1_max, 60);
            timeFormat = typedArray.getInt(R.styleable.C1_timeFormat, 0);
            typedArray.recycle();
        }

        // 清除旧布局
        if (getChildCount() > 0) {
            // After this the two containers added below sit at child index 0 and 1.
            removeAllViews();
        }

        // 初始化收起状态容器（水平布局显示前几个头像）
        collapsedContainer = new LinearLayout(getContext());
        collapsedContainer.setOrientation(LinearLayout.HORIZONTAL);
        collapsedContainer.setGravity(Gravity.CENTER_VERTICAL);

        // 初始化展开状态网格（使用流式布局）
        expandedGrid = new FlowLayout(getContext());
        // Uses maxColumns as read from XML; later changes go through setMaxColumns, which only
        // touches the grid's cap.
        expandedGrid.setMaxLineItemCount(maxColumns); // 每行最多 maxColumns 个
        expandedGrid.setHorizontalSpacing(16);        // 设置水平间距（像素）
        expandedGrid.setVerticalSpacing(0);     // 设置垂直间距

        // 添加收起和展开两个布局进容器
        addView(collapsedContainer);
        // Both containers stay attached; updateLayout only switches their visibility, so item
        // views survive each toggle.
        addView(expandedGrid);
    }

    /**
     * 为视图启用点击切换展开/收起功能
     */
    public void enableToggleOnClick() {
        // Clicks reach onGroupClick only after this is called; without it the group never toggles.
        setOnClickListener(view -> onGroupClick(view));
    }

    public int getMax() {
        return max;
    }

    public int getState() {
        return state;
    }

    /**
     * 更新收起状态下的头像显示
     */
    public final void updateCollapsedAvatars() {
        // Needs users to be non-null, which setAvatars ensures before calling; for example seven
        // users with maxVisibleAvatars 4 give four strip items.
        int visibleCount = Math.min(maxVisibleAvatars, users.size());

        if (collapsedContainer.getChildCount() == 0) {
            for (int i = 0; i < visibleCount; i++) {
                AvatarItemView item = obtainCollapsedItem(i);
                if (item != null) {
                    collapsedContainer.addView(item);
                }
            }
        } else {
            // Extra children are removed from the end and missing ones appended, so existing item
            // views are kept and only their images are reloaded below.
            int currentChildCount = collapsedContainer.getChildCount();
            if (currentChildCount > visibleCount) {
                collapsedContainer.removeViews(visibleCount, currentChildCount - visibleCount);
            } else if (currentChildCount < visibleCount) {
                for (int i = currentChildCount; i < visibleCount; i++) {
                    AvatarItemView item = obtainCollapsedItem(i);
                    if (item != null) {
                        collapsedContainer.addView(item);
                    }
                }
            }
        }

        // An empty userId marks a vacant seat, drawn with placeholder images and no badge. A user
        // whose id equals the one in App.getAppConfig() also gets the badge image.
        for (int i = 0; i < collapsedContainer.getChildCount(); i++) {
            AvatarItemView avatarItemView = (AvatarItemView) collapsedContainer.getChildAt(i);
            DeviceUserBean user = getUserAt(i);
            if (avatarItemView != null && user != null) {
                if (TextUtils.isEmpty(user.userId)) {
                    if (avatarItemView.getAwImage() != null) {
                        avatarItemView.getAwImage().setVisibility(INVISIBLE);
                    }
                    if (avatarItemView.getBorderImage() != null) {
                        ImageLoader.loadResource(avatarItemView.getBorderImage(), R.drawable.l9);
                    }
                    if (avatarItemView.getHeadImage() != null) {
                        ImageLoader.loadResource(avatarItemView.getHeadImage(), R.drawable.v2);
                    }
                } else {
                    if (avatarItemView.getBorderImage() != null) {
                        ImageLoader.loadResource(avatarItemView.getBorderImage(), R.drawable.m9);
                    }
                    if (avatarItemView.getHeadImage() != null) {
                        // Loads the user's image URL, with the same drawable shown while loading
                        // and on error.
                        ImageLoader.loadUrl(avatarItemView.getHeadImage(), user.userImage, R.drawable.hg, R.drawable.hg);
                    }
                    if (TextUtils.equals(user.userId, App.getAppConfig().userId)) {
                        avatarItemView.getAwImage().setVisibility(VISIBLE);
                        if (avatarItemView.getAwImage() != null) {
                            ImageLoader.loadResource(avatarItemView.getAwImage(), R.drawable.i4);
                        }
                    } else {
                        avatarItemView.getAwImage().setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 更新展开状态下的头像显示
     */
    public final void updateExpandedAvatars() {
        // Unlike the strip, the grid holds one item per user with no cap; a null list counts as
        // zero and removes every existing item.
        int count = users != null ? users.size() : 0;

        if (expandedGrid.getChildCount() == 0) {
            for (int i = 0; i < count; i++) {
                AvatarItemView avatarItemView = obtainExpandedItem(i);
                if (avatarItemView != null) {
                    expandedGrid.addView(avatarItemView);
                }
            }
        } else {
            int currentChildCount = expandedGrid.getChildCount();
            if (currentChildCount > count) {
                expandedGrid.removeViews(count, currentChildCount - count);
            } else if (currentChildCount < count) {
                for (int i = currentChildCount; i < count; i++) {
                    AvatarItemView item = obtainExpandedItem(i);
                    if (item != null) {
                        expandedGrid.addView(item);
                    }
                }
            }
        }

        for (int i = 0; i < expandedGrid.getChildCount(); i++) {
            AvatarItemView avatarItemView = (AvatarItemView) expandedGrid.getChildAt(i);
            DeviceUserBean user = getUserAt(i);
            if (avatarItemView != null && user != null) {
                // Stores the user's seat as the view tag; strip items get no tag.
                avatarItemView.setTag(user.userSeat);
                if (TextUtils.isEmpty(user.userId)) {
                    if (avatarItemView.getBorderImage() != null) {
                        ImageLoader.loadResource(avatarItemView.getBorderImage(), R.drawable.l9);
                    }
                    if (avatarItemView.getHeadImage() != null) {
                        ImageLoader.loadResource(avatarItemView.getHeadImage(), R.drawable.v2);
                    }
                    if (avatarItemView.getAwImage() != null) {
                        avatarItemView.getAwImage().setVisibility(INVISIBLE);
                    }
                } else {
                    if (avatarItemView.getBorderImage() != null) {
                        ImageLoader.loadResource(avatarItemView.getBorderImage(), R.drawable.m9);
                    }
                    if (avatarItemView.getHeadImage() != null) {
                        ImageLoader.loadUrl(avatarItemView.getHeadImage(), user.userImage, R.drawable.hg, R.drawable.hg);
                    }
                    if (TextUtils.equals(user.userId, App.getAppConfig().userId)) {
                        avatarItemView.getAwImage().setVisibility(VISIBLE);
                        if (avatarItemView.getAwImage() != null) {
                            ImageLoader.loadResource(avatarItemView.getAwImage(), R.drawable.i4);
                        }
                    } else {
                        avatarItemView.getAwImage().setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Stops the timer before nulling fields so no new tick runs against them. After this,
        // setAvatars with a non-empty list would reach the containers through refreshAll, which
        // uses them without null checks.
        stopTimer();
        handler = null;
        users = null;
        expandedGrid = null;
        collapsedContainer = null;
    }

    /**
     * 从已有子视图复用或新建收起状态下的头像项
     */
    public final AvatarItemView obtainCollapsedItem(int index) {
        AvatarItemView avatarItemView;
        // From the update loops the index always equals the current child count, so there this
        // branch creates a new item.
        if (index < collapsedContainer.getChildCount()) {
            avatarItemView = (AvatarItemView) collapsedContainer.getChildAt(index);
        } else {
            avatarItemView = new AvatarItemView(getContext());
            // These are LinearLayout.LayoutParams, matching collapsedContainer, which lets the
            // margin cast below succeed.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            avatarItemView.setLayoutParams(lp);
        }
        // Index 0 keeps its margin and later items shift left by overlapOffset, so four 100 px
        // avatars with the default 30 take 100 + 3 × 70 = 310 px.
        if (index > 0) {
            LayoutParams params = (LayoutParams) avatarItemView.getLayoutParams();
            params.leftMargin = -overlapOffset;
        }
        return avatarItemView;
    }

    /**
     * 从已有子视图复用或新建展开状态下的头像项
     */
    public final AvatarItemView obtainExpandedItem(int index) {
        AvatarItemView et;
        if (index < expandedGrid.getChildCount()) {
            et = (AvatarItemView) expandedGrid.getChildAt(index);
        } else {
            et = new AvatarItemView(getContext());
            // LinearLayout.LayoutParams extend MarginLayoutParams, which is the type FlowLayout
            // casts its children's params to.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            et.setLayoutParams(lp);
        }
        return et;
    }

    /**
     * 获取指定位置的用户信息
     */
    public DeviceUserBean getUserAt(int index) {
        // A null list or an index past its end gives null, and the update loops then leave that
        // item's images as they were.
        if (users != null && users.size() > index) {
            return users.get(index);
        }
        return null;
    }

    /**
     * 设置头像数据并刷新UI
     */
    public void setAvatars(List<DeviceUserBean> users) {
        // The list is stored even when null or empty, but then nothing is redrawn, so the previous
        // avatars stay on screen.
        this.users = users;
        if (users != null && !users.isEmpty()) {
            // updateLayout first chooses the visible container; refreshAll then fills both,
            // whichever is shown.
            updateLayout();
            refreshAll();
        }
    }

    /**
     * 设置是否阻塞计时
     */
    public void setBlock(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * 设置当前倒计时值
     */
    public void setCurrent(int current) {
        // Capped at max + 1, the reset value; for example max 60 and current 100 give 61, and the
        // next tick shows 60.
        countdown = Math.min(current, max + 1);
    }

    /**
     * 设置退出状态
     */
    public void setExitSelected(boolean selected) {
        exitSelected = selected;
    }

    /**
     * 设置倒计时上限
     */
    public void setMax(int max) {
        this.max = max;
        // Changing max also restarts the countdown at the new max + 1, whether or not the timer is
        // running.
        resetCountdown();
    }

    /**
     * 设置每行展开时的最大列数
     */
    public void setMaxColumns(int columns) {
        // Acts only when columns is 5 and maxColumns is not 2, and then sets the grid's cap to 5.
        // maxColumns itself is not changed, and any other value leaves the grid as it is.
        if (expandedGrid == null || columns != 5 || maxColumns == 2) {
            return;
        }
        expandedGrid.setMaxLineItemCount(5);
    }

    /**
     * 设置头像切换监听器
     */
    public void setOnAvatarSwitchClickListener(AvatarSwitchListener listener) {
        avatarSwitchListener = listener;
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 设置计时结束监听器
     */
    public void setStopTimerListener(CountdownListener stopTimerListener) {
        this.stopTimerListener = stopTimerListener;
    }

    /**
     * 设置用于显示计时的两个刷新视图
     */
    public void setRefreshViews(RefreshView second, RefreshView first) {
        // The parameters come second, then first; the handler writes the same text to both views.
        secondRefreshView = second;
        firstRefreshView = first;
    }

    /**
     * 记录当前时间
     */
    public void markUpdateTime() {
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * 重置倒计时为初始值
     */
    public void resetCountdown() {
        // The extra one is used up by the immediate first tick, so the first shown value equals
        // max.
        countdown = max + 1;
    }

    /**
     * 按倍数设置倒计时
     */
    public void resetCountdownForPage(int page) {
        // Scales the start by page; for example max 60 and page 2 give 121, so the next tick shows
        // 120.
        countdown = (max * page) + 1;
    }

    /**
     * 获取退出选中状态
     */
    public boolean isExitSelected() {
        return exitSelected;
    }

    /**
     * 限制倒计时最大值为5
     */
    public void limitCountdown() {
        // Leaves at most five more ticks before zero; smaller values are kept.
        if (countdown > 5) {
            countdown = 5;
        }
    }

    /**
     * 显示收起布局（首次初始化6秒后触发）
     */
    public final void showCollapsed() {
        // Runs from the six-second postDelayed in updateLayout and does not look at the user
        // count. The layoutState check skips it when the strip is already shown.
        if (layoutState == 2) return;

        layoutState = 2;
        // Keeps the click flag in step with the strip, so the next click flips it to true and
        // shows the grid.
        collapsed = false;
        if (expandedGrid != null) {
            playScaleAnimation();
            setBackgroundResource(R.drawable.b4);
            if (expandedGrid != null) expandedGrid.setVisibility(GONE);
            if (collapsedContainer != null) collapsedContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * 点击切换展开/收起状态
     */
    public final void onGroupClick(View view) {
        // With five or fewer users the grid is the only layout, so a click changes nothing.
        if (users == null || users.size() <= 5) {
            return;
        }
        collapsed = !collapsed;
        updateLayout();
        refreshAll();
    }

    /**
     * 请求展开
     */
    public void requestExpand() {
        expandRequested = 1;
    }

    /**
     * 刷新所有头像显示
     */
    public final void refreshAll() {
        // Both containers are refilled on every call, whichever one is visible.
        updateExpandedAvatars();
        updateCollapsedAvatars();
    }

    /**
     * 更新布局显示（根据展开/收起状态自动切换）
     * 逻辑：人数 >5 时才切换展开/收起
     */
    public final void updateLayout() {
        try {
            int count = users != null ? users.size() : 0;

            // More than five users use collapsed to choose the grid (1) or the strip (2); five or
            // fewer always show the grid (0). Each branch returns early when already in its state,
            // so the animation and background are not replayed.
            if (count > 5) {
                if (collapsed) {
                    // 明确目标：显示展开
                    if (layoutState == 1) return; // 已经是展开态，直接返回
                    // Only the very first layout schedules the automatic switch to the strip;
                    // later expands come from clicks and stay until the next click.
                    if (layoutState == -1) {
                        // 首次初始化：6秒后自动收起
                        postDelayed(this::showCollapsed, 6000);
                    }

                    // 从其他状态切换到展开
                    if (layoutState == -1) {
                        // 首次：直接设置，无动画
                        layoutState = 1;
                        if (expandedGrid != null) {

                            setBackgroundResource(R.drawable.a4);
                            expandedGrid.setVisibility(VISIBLE);
                            collapsedContainer.setVisibility(GONE);
                        }
                    } else {
                        // 普通切换：播放动画
                        layoutState = 1;
                        if (expandedGrid != null) {
                            playScaleAnimation();
                            setBackgroundResource(R.drawable.a4);
                            expandedGrid.setVisibility(VISIBLE);
                            collapsedContainer.setVisibility(GONE);
                        }
                    }
                } else {
                    // 目标：显示收起
                    if (layoutState == 2) return;

                    layoutState = 2;
                    if (expandedGrid != null) {
                        playScaleAnimation();
                        setBackgroundResource(R.drawable.b4);
                        expandedGrid.setVisibility(GONE);
                        collapsedContainer.setVisibility(VISIBLE);
                    }
                }
            } else {
                // 人数 ≤5：只显示展开，不折叠
                if (layoutState == 0) return;

                layoutState = 0;
                if (expandedGrid != null) {
                    setBackgroundResource(R.drawable.E3);
                    expandedGrid.setVisibility(VISIBLE);
                    collapsedContainer.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            // An exception is printed and swallowed, leaving layoutState at the last value
            // assigned before it.
            e.printStackTrace();
        }
    }

    /**
     * 启动计时器（异步刷新倒计时）
     */
    public synchronized void startTimer() {
        // A call while a timer exists does nothing and does not reset countdown; stopTimer must
        // run first for a restart.
        if (timer == null) {
            resetCountdown();
            timer = new Timer();
            // The first run is immediate, then every 1000 ms on the Timer's own thread, which is
            // why views are only touched through handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (!blocked) {
                            if (handler != null && timer != null) {
                                countdown--;
                                Message msg = new Message();
                                // timeFormat 0 formats countdown × 1000 ms with the mm:ss pattern;
                                // any other value gives text such as "45s".
                                if (timeFormat == 0) {
                                    msg.obj = DateUtils.formatMillis(countdown * 1000L, "mm:ss");
                                } else {
                                    msg.obj = String.format("%ss", countdown);
                                }
                                msg.what = 0;
                                handler.sendMessage(msg);
                            }
                        }
                        // While state is 2, tickCount goes 1, 2, then reaches 3 and is reset to 0,
                        // so it cycles every three ticks. The reassignment from getTickCount
                        // leaves the value unchanged.
                        if (getState() == 2) {
                            tickCount++;
                            if (getTickCount() != 0) {
                                tickCount = getTickCount();
                            }
                            if (getTickCount() >= 3) {
                                tickCount = 0;
                            }
                        }
                    } catch (Exception e) {
                        // The exception is caught inside run, so only the rest of this tick is
                        // skipped and the Timer keeps its schedule.
                        e.printStackTrace();
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * 获取当前计时计数
     */
    private int getTickCount() {
        return tickCount;
    }

    /**
     * 播放缩放动画效果
     */
    public void playScaleAnimation() {
        try {
            // Shrinks the whole group to 90% over 300 ms, then back to full size over another 300
            // ms, 600 ms in total. It plays while the callers switch visibility and background
            // right after the call.
            ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f);
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f);
            ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1f);
            ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1f);

            AnimatorSet downSet = new AnimatorSet();
            downSet.playTogether(scaleDownX, scaleDownY);
            downSet.setDuration(300);

            AnimatorSet upSet = new AnimatorSet();
            upSet.playTogether(scaleUpX, scaleUpY);
            upSet.setDuration(300);

            AnimatorSet sequential = new AnimatorSet();
            sequential.playSequentially(downSet, upSet);
            sequential.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                // cancel stops future runs. Nulling the field lets startTimer create a new Timer
                // and makes the handler drop messages already queued.
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 头像切换监听接口
     */
    public interface AvatarSwitchListener {
        void onSwitch(int position);
    }
}
