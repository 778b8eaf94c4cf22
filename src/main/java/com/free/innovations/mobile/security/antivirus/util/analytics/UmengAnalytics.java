package com.free.innovations.mobile.security.antivirus.util.analytics;

import android.content.Context;

import com.c.a.b_2;
import com.free.innovations.mobile.security.antivirus.DroidApplication;

/**
 * Forwards page, lifecycle and event calls to static methods of b_2. The class holds no state of
 * its own.
 */
public class UmengAnalytics extends Analytics {
    private static UmengAnalytics instance = null;

    private UmengAnalytics() {
    }

    /**
     * Double-checked lazy creation; every call returns the same instance.
     */
    public static UmengAnalytics getInstance() {
        if (instance == null) {
            synchronized (UmengAnalytics.class) {
                if (instance == null) {
                    instance = new UmengAnalytics();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPageStart(String pageName) {
        b_2.a(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        b_2.b(pageName);
    }

    @Override
    public void onResume(Context context) {
        b_2.b(context);
    }

    @Override
    public void onPause(Context context) {
        b_2.a(context);
    }

    @Override
    public void onEvent(String eventID) {
        // Uses the application context, so onEvent needs no Context from the caller.
        b_2.a(DroidApplication.getAppContext(), eventID);
    }
}
