// Stand-in for the YPX image picker (com.ypx.imagepicker): what a progress dialog is shown for.
package com.ypx.imagepicker.data;

public enum ProgressSceneEnum {
    crop
}
