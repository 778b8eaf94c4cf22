/*
 * Converts Celsius to Fahrenheit, so 37 gives 98.6, and checks whether a unit string equals the
 * localized Fahrenheit label; TextUtils.equals accepts null.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;

public class TemperatureUtil {
    public static float celsiusToFahrenheit(float celsius) {
        return 9.0f * celsius / 5.0f + 32;
    }

    public static boolean isFahrenheit(String celsiusOrFahrenheit) {
        return TextUtils.equals(celsiusOrFahrenheit, DroidApplication.getContext()
                .getString(R.string.common_unit_fahrenheit));
    }
}
