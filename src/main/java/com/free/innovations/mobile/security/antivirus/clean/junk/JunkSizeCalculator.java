/*
 * Adds up the sizes of the checked junk entries in a list. Null entries and unchecked entries are
 * skipped, and a null or empty list gives zero.
 */
package com.free.innovations.mobile.security.antivirus.clean.junk;

import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public class JunkSizeCalculator {

    public static long sumSelectedSize(List<BaseJunk> junks) {
        long totalSelectedSize = 0;
        if (junks != null && !junks.isEmpty()) {
            for (BaseJunk junk : junks) {
                if (junk != null && junk.isChecked()) {
                    totalSelectedSize += junk.getSize();
                }
            }
        }
        return totalSelectedSize;
    }
}
