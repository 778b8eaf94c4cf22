/*
 * Collapses the notification shade by calling a hidden method of the "statusbar" system service
 * through reflection, collapse up to SDK 16 and collapsePanels after. Any failure, such as a
 * missing method, is printed and ignored.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class StatusBarUtil {
    public static void collapseStatusBar(Context mContext) {
        try {
            Object statusBarService = mContext.getSystemService("statusbar");
            Class<?> statusBarManager = statusBarService.getClass();
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getMethod("collapse");
            } else {
                collapse = statusBarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
