/*
 * Sends app events to AppsFlyerLib through one lazily created shared instance. The page and
 * lifecycle calls of Analytics are accepted here and do nothing, so onEvent is the only call that
 * reaches the library.
 */
package com.free.innovations.mobile.security.antivirus.util.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.free.innovations.mobile.security.antivirus.DroidApplication;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerAnalytics extends Analytics{
    private static volatile AppsFlyerAnalytics instance = null;

    private AppsFlyerAnalytics() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AppsFlyerAnalytics getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerAnalytics.class) {
                if (instance == null) {
                    instance = new AppsFlyerAnalytics();
                }
            }
        }
        return instance;
    }
    
    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPageStart(String pageName) {

    }

    @Override
    public void onPause(Context context) {

    }

    @Override
    public void onPageEnd(String pageName) {

    }

    @Override
    public void onEvent(String eventID) {
        // The event name is tracked both as the event and as its single parameter value under
        // af_param_1, and the application context is used rather than one from the caller.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_param_1", eventID);
        AppsFlyerLib.getInstance().trackEvent(DroidApplication.getAppContext(), eventID, eventValue);
    }
}
