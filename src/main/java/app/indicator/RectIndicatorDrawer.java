/*
 * Paints the indicator as a plain rectangle, using the rectangle and paint kept by the base
 * drawer; the x and y arguments are not used.
 */
package app.indicator;

import android.graphics.Canvas;

import app.ui.IndicatorOptions;

import oe.f0_2;

import org.jetbrains.annotations.NotNull;

public final class RectIndicatorDrawer extends BaseIndicatorDrawer {

    public RectIndicatorDrawer(@NotNull IndicatorOptions indicatorOptions) {
        super(indicatorOptions);
        f0_2.p(indicatorOptions, "indicatorOptions");
    }


    @Override
    public void draw(@NotNull Canvas canvas, float x, float y) {
        f0_2.p(canvas, "canvas");
        canvas.drawRect(getRectF(), getPaint());
    }
}
