// Stand-in for the maker's boost library (not served): fills ActivityManager.MemoryInfo.
package com.fast.android.boostlibrary.util;

import android.app.ActivityManager;
import android.content.Context;

import com.fast.android.boostlibrary.helper.BoostHelper;

public class MemoryHelper {

    public static void getMemoryInfo(Context context, ActivityManager.MemoryInfo memoryInfo) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
    }

    /** Fills memoryInfo, then calls callback. */
    public static void getMemoryInfo(Context context, ActivityManager.MemoryInfo memoryInfo, BoostHelper.Callback callback) {
        getMemoryInfo(context, memoryInfo);
        callback.onDone();
    }
}
