/*
 * Floats short texts up from the bottom of the layout while they fade out, and can show several at
 * once. showNumber takes a text view from a pool, stamps it with the current time in its tag and
 * starts a float-up and fade animation; getTvView treats a view whose stamp is older than duration
 * as free and otherwise creates and adds a new one, so the pool grows only while texts overlap.
 * Text color, size, boldness and item size come from styled attributes, with a random palette
 * color when no color is set. Further animators for rotation, scaling and sideways sway build on
 * the same duration.
 */
package com.selrivel.mwbox.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.widget.RelativeLayout;

import com.selrivel.mwbox.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AndroidUtils;

/**
 * 飘字动画视图
 */
public class FlyNumView extends RelativeLayout {
    /**
     * A value of 0, the default when the attribute is absent, means a random palette color per
     * view, so a fully transparent color set as 0 is treated the same way.
     */
    public int textColor;
    public int textSize;
    public boolean fakeBold;
    public int itemWidth, itemHeight;

    public int[] colors = {0xffff34b3, 0xff9acd32, 0xff9400d3, 0xffee9a00, 0xffffb6c1,
            0xffda70d6, 0xff8b008b, 0xff4b0082, 0xff483d8b, 0xff1e90ff,
            0xff00bfff, 0xff00ff7f};

    /**
     * Used both as the length of every animator and as the age after which a pooled view counts as
     * free for reuse.
     */
    public long duration = 3000; // 动画持续时间

    /**
     * Holds every view ever created; views are never removed, only reused once their tag time has
     * expired.
     */
    public List<RefreshView> textViews;

    public FlyNumView(Context context) {
        this(context, null);
    }

    public FlyNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlyNumView, 0, 0);
        textColor = typedArray.getColor(R.styleable.FlyNumView_textColor, 0);
        // Read in pixels, with a default of 15 dp converted to whole pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.FlyNumView_textSize, AndroidUtils.dpToPxRounded(context, 15));
        fakeBold = typedArray.getBoolean(R.styleable.FlyNumView_fakeBold, false);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.FlyNumView_itemWidth, 0);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.FlyNumView_itemHeight, 0);
        typedArray.recycle();
        //动画View
        textViews = new ArrayList<>();
    }

    //复用动画已结束的View，没有则新建
    private RefreshView getTvView() {
        RefreshView tvView;
        if (textViews.size() == 0) {
            tvView = createItemView();
            textViews.add(tvView);
            addView(tvView);
        } else {
            tvView = null;
            for (RefreshView view : textViews) {
                Object tag = view.getTag();
                // With duration 3000, a view stamped at 10000 ms is free at 13500 ms (3500 > 3000)
                // but still busy at 12000 ms (2000), and a view with a null tag is never picked.
                if (tag != null && System.currentTimeMillis() - ((long) tag) > duration) {
                    // Only the first expired view is taken and its tag cleared; later expired
                    // views are left for the following calls.
                    if (tvView == null) {
                        tvView = view;
                        tvView.setTag(null);
                        continue;
                    }
                }
            }
            if (tvView == null) {
                tvView = createItemView();
                textViews.add(tvView);
                addView(tvView);
            }
        }
        return tvView;
    }

    //淡出
    public final Animator fadeOut(View view) {
        // Explicit start values reset a reused view from its previous end state of alpha 0.1 back
        // to fully opaque.
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f);
        a.setDuration(duration);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }

    //旋转
    public final Animator rotate(View view) {
        // Swings to a random angle below 25 degrees, with the cycle interpolator making it
        // oscillate a random number of times below 6 over the duration.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", 0.0f, (float) (Math.random() * 25));
        anim.setDuration(duration);
        anim.setInterpolator(new CycleInterpolator((float) (Math.random() * 6)));
        return anim;
    }

    //缩放
    public final Animator scaleUp(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(duration);
        animSet.setInterpolator(new AccelerateInterpolator());
        animSet.play(anim).with(animY);
        return animSet;
    }

    //水平移动
    public final Animator slideHorizontal(View view) {
        // Sways sideways by a random amount below a quarter of itemWidth, oscillating fewer than 3
        // times; with itemWidth 0 it does not move.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0f, (float) (Math.random() * itemWidth / 4));
        anim.setDuration(duration);
        anim.setInterpolator(new CycleInterpolator((float) (Math.random() * 3)));
        return anim;
    }

    //上浮
    public final Animator floatUp(View view) {
        // Moves up 1000 pixels from the bottom-aligned start; as the start is given as 0, a reused
        // view snaps back to the bottom first.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -1000);
        anim.setDuration(duration);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    //创建每项动画TextView
    public final RefreshView createItemView() {
        RefreshView tvView = new RefreshView(getContext());
        tvView.setDrawableLeft(R.drawable.ic_fly_num);
        tvView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelSize(R.dimen.fly_num_drawable_padding));
        LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
        // Bottom alignment puts every item at the same start point, so the float-up animation
        // begins at the bottom edge.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        tvView.setLayoutParams(layoutParams);
        tvView.setGravity(Gravity.START);
        // The value was read as pixels, so it is applied in pixel units.
        if (textSize != 0) {
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Picks a random index from 0 to colors.length - 1, since Math.random() is below 1.
        if (textColor != 0) {
            tvView.setTextColor(textColor);
        } else {
            tvView.setTextColor(ColorStateList.valueOf(colors[(int) (Math.random() * colors.length)]));
        }
        tvView.setFakeBoldText(fakeBold);
        return tvView;
    }

    public void clearViews() {
        try {
            if (textViews != null) {
                // Only drops the list; views already added stay children of the layout.
                textViews.clear();
                textViews = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void showNumber(String userName) {
        RefreshView tvView = getTvView();
        tvView.setSpannableText(userName);
        // Stamped after the view is chosen, so it counts as busy for the next duration
        // milliseconds.
        tvView.setTag(System.currentTimeMillis());
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs float-up and fade-out together, both over duration with an accelerating curve.
        animatorSet.play(floatUp(tvView))
                .with(fadeOut(tvView));
        animatorSet.start();
    }

    // Names the screens call these members by.

    public void fly(String text) {
        // Alias for showNumber.
        showNumber(text);
    }

    public void showNum(String text) {
        // Alias for showNumber.
        showNumber(text);
    }

    public void release() {
        // Alias for clearViews.
        clearViews();
    }
}
