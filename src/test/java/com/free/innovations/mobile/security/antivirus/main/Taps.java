package com.free.innovations.mobile.security.antivirus.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * Test helper: a tap on a view. ButterKnife's click listeners ignore a tap until the main looper
 * has run the re-enable task of the last one, which a test of another class may have left queued
 * on a looper that Robolectric has since reset; the flag is set back first.
 */
public final class Taps {

    private Taps() {
    }

    public static void tap(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
