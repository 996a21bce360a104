/*
 * Lets an item choose the text a WheelView draws for it.
 */
package com.selrivel.mwbox.widget.picker.wheelview.contract;

/** An item that gives the text a WheelView shows for it. */
public interface TextProvider {
    String provideText();
}
