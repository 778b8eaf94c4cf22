/*
 * Supplies a single shared comparator that casts both arguments to IntruderPhoto and orders them
 * newest time first through AppLockSettings.comparePhotoItemsDesc. addPhotoItem sorts the photo
 * list with it.
 */
package com.free.innovations.mobile.security.antivirus.applocker.settings;

import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;

import java.util.Comparator;

final class BlockedTimeComparator implements Comparator {
    private static final BlockedTimeComparator INSTANCE = new BlockedTimeComparator();

    private BlockedTimeComparator() { }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object now, Object last) {
        return AppLockSettings.comparePhotoItemsDesc((IntruderPhoto) now, (IntruderPhoto) last);
    }
}
