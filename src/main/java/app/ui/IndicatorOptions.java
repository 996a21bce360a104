/*
 * A plain mutable holder of colours, mode, style, type and the normal and checked sizes, written
 * field by field through setters; only the style has a getter here.
 */
package app.ui;

/**
 * Settings of a page indicator: filled in from XML attributes by ViewStyleApplier, read by the
 * drawers in app.indicator (DrawerFactory picks the drawer by the indicator style).
 */
public class IndicatorOptions {
    private int primaryColor;
    private int secondaryColor;
    private int mode;
    private int indicatorStyle;
    private int type;
    private float normalSize;
    private float checkedSize;

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The style is stored as indicatorStyle and read back by getIndicatorStyle.
     */
    public void setStyle(int style) {
        this.indicatorStyle = style;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Both sizes are always set together, the first for the normal state and the second for the
     * checked one.
     */
    public void setSize(float normalSize, float checkedSize) {
        this.normalSize = normalSize;
        this.checkedSize = checkedSize;
    }
}
