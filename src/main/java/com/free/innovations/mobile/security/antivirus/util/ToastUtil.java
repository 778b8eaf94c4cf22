/*
 * Shows short text toasts through one lazily created Toast kept in a static field, so each call
 * updates and re-shows that same instance.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.widget.Toast;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

public class ToastUtil {
    private static Toast toast;

    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(DroidApplication.getContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void showResource(int text) {
        getToast().setText(text);
        getToast().show();
    }

    public static void showText(String text) {
        getToast().setText(text);
        getToast().show();
    }
}
