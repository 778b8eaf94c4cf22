/*
 * Passes page, lifecycle and event calls straight to MobclickAgent from a lazily created shared
 * instance, which callers reach through Analytics.umeng() and use interchangeably with the
 * AppsFlyer backend.
 */
package com.free.innovations.mobile.security.antivirus.util.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.free.innovations.mobile.security.antivirus.DroidApplication;

/**
 * Forwards page, lifecycle and event calls to static methods of MobclickAgent. The class holds no state of
 * its own.
 */
public class UmengAnalytics extends Analytics {
    private static volatile UmengAnalytics instance = null;

    private UmengAnalytics() {
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still end up sharing
     * one instance.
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
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * The caller's own context is handed on unchanged, as it is for onPause.
     */
    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onEvent(String eventID) {
        // Unlike the lifecycle calls, events take the application context from DroidApplication,
        // so callers only supply the event name.
        MobclickAgent.onEvent(DroidApplication.getAppContext(), eventID);
    }
}
