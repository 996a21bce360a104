// Stand-in for the YPX image picker (com.ypx.imagepicker): a part of the picker's own screen (PickerFolderItemView); the
// stand-in uses the system picker, so it is a plain view.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerFolderItemView extends FrameLayout {
    public PickerFolderItemView(Context context) {
        super(context);
    }
}
