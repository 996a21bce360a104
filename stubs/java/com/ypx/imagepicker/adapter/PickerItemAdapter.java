// Stand-in for the YPX image picker (com.ypx.imagepicker): the grid adapter of the picker's own screen, which
// the stand-in (it uses the system picker) never shows.
package com.ypx.imagepicker.adapter;

/**
 * An empty class here, unlike the YPX picker's adapter, which is the RecyclerView adapter of its
 * grid.
 */
public class PickerItemAdapter {
}
