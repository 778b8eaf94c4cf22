package cimi.com.easeinterpolator;

import android.view.animation.Interpolator;

/**
 * Stand-in for the EaseInterpolator library (not served): the circular ease-in curve.
 */
public class EaseCircularInInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return 1f - (float) Math.sqrt(1f - input * input);
    }
}
