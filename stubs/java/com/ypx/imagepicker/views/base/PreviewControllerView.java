// Stand-in for the YPX image picker (com.ypx.imagepicker): a part of the picker's own screen (PreviewControllerView); the
// stand-in uses the system picker, so it is a plain view.
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PreviewControllerView extends FrameLayout {
    public PreviewControllerView(Context context) {
        super(context);
    }
}
