// Stand-in for the maker's boost library (not served): byte sizes as text.
package com.fast.android.boostlibrary.util;

import java.util.Locale;

public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** "value unit" with one space, in 1024 steps: 1536 gives "1.5 KB", 0 gives "0 B". */
    public static String format(long bytes) {
        double value = bytes;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " " + UNITS[0] : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
