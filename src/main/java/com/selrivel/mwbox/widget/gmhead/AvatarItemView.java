/*
 * Builds an avatar badge in code as three image views stacked in a FrameLayout, all centred
 * horizontally: a border image, a circular head image inside it, and a small image at the top
 * edge. Both constructors call initViews, and the getters expose the three children so callers can
 * set their images.
 */
package com.selrivel.mwbox.widget.gmhead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.widget.CircleImageView;

import app.util.AndroidUtils;

public class AvatarItemView extends FrameLayout {

    public AppCompatImageView borderImage;
    public CircleImageView headImage;
    public AppCompatImageView awImage;

    public AvatarItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AvatarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Clearing existing children lets initViews run again without stacking a second set of
        // views.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        borderImage = new AppCompatImageView(context);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(AndroidUtils.dpToPxRounded(context, 21), AndroidUtils.dpToPxRounded(context, 21));
        imgParams.gravity = Gravity.CENTER_HORIZONTAL;
        imgParams.topMargin = AndroidUtils.dpToPxRounded(context,8);
        borderImage.setLayoutParams(imgParams);

        headImage = new CircleImageView(context);
        headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams headImageParams = new FrameLayout.LayoutParams(AndroidUtils.dpToPxRounded(context, 19), AndroidUtils.dpToPxRounded(context, 19));
        headImageParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The 19 dp head at top margin 9 sits inside the 21 dp border at top margin 8, leaving a 1
        // dp ring on each side: (21 - 19) / 2 = 1 horizontally and 9 - 8 = 1 vertically.
        headImageParams.topMargin = AndroidUtils.dpToPxRounded(context,9);
        headImage.setLayoutParams(headImageParams);

        awImage = new AppCompatImageView(context);
        // With no top margin this 9 by 10 dp image spans 0 to 10 dp, overlapping the border's
        // upper edge, which starts at 8 dp.
        FrameLayout.LayoutParams awParams = new FrameLayout.LayoutParams(AndroidUtils.dpToPxRounded(context, 9), AndroidUtils.dpToPxRounded(context, 10));
        awParams.gravity = Gravity.CENTER_HORIZONTAL;
        awImage.setLayoutParams(awParams);

        // Children draw in the order added, so the head covers the border and the small image
        // draws over both.
        addView(borderImage);
        addView(headImage);
        addView(awImage);
    }

    public AppCompatImageView getBorderImage() {
        return borderImage;
    }

    public CircleImageView getHeadImage() {
        return headImage;
    }

    public AppCompatImageView getAwImage() {
        return awImage;
    }
}
