// Stand-in for the YPX image picker (com.ypx.imagepicker): a part of the picker's own screen (PickerItemView); the
// stand-in uses the system picker, so it is a plain view.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerItemView extends FrameLayout {
    public PickerItemView(Context context) {
        super(context);
    }
}
