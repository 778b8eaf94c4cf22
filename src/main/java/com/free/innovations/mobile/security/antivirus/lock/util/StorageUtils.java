package com.free.innovations.mobile.security.antivirus.lock.util;

import com.free.innovations.mobile.security.antivirus.util.StorageUtil;

/**
 * Storage in use, in percent, as text.
 */
public class StorageUtils {

    public static String getUsedPercent() {
        return String.valueOf(StorageUtil.getUsedPercent());
    }
}
