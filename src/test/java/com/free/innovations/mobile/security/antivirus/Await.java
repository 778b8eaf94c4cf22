package com.free.innovations.mobile.security.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Test helper: the app's work runs on RxJava's and its own background threads and comes back to the
 * main looper, so tests wait in real time while running the main looper.
 */
public final class Await {

    private Await() {
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void until(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for the given real time. */
    public static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's click listeners share one static "enabled" flag that a task posted on the main
     * looper sets back; a test that ends right after a click leaves it false for the next tests of the
     * same JVM. Call in @Before.
     */
    public static void allowClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
