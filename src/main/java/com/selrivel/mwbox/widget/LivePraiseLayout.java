/*
 * Turns double taps on the layer into short-lived praise images. The gesture detector's double-tap
 * callback creates an image, adds it as a child at the tap point and starts a three-stage
 * animation. The last stage of that animation carries a listener. That listener counts each image,
 * and when the last remaining image finishes it reports the accumulated count if it reached five,
 * then resets it. Each image removes itself through a posted call after its animation ends. The
 * shared released flag makes pending end callbacks and posted removals do nothing once release has
 * run.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;

import app.util.AndroidUtils;
import app.util.ImageLoader;

/**
 * @desc 直播间的点赞转场动画层
 */
public class LivePraiseLayout extends FrameLayout {
    /**
     * Set by release and checked by animation callbacks that may still fire after teardown.
     */
    public boolean released = false;
    //是否开启快速双击
    public boolean doubleTap = true;
    //双击次数，用于计算赞数
    public int praiseCount = 0;
    //当前使用的点赞图片序号（1-10循环）
    public int imgType;
    public GestureDetector gestureDetector;
    /**
     * Shared by every praise image, so all images get the same square size from the dimension
     * resource.
     */
    public FrameLayout.LayoutParams flParams;
    /**
     * Screen size in pixels, used to turn a tap position into a 0..1 fraction for the scale pivot.
     */
    public int width, height;
    public OnLivePraiseListener listener;

    public interface OnLivePraiseListener {
        void onPraise(int count);
    }

    public LivePraiseLayout(@NonNull Context context) {
        this(context, null);
    }

    public LivePraiseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePraiseLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
        int size = getResources().getDimensionPixelSize(R.dimen.Q1);
        flParams = new FrameLayout.LayoutParams(size, size);
        width = AndroidUtils.getScreenWidth(context);
        height = AndroidUtils.getScreenHeight(context);
    }

    /**
     * @desc 生成新的点赞图片
     */
    private AppCompatImageView getImageView() throws Exception {
        // Cycles 1..10 and then back to 1 (the literal 01 is 1). Starting from 0, the first image
        // uses "live_z1" and the eleventh uses "live_z1" again.
        imgType = imgType >= 10 ? 01 : imgType + 1;
        AppCompatImageView image = new AppCompatImageView(getContext());
        image.setLayoutParams(flParams);
        ImageLoader.setImageResource(image, AndroidUtils.getDrawableId(getContext(), "live_z" + imgType));
        return image;
    }

    /**
     * @desc 创建点赞动画
     */
    public final AnimationSet createPraiseAnimation(AppCompatImageView image, float x, float y) throws Exception {
        // Example: a tap at x=540 on a 1080-pixel-wide screen gives 0.5. A tap at 0, or at or
        // beyond the width, falls back to the centre, 0.5.
        float fx= x/width;
        float fy= y/height;

        float pointX = (fx >= 1 || fx <= 0) ? 0.5f : fx;
        float pointY = (fy >= 1 || fy <= 0) ? 0.5f : fy;

        //第一阶段动画，点击处开始放大
        Animation animation1 = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_PARENT, pointX, Animation.RELATIVE_TO_PARENT, pointY);
        // Grows from nothing to full size over the first 500 ms, pivoting at the tap's fraction of
        // the parent. Fill-after keeps the full size.
        animation1.setDuration(500);
        animation1.setFillAfter(true);

        //第二阶段动画，旋转
        Animation animation2 = new RotateAnimation(20, 0, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        // Starts when the grow stage ends and swings from 20 degrees back to 0 between 500 and
        // 1000 ms.
        animation2.setStartOffset(500);
        animation2.setDuration(500);
        animation2.setFillAfter(true);

        //第三阶段，缩小
        Animation animation3 = new ScaleAnimation(1, 0, 1, 0);
        // The shrink runs from 2000 to 3000 ms, leaving the image still for about a second. Its
        // default pivot is the image's top-left corner, and its listener drives counting and
        // removal.
        animation3.setDuration(1000);
        animation3.setStartOffset(2000);
        animation3.setAnimationListener(new PraiseAnimationListener(image));

        // Passing true makes all three stages share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        animationSet.addAnimation(animation3);
        return animationSet;
    }

    /**
     * Marks the layer released before dropping the children, detector, shared params and listener,
     * so later animation callbacks return early.
     */
    public void release() {
        try {
            released = true;
            removeAllViews();
            gestureDetector = null;
            flParams = null;
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this view keeps
        // receiving the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setDoubleTap(boolean open) {
        this.doubleTap = open;
    }

    public void setOnLivePraiseListener(OnLivePraiseListener scaleListener) {
        listener = scaleListener;
    }

    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTap) {
                try {
                    AppCompatImageView image = getImageView();
                    addView(image);
                    // Places the image's top-left corner at the tap point, in this layout's
                    // coordinates.
                    image.setX(e.getX());
                    image.setY(e.getY());
                    image.startAnimation(createPraiseAnimation(image, e.getX(), e.getY()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return false;
        }
    }

    public class PraiseAnimationListener implements Animation.AnimationListener {
        public View imgView;

        public PraiseAnimationListener(View view) {
            this.imgView = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Runs when this image's shrink stage starts, so praiseCount counts images that
            // reached that stage.
            praiseCount = praiseCount + 1;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (imgView == null || released) {
                return;
            }
            try {
                // When this image is the only child left, the burst is over. Five or more counted
                // images are reported, fewer are dropped, and the count restarts at 0 either way.
                // Example: seven quick double taps leave seven images, and only the last to finish
                // sees one child and reports 7.
                if (getChildCount() <= 1) {
                    if (praiseCount >= 5 && listener != null) {
                        listener.onPraise(praiseCount);
                    }
                    praiseCount = 0;
                }
                // Removal is posted to run later instead of inside the animation callback, so the
                // view is still a child when getChildCount is read above.
                LivePraiseLayout.this.post(this::removeViewSafely);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void removeViewSafely() {
            // Checks released again because release may run between posting and running.
            if (!released) {
                imgView.clearAnimation();
                removeView(imgView);
                imgView = null;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
