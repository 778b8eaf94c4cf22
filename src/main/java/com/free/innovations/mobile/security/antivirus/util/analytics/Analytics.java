/*
 * Defines the analytics calls the app makes and hands out the two shared backends through static
 * factories, so a caller picks the backend on each call, as in Analytics.umeng().onEvent(name).
 */
package com.free.innovations.mobile.security.antivirus.util.analytics;

import android.content.Context;

public abstract class Analytics {

    public static Analytics appsFlyer(){
        return AppsFlyerAnalytics.getInstance();
    }

    public static Analytics umeng(){
        return UmengAnalytics.getInstance();
    }

    public abstract void onResume(Context context);

    public abstract void onPageStart(String pageName);

    public abstract void onPause(Context context);

    public abstract void onPageEnd(String pageName);

    public abstract void onEvent(String eventName);

}
