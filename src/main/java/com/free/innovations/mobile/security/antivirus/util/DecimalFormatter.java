/*
 * Formats a double to one decimal, always with a dot as separator.
 */
package com.free.innovations.mobile.security.antivirus.util;

import java.util.Locale;

public class DecimalFormatter {
    public static String formatOneDecimal(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }
}
