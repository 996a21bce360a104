/*
 * Interface for drawing an indicator on a canvas, receiving layout bounds and mapping a position
 * and offset to a region.
 */
package app.indicator;

import android.graphics.Canvas;

import org.jetbrains.annotations.NotNull;

public interface Drawer {
    void draw(@NotNull Canvas canvas);

    void onLayout(boolean changed, int left, int top, int right, int bottom);

    @NotNull
    BaseDrawer.Region getCoordinate(int position, int offset);
}
