package cimi.com.easeinterpolator;

import android.view.animation.Interpolator;

/**
 * Stand-in for the EaseInterpolator library (not served): the sine ease-out curve.
 */
public class EaseSineOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(input * Math.PI / 2);
    }
}
