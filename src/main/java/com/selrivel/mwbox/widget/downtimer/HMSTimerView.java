/*
 * Shows a fixed hours-minutes-seconds value in six digit views inflated from a layout, with no
 * counting of its own; setTime copies the six digit fields of a CodeBean into the views in one
 * pass.
 */
package com.selrivel.mwbox.widget.downtimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.CodeBean;
import com.selrivel.mwbox.widget.RefreshView;

public class HMSTimerView extends LinearLayout {

    public RefreshView hourTensView;
    public RefreshView hourUnitsView;
    public RefreshView minuteTensView;
    public RefreshView minuteUnitsView;
    public RefreshView secondTensView;
    public RefreshView secondUnitsView;

    public HMSTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, then finds the same six digit ids the countdown view
        // uses.
        View view = inflater.inflate(R.layout.m5, this);

        hourTensView = view.findViewById(R.id.xk);
        hourUnitsView = view.findViewById(R.id.yk);
        minuteTensView = view.findViewById(R.id.bl);
        minuteUnitsView = view.findViewById(R.id.cl);
        secondTensView = view.findViewById(R.id.um);
        secondUnitsView = view.findViewById(R.id.vm);
    }

    /**
     * code must not be null. Each field is shown as its String.valueOf text, with no range check
     * or splitting into digits.
     */
    public void setTime(CodeBean code) {
        hourTensView.setSpannableText(String.valueOf(code.mHourDecade));
        hourUnitsView.setSpannableText(String.valueOf(code.mHourUnit));
        minuteTensView.setSpannableText(String.valueOf(code.mMinDecade));
        minuteUnitsView.setSpannableText(String.valueOf(code.mMinUnit));
        secondTensView.setSpannableText(String.valueOf(code.mSecDecade));
        secondUnitsView.setSpannableText(String.valueOf(code.mSecUnit));
    }
}
