package com.free.innovations.mobile.security.antivirus.util;

import android.graphics.Point;

/**
 * Points on circles, with angles in degrees.
 */
public class ArcGeometry {

    /**
     * The point at the angle on the circle around (centerX, centerY), 0 degrees pointing right.
     */
    public static Point pointOnArc(float centerX, float centerY, float radius, float degree) {
        double radians = Math.toRadians(degree);
        return new Point((int) (centerX + radius * Math.cos(radians)), (int) (centerY + radius * Math.sin(radians)));
    }

    /**
     * The point on the arc whose centre is at (offsetX, centerY), the angle measured from the top.
     */
    public static Point getArcPoint(float centerY, float offsetX, float radius, float degree) {
        double radians = Math.toRadians(degree);
        return new Point((int) (offsetX + radius * Math.sin(radians)), (int) (centerY - radius * Math.cos(radians)));
    }
}
