package com.free.innovations.mobile.security.antivirus.box.view.anim;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    private final PointF p1 = new PointF();
    private final PointF p2 = new PointF();
    private int cursor = 0;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.p1.set(x1, y1);
        this.p2.set(x2, y2);
    }

    /**
     * Cubic Bezier value at parameter position. For example, position 0.5 with points 0, 0, 1, 1
     * gives 0.375 + 0.125 = 0.5.
     */
    public static double bezierValue(double position, double p0, double p1, double p2, double p3) {
        double td = 1.0 - position;
        double tsq = position * position;
        double usq = td * td;
        double value = td * 3.0 * tsq * p2 + (usq * 3.0 * position * p1 + usq * td * p0) + tsq * position * p3;
        return value;
    }

    @Override
    public float getInterpolation(float input) {
        float fm = input;
        double ch = 1.0D;
        float current;
        // Scanning resumes at the last match while the input has not fallen back to it, and restarts
        // at 0 otherwise or after the output passes 0.999.
        int i = bezierValue((double) ((float) this.cursor / (float) 4096), 0.0D, (double) p1.x, (double) p2.x, 1.0D) < (double) input ? this.cursor : 0;

        // Search forward from the last position for the curve parameter matching the input on the x axis.
        while (true) {
            // If no sample reaches input, the last sample, 4095/4096, is used.
            if (i >= 4096) {
                break;
            }
            current = (float) i;
            fm = 1.0F * current / (float) 4096;
            ch = bezierValue((double) fm, 0.0D, (double) p1.x, (double) p2.x, 1.0D);
            if (ch >= (double) input) {
                cursor = i;
                break;
            }
            i++;
        }

        ch = bezierValue(fm, 0.0D, (double) p1.y, (double) p2.y, 1.0D);
        // Snaps near-final output to exactly 1.
        if (ch > 0.999D) {
            cursor = 0;
            ch = 1.0D;
        }

        return (float) ch;
    }
}
