/*
 * Int codes 0 to 2 for idle, dragging and scrolling states, under a source-only annotation.
 */
package com.selrivel.mwbox.widget.picker.wheelview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScrollState {

	int IDLE = 0;
	int DRAGGING = 1;
	int SCROLLING = 2;

}
