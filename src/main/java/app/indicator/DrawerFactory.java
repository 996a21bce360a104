/*
 * Picks the drawer that paints an indicator from the style number in the options: style 2 gives a
 * plain rectangle, style 4 a rounded rectangle, and any other value the simple drawer.
 */
package app.indicator;

import app.ui.IndicatorOptions;

import oe.f0_2;

import org.jetbrains.annotations.NotNull;

public final class DrawerFactory {
    @NotNull
    public static final DrawerFactory INSTANCE = new DrawerFactory();

    @NotNull
    public final Drawer createDrawer(@NotNull IndicatorOptions indicatorOptions) {

        f0_2.p(indicatorOptions, "indicatorOptions");
        // Any unlisted style falls to the default branch, so with style 3 createDrawer returns a
        // SimpleIndicatorDrawer.
        switch (indicatorOptions.getIndicatorStyle()) {
            case 2: {
                return new RectIndicatorDrawer(indicatorOptions);
            }
            case 4: {
                return new RoundRectIndicatorDrawer(indicatorOptions);
            }
            default: {
                return new SimpleIndicatorDrawer(indicatorOptions);
            }
        }
    }
}
