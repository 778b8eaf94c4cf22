package com.free.innovations.mobile.security.antivirus.applocker.settings.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.LinearLayout;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.view.LockScreenInputView;

import java.util.List;

/**
 * Saves and checks the app-lock password: the PIN digits or pattern cells written as one string.
 */
public class LockVerifier {

    public static String patternToString(List<Integer> pattern) {
        StringBuilder builder = new StringBuilder();
        for (Integer cell : pattern) {
            builder.append(cell);
        }
        return builder.toString();
    }

    public static void savePassword(Context context, List<Integer> pattern) {
        new AppLockSettings(context).setPassword(patternToString(pattern));
    }

    public static boolean verify(Context context, List<Integer> pattern) {
        return new AppLockSettings(context).getPassword().equals(patternToString(pattern));
    }

    /**
     * Shows the PIN indicators in the error colour and shakes them.
     */
    public static void playErrorAnimation(LinearLayout digits) {
        for (int i = 0; i < digits.getChildCount(); i++) {
            ((LockScreenInputView) digits.getChildAt(i)).setLockStyle(false);
        }
        ObjectAnimator.ofFloat(digits, "translationX", 0, 24, -24, 12, -12, 0).setDuration(400L).start();
    }
}
