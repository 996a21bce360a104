/*
 * Shows a pop-up card with a user's picture, name, optional rank and gold name, and three seconds
 * later slides the card upward out of view. show fills the card only when it is not already
 * visible, then schedules hideRunnable. hideRunnable starts a shared translate animation whose end
 * listener sets the view gone. The child view fields are set only in onFinishInflate, so they stay
 * null until inflation from XML completes. The four methods at the end all call show, and release
 * cancels the pending hide and drops the runnable and the animation.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameGxBean;

import app.util.ImageLoader;

/**
 * 游戏中弹出的用户信息布局
 */
public class GxGameLayout extends LinearLayout {
    public View rankContainer;
    public CircleImageView userPicView;
    public AppCompatImageView rankIconView;
    public RefreshView nameView, rankNameView, goldNameView;
    public TranslateAnimation animation;
    /**
     * The runnable is posted through the view's own message queue, so it runs on the UI thread.
     */
    public Runnable hideRunnable = () -> playAnimation();

    public GxGameLayout(Context context) {
        super(context);
    }

    public GxGameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GxGameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放动画的效果
     */
    public final void playAnimation() {
        startAnimation(getTransAnim());
    }

    public void release() {
        cancelHide();
        // Once this field is null, scheduleHide and cancelHide do nothing, so a later show leaves
        // the card up with no timed hide.
        hideRunnable = null;
        animation = null;
    }

    public void show(GameGxBean msgBean) {
        // A show while the card is already visible is dropped entirely: the content is not
        // replaced and the 3-second timer is not restarted.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            setMsgBeanView(msgBean);
            scheduleHide();
        }
    }

    public void scheduleHide() {
        if (hideRunnable != null) {
            // 先移除hide,然后再延时隐藏
            removeCallbacks(hideRunnable);
            // 延迟隐藏,当前延迟隐藏为3秒
            postDelayed(hideRunnable, 3000);
        }
    }

    public final void cancelHide() {
        if (hideRunnable != null)
            removeCallbacks(hideRunnable);
    }

    private TranslateAnimation getGxAnimation() {
        // Y moves from 0 to -5 times the view's own height, so a 40px card ends 200px above where
        // it started.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -5.0f);
        // With fillAfter false the view returns to its layout position after the run. The end
        // listener then hides it, so the next show starts from the original place.
        animation.setFillAfter(false);
        animation.setFillBefore(true);
        // The slide takes 2000 ms, so about 5 seconds pass from show to gone: a 3-second wait
        // followed by the 2-second slide.
        animation.setDuration(2000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    setVisibility(GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    private void setMsgBeanView(GameGxBean msgBean) {
        ImageLoader.loadImage(userPicView, msgBean.userPic, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        // The nickname is masked with asterisks unless the app config reports a whitelisted
        // package.
        nameView.setSpannableText(App.getAppConfig().isWhitelistedPackage() ? msgBean.nickName : "***");
        // The rank row needs both the rankEnabled config flag and a non-empty rankName.
        if (App.getAppConfig().rankEnabled && !TextUtils.isEmpty(msgBean.rankName)) {
            rankContainer.setVisibility(VISIBLE);
            ImageLoader.loadImage(rankIconView, msgBean.rankUrl, 0, 0);
            rankNameView.setSpannableText(msgBean.rankName);
        } else {
            rankContainer.setVisibility(GONE);
        }
        goldNameView.setSpannableText(msgBean.goldName);
    }

    public TranslateAnimation getTransAnim() {
        // The animation is built lazily once and reused for every hide, so its single end listener
        // serves each run.
        if (animation == null) {
            synchronized (GxGameLayout.class) {
                if (animation == null)
                    animation = getGxAnimation();
            }
        }
        return animation;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        userPicView = findViewById(R.id.broadcast_au_portrait);
        nameView = findViewById(R.id.broadcast_au_nick);
        rankContainer = findViewById(R.id.broadcast_au_rid);
        rankIconView = findViewById(R.id.broadcast_au_riv);
        rankNameView = findViewById(R.id.broadcast_au_rtv);
        goldNameView = findViewById(R.id.broadcast_au_ptv);

        // The close button hides the card at once instead of waiting for the timed slide.
        findViewById(R.id.broadcast_au_broadcastIv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the animation first keeps its end listener from running after the
                // manual hide. The pending hide runnable is removed, so it cannot start the
                // animation on a view that is already gone.
                cancelHide();
                clearAnimation();
                setVisibility(GONE);
            }
        });
    }

    // Names the screens call these members by.

    public void add(GameGxBean bean) {
        show(bean);
    }

    public void setData(GameGxBean bean) {
        show(bean);
    }

    public void showGx(GameGxBean bean) {
        show(bean);
    }

    public void update(GameGxBean bean) {
        show(bean);
    }
}
