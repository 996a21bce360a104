/*
 * Shows one room-entry notice at a time with a one-slot queue. showBean displays a bean at once
 * when the layout is hidden; otherwise it stores the bean as pending, replacing any earlier
 * waiting one. hideRunnable fires two seconds after each display and either swaps in the waiting
 * bean and reschedules, or hides the layout when nothing waits. Child views are bound in
 * onFinishInflate, so beans can only be shown after inflation, and release stops the cycle by
 * clearing the runnable.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.LiveChatBean;

import app.util.ImageLoader;

/**
 * @desc 直播间进房间通知
 */
public class LiveVisitorSingleLayout extends ConstraintLayout {
    public CircleImageView avatarView;
    public RefreshView nickView;
    public View rankContainer;
    public AppCompatImageView rankIcon;
    public RefreshView rankView;
    //这里使用一个缓冲变量，当前如果已经是显示中，那么下一条先放置在变量中，等待上一条结束即可
    public LiveChatBean pendingBean;

    public LiveVisitorSingleLayout(@NonNull Context context) {
        super(context);
    }

    public LiveVisitorSingleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVisitorSingleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void cancelHide() {
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    private void setMsgBeanView(LiveChatBean bean) {
        ImageLoader.loadImage(avatarView, bean.userImage, R.drawable.hg, R.drawable.hg);
        nickView.setSpannableText(bean.userNick);
        // The rank row is hidden when there is no rank name, whatever rankUrl holds.
        if (TextUtils.isEmpty(bean.rankName)) {
            rankContainer.setVisibility(GONE);
        } else {
            rankContainer.setVisibility(VISIBLE);
            ImageLoader.loadImage(rankIcon, bean.rankUrl, 0, 0);
            rankView.setSpannableText(bean.rankName);
        }
    }

    public void showBean(LiveChatBean bean) {
        // Visibility serves as the busy flag: a visible layout means a bean is already on screen.
        if (getVisibility()==VISIBLE) {
            pendingBean = bean;
        } else {
            setVisibility(VISIBLE);
            setMsgBeanView(bean);
            scheduleHide();
        }
    }

    public Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            if (pendingBean!=null) {
                setMsgBeanView(pendingBean);
                pendingBean=null;
            }else {
                setVisibility(GONE);
            }
            // Example: A is shown and B is pending. At 2 s, B replaces A and another 2 s starts.
            // At 4 s nothing waits, so the layout hides and any queued callbacks are removed.
            if (getVisibility()==VISIBLE) {
                scheduleHide();
            }else {
                cancelHide();
            }
        }
    };

    public final void onCloseClicked(View v) {
        cancelHide();
        setVisibility(GONE);
    }

    public void release() {
        cancelHide();
        // With the runnable gone, scheduleHide does nothing.
        hideRunnable=null;
    }

    public void scheduleHide() {
        if (hideRunnable != null) {
            // Removing first keeps only one pending hide, so each call restarts the full two
            // seconds.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 2000);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.V1);
        nickView = findViewById(R.id.fl);
        rankContainer = findViewById(R.id.Ib);
        rankIcon = findViewById(R.id.c9);
        rankView = findViewById(R.id.Ok);
        findViewById(R.id.ao).setOnClickListener(this::onCloseClicked);
    }
}
