package app.indicator;

import android.graphics.Canvas;

import app.ui.IndicatorOptions;

import oe.f0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Delegates every call to a drawer chosen by indicator style. mIDrawer is set in the constructor,
 * so it is never null afterwards.
 */
public final class IndicatorDrawer implements Drawer {

    public Drawer mIDrawer;

    /**
     * Create a indicator drawer.
     *
     * @param indicatorOptions The config of indicator, see {@link IndicatorOptions}.
     */
    public IndicatorDrawer(@NotNull IndicatorOptions indicatorOptions) {
        f0_2.p(indicatorOptions, "indicatorOptions");
        initDrawer(indicatorOptions);
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        f0_2.p(canvas, "canvas");
        this.mIDrawer.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    @NotNull
    public BaseDrawer.Region getCoordinate(int position, int offset) {
        return this.mIDrawer.getCoordinate(position, offset);
    }

    /**
     * Init indicator drawer by given indicator options.
     *
     * @param indicatorOptions The indicator config. see {@link IndicatorOptions}.
     */
    public final void initDrawer(IndicatorOptions indicatorOptions) {
        this.mIDrawer = DrawerFactory.INSTANCE.createDrawer(indicatorOptions);
    }

    /**
     * Replaces the delegate with a new one, so a changed style takes effect; the previous drawer
     * is dropped.
     */
    public final void updateOptions(@NotNull IndicatorOptions indicatorOptions) {
        f0_2.p(indicatorOptions, "indicatorOptions");
        this.initDrawer(indicatorOptions);
    }
}
