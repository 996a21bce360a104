/*
 * Image view that skips visibility and selection calls that would not change state, and sets
 * selection and image together.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {

    public MyImageView(@NonNull Context context) {
        super(context);
    }

    public MyImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedImage(boolean isSelected, int imageResource) {
        // A hidden view is shown and gets both values unconditionally. A visible one is updated
        // only when the selection flips, so a new image with the same selection is ignored there.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            setSelected(isSelected);
            setImageResource(imageResource);
        } else if (isSelected() != isSelected) {
            setSelected(isSelected);
            setImageResource(imageResource);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        if (isSelected() != isSelected) {
            super.setSelected(isSelected);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the current value again does nothing, so no relayout or redraw is requested for
        // it.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }
}
