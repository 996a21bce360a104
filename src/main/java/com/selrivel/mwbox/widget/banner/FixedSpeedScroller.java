/*
 * Runs every scroll for the duration set on it, whatever duration ViewPager passes in;
 * AutoFlingViewPager installs it by reflection so banner page changes animate at a fixed speed.
 * The duration is 2000 ms until setDuration is called.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

	public int duration = 2000;
	
	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public int getFixedDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Ignore received duration, use fixed one instead
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
