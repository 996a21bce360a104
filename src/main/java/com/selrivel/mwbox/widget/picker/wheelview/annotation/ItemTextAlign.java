/*
 * Three int codes for item text alignment, center 0, left 1 and right 2, under a source-only
 * annotation.
 */
package com.selrivel.mwbox.widget.picker.wheelview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文字列居中，左对齐，右对齐
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface ItemTextAlign {


	int CENTER = 0;
	int LEFT = 1;
	int RIGHT = 2;

}
