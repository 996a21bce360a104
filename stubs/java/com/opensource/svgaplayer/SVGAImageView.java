// Stand-in for the SVGA player (com.opensource.svgaplayer): the view that plays gift animations. There is no
// SVGA decoder here, so it is a plain ImageView that shows whatever drawable it is given.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops the running animation, if the shown drawable animates. */
    public void stopAnimation() {
        Drawable drawable = getDrawable();
        // Only a drawable that implements Animatable is stopped here, while the SVGA player stops
        // its own SVGA frame animation.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /** Stops and drops the shown content. */
    public void clear() {
        stopAnimation();
        setImageDrawable(null);
    }
}
