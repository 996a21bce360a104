/*
 * Rotation animation that swings a view from startAngle to midAngle, on to endAngle, and back to
 * startAngle over one run. The constructors store the angles and pivot specs, and computePivot
 * fills in pivots of type 0 (Animation.ABSOLUTE) at once. initialize later resolves both pivots
 * against the view and parent sizes, replacing those values, and applyTransformation then rotates
 * about the resolved pivot.
 */
package app.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ZigzagRotation extends Animation {

    public float endAngle;
    public float midAngle;
    public float pivotX;
    public float pivotXValue;
    public int pivotXType;
    public float pivotY;
    public float pivotYValue;
    public int pivotYType;
    public float startAngle;

    public final void computePivot() {
        if (pivotXType == 0) {
            pivotX = pivotXValue;
        }
        if (pivotYType == 0) {
            pivotY = pivotYValue;
        }
    }

    // Rotates start -> mid in the first quarter, mid -> end in the middle half, end -> start in the last quarter
    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        float f;
        if (interpolatedTime <= 0.25f) {
            // Example with start 0, mid 10 and end -10: t 0.125 gives 5, t 0.5 gives 0, t 0.875
            // gives -5, and t 1 returns to 0.
            f = startAngle + ((midAngle - startAngle) * interpolatedTime) * 4f;
        } else if (interpolatedTime > 0.25f && interpolatedTime < 0.75f) {
            f = midAngle + ((endAngle - midAngle) * (interpolatedTime - 0.25f)) * 2f;
        } else {
            f = endAngle + (0.0f - (endAngle - startAngle) * (interpolatedTime - 0.75f)) * 4f;
        }
        float sx = getScaleFactor();
        // A pivot of exactly (0, 0) rotates about the view's origin; otherwise the pivot is
        // multiplied by the animation's scale factor.
        if (pivotX == 0.0f && pivotY == 0.0f) {
            transformation.getMatrix().setRotate(f);
        } else {
            transformation.getMatrix().setRotate(f, pivotX * sx, pivotY * sx);
        }
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // resolveSize returns the value as-is for ABSOLUTE and multiplies it by the size for
        // relative types. For example, RELATIVE_TO_SELF 0.5 on a 200 px width gives 100.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }

    public ZigzagRotation(float start, float end, float end1) {
        pivotXType = 0;
        pivotYType = 0;
        pivotXValue = 0.0f;
        pivotYValue = 0.0f;
        startAngle = start;
        midAngle = end;
        endAngle = end1;
        pivotX = 0.0f;
        pivotY = 0.0f;
    }

    public ZigzagRotation(float start, float end, float end1, float pivotXValue, float pivotYValue) {
        startAngle = start;
        midAngle = end;
        endAngle = end1;
        pivotXType = 0;
        pivotYType = 0;
        this.pivotXValue = pivotXValue;
        this.pivotYValue = pivotYValue;
        computePivot();
    }

    public ZigzagRotation(float start, float end, float end1, int pivotXType, float pivotXValue,
     int pivotYType, float pivotYValue) {
        this.startAngle = start;
        this.midAngle = end;
        this.endAngle = end1;
        this.pivotXValue = pivotXValue;
        this.pivotXType = pivotXType;
        this.pivotYValue = pivotYValue;
        this.pivotYType = pivotYType;
        this.computePivot();
    }
}
