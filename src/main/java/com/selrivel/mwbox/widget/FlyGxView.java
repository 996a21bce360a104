/*
 * Shows a queue of game entries one at a time as a card that slides in from the right, pauses,
 * then slides out to the left. setGxList stores the list, builds the two shared animations on
 * first use and calls showGx, which takes the first bean not yet marked mAnim, marks it, fills the
 * child views and starts the enter animation. The enter animation's end starts the exit animation,
 * and the exit animation's end calls showGx again, so the loop runs until no unmarked bean is left
 * and the view hides itself. The child views are bound in onFinishInflate, which must run before
 * any entry is shown.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.game.GameGxBean;

import java.util.List;

import app.util.ImageLoader;

public class FlyGxView extends RelativeLayout {
    /**
     * Built once by getGxAnimation and reused for every entry; showGx relies on setGxList having
     * built them.
     */
    public TranslateAnimation enterAnimation;
    public TranslateAnimation exitAnimation;

    /**
     * The caller's list is kept as is, and showGx flags its beans in place through mAnim, so a
     * bean shown once is skipped even if the same list is passed again.
     */
    public List<GameGxBean> gxList;
    public AppCompatImageView rankIconView;
    public CircleImageView avatarView;
    public RefreshView nickNameView;
    public RefreshView rankNameView;
    public RefreshView goldNameView;
    public View contentView;

    public View rankLayout;

    public FlyGxView(Context context) {
        super(context);
    }

    public FlyGxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyGxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void showNext(FlyGxView view) {
        view.showGx();
    }

    /**
     * Each entry takes about 8 seconds: 3000 ms entering, then the exit waits its 3000 ms start
     * offset and runs for 2000 ms; positions are fractions of the parent's width.
     */
    private void getGxAnimation() {
        //退出动画
        exitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        // Fill-after leaves the content at x = -1 of the parent's width after the exit ends, so it
        // stays off-screen until the next enter animation moves it back.
        exitAnimation.setFillAfter(true);
        exitAnimation.setFillBefore(true);
        exitAnimation.setDuration(2000);
        exitAnimation.setStartOffset(3000);
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // This closes the loop: each finished exit shows the next unmarked bean, or
                    // hides the view when none is left.
                    showNext(FlyGxView.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 入场动画
        enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        enterAnimation.setFillAfter(true);
        enterAnimation.setFillBefore(true);
        enterAnimation.setDuration(3000);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Starting the exit here, rather than with its own timer, keeps the pause tied
                    // to the moment the card has fully arrived.
                    contentView.startAnimation(exitAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Returns null for a null or empty list or when every bean is already marked, which makes
     * showGx hide the view.
     */
    private GameGxBean getGxBean() {
        if (gxList == null || gxList.size() == 0) return null;
        for (GameGxBean bean : gxList) {
            if (!bean.mAnim) return bean;
        }
        return null;
    }

    public synchronized void setGxList(List<GameGxBean> gxList) {
        this.gxList = gxList;
        // Checked so repeated setGxList calls reuse one pair of animations, whose listeners hold
        // the chaining logic.
        if (enterAnimation == null || exitAnimation == null) {
            getGxAnimation();
        }
        showGx();
    }

    //显示下一条，没有则隐藏
    public final void showGx() {
        GameGxBean bean = getGxBean();
        if (bean != null) {
            bean.mAnim = true;
            setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(avatarView, bean.userPic, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            nickNameView.setSpannableText(bean.nickName);
            // The rank row is hidden either when the bean has no rank name or when ranks are
            // turned off in the app config, whatever the bean holds.
            if (TextUtils.isEmpty(bean.rankName) || !App.getAppConfig().rankEnabled) {
                rankLayout.setVisibility(View.GONE);
            } else {
                rankLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(rankIconView, bean.rankUrl, R.drawable.ic_default_rank, R.drawable.ic_default_rank);
                rankNameView.setSpannableText(bean.rankName);
            }
            goldNameView.setSpannableText(bean.goldName);
            // Replaces any animation still running on the content, so a setGxList call mid-cycle
            // starts the next unmarked bean at once.
            contentView.startAnimation(enterAnimation);
        } else {
            this.hide();
        }
    }

    public void hide() {
        // Clears the content's animation before hiding so it no longer holds its last
        // transformation.
        contentView.clearAnimation();
        setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    public List<GameGxBean> getGxList() {
        return gxList;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These IDs must exist in the inflated children; otherwise the fields stay null and showGx
        // fails on them.
        contentView = findViewById(R.id.fly_gx_content);
        avatarView = findViewById(R.id.fly_gx_avatar);
        nickNameView = findViewById(R.id.fly_gx_nick_name);
        rankLayout = findViewById(R.id.fly_gx_rank_layout);
        rankIconView = findViewById(R.id.fly_gx_rank_icon);
        rankNameView = findViewById(R.id.fly_gx_rank_name);
        goldNameView = findViewById(R.id.fly_gx_gold_name);
    }

    // Names the screens call these members by.

    public void stopScroll() {
        // Stops the queue display the same way as an empty queue does.
        hide();
    }
}
