/*
 * Reads the battery capacity from the platform's internal PowerProfile class by reflection, asking
 * for the average power of the battery.capacity entry and truncating it to an int; any failure,
 * including a missing class or method, returns 0.
 */
package com.free.innovations.mobile.security.antivirus.charge.util;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

public class PowerProfileReader {

    public static int getBatteryCapacity() {
        try {
            Object o = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(DroidApplication.getAppContext());
            Double d = (Double)
                    Class.forName("com.android.internal.os.PowerProfile")
                            .getMethod("getAveragePower", String.class)
                            .invoke(o, "battery.capacity");
            return (int) d.doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
