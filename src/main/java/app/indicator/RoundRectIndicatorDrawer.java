/*
 * Paints the indicator as a rounded rectangle, using the base drawer's rectangle and paint, and
 * passes x and y to Canvas.drawRoundRect as the corner radii.
 */
package app.indicator;

import android.graphics.Canvas;

import app.ui.IndicatorOptions;

import oe.f0_2;

import org.jetbrains.annotations.NotNull;

public final class RoundRectIndicatorDrawer extends BaseIndicatorDrawer {

    public RoundRectIndicatorDrawer(@NotNull IndicatorOptions indicatorOptions) {
        super(indicatorOptions);
        f0_2.p(indicatorOptions, "indicatorOptions");
    }


    @Override
    public void draw(@NotNull Canvas canvas, float x, float y) {
        f0_2.p(canvas, "canvas");
        canvas.drawRoundRect(getRectF(), x, y, getPaint());
    }
}
