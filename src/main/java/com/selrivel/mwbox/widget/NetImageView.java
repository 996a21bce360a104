/*
 * Lets screens pause, resume and drop whatever drawable is shown; only drawables implementing
 * Animatable are stopped or started, and any other drawable, or none, is left as it is.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** Image view for loaded (possibly animated) pictures that the game screen pauses and resumes. */
public class NetImageView extends AppCompatImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops an animated picture. */
    public void pause() {
        Drawable d = getDrawable();
        // The isRunning checks make repeated pause or resume calls do nothing.
        if (d instanceof Animatable && ((Animatable) d).isRunning()) {
            ((Animatable) d).stop();
        }
    }

    /** Starts an animated picture again. */
    public void resume() {
        Drawable d = getDrawable();
        if (d instanceof Animatable && !((Animatable) d).isRunning()) {
            ((Animatable) d).start();
        }
    }

    /** Stops and drops the picture. */
    public void release() {
        pause();
        // Stopping first means an animated drawable is not left running after it leaves the view.
        setImageDrawable(null);
    }
}
