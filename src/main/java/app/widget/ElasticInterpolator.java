/*
 * Maps progress t to 2^(-10t)·sin(...)+1, so the output is 0 at t=0, swings around 1 with
 * shrinking amplitude, and ends within about 0.001 of 1.
 */
package app.widget;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    public float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
