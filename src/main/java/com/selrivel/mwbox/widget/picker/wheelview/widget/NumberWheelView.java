/*
 * Wheel view whose data is a list of numbers built from two bounds and a step, either floats or
 * ints, and handed to the parent's setData. Bounds given in either order are swapped so the list
 * always ascends.
 */
package com.selrivel.mwbox.widget.picker.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {
	public NumberWheelView(Context context) {
		super(context);
	}

	public NumberWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NumberWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setFloatRange(float minNumber, float maxNumber, float step) {
		float minFrom = Math.min(minNumber, maxNumber);
		float maxTo = Math.max(minNumber, maxNumber);
		List<Float> list = new ArrayList<Float>((int) ((maxTo - minFrom) / step));
		// Building each value from the float's decimal string keeps the sums exact: min 0, max 1,
		// step 0.1 adds ten steps and lands on exactly 1.0, so the upper bound is included.
		BigDecimal value = new BigDecimal(Float.toString(minFrom));
		BigDecimal limit = new BigDecimal(Float.toString(maxTo));
		BigDecimal stepValue = new BigDecimal(Float.toString(step));
		while (value.compareTo(limit) <= 0) {
			list.add(value.floatValue());
			value = value.add(stepValue);
		}
		super.setData(list);
	}

	/**
	 * Lists minFrom, minFrom + step, and so on up to the last value not above maxTo, so (1, 10, 3)
	 * gives 1, 4, 7, 10 and (10, 1, 3) gives the same list.
	 */
	public void setIntRange(int minFrom, int maxTo, int step) {
		int minFrom1 = Math.min(minFrom, maxTo);
		int maxTo1 = Math.max(minFrom, maxTo);
		List<Integer> list = new ArrayList<Integer>((maxTo1 - minFrom1) / step);
		while (minFrom1 <= maxTo1) {
			list.add(minFrom1);
			minFrom1 += step;
		}
		super.setData(list);
	}

	/**
	 * Replaces the parent's preview content with the fixed integers 1 to 10.
	 */
	@Override
	public List<?> generatePreviewData() {
		List<Integer> list = new ArrayList();
		for (int i = 1; i <= 10; i++) {
			list.add(i);
		}
		return list;
	}
}
