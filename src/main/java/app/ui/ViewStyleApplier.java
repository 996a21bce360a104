/*
 * Reads six styleable attributes once and pushes them through the options setters. The read size
 * is doubled before it is used as both width and height.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;

import app.util.AndroidUtils;

/**
 * Copies XML attributes onto an IndicatorOptions; without an AttributeSet nothing is set and the
 * target keeps its own defaults.
 */
public class ViewStyleApplier {
    /**
     * The caller keeps ownership of DepositContract; only its setters are called, and only when
     * attributes are present.
     */
    public static void applyAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet,
        IndicatorOptions DepositContract) {
        if (attributeSet != null) {
            // R.styleable.d2 resolves the attributes against the view's XML and the theme; every
            // read below must happen before the recycle call.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.d2);
            int type = typedArray.getInt(R.styleable.d2_type, 0);
            int style = typedArray.getInt(R.styleable.d2_indicatorStyle, 0);
            // Both colour defaults are used only when the attribute is absent.
            int color = typedArray.getColor(R.styleable.d2_primaryColor, Color.parseColor("#6C6D72"));
            int secondaryColor = typedArray.getColor(R.styleable.d2_secondaryColor, Color.parseColor("#8C18171C"));
            int mode = typedArray.getInt(R.styleable.d2_mode, 0);
            // getDimension returns pixels; the fallback is the result of AndroidUtils.dpToPxFloat
            // for 8.
            float dimension = typedArray.getDimension(R.styleable.d2_dimension, AndroidUtils.dpToPxFloat(context, 8.0f));
            DepositContract.setPrimaryColor(color);
            DepositContract.setSecondaryColor(secondaryColor);
            DepositContract.setMode(mode);
            DepositContract.setStyle(style);
            DepositContract.setType(type);
            // The attribute is treated as a radius-like half size. For example, a dimension of 6px
            // gives setSize(12, 12).
            float f = dimension * 2.0f;
            DepositContract.setSize(f, f);
            // The TypedArray must not be read after this call.
            typedArray.recycle();
        }
    }
}
