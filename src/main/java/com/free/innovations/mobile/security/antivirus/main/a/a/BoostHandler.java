/*
 * Reached from StaleScanHandler: when boostNeeded is set it publishes a danger-level boost card
 * with status 3, otherwise it passes the context to JunkHandler.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class BoostHandler extends StatusHandler {
    private int statusCode = 3;

    @Override
    public void handle(MainStatusContext context) {
        if(context.boostNeeded){
            // The subtitle formats a fixed "80%" into the string, not a measured value.
            context.publish(
                    new StatusCard.Builder()
                            .level(2)
                            .priority(5)
                            .title(DroidApplication.getContext().getString(R.string.main_fragment_phone_boost))
                            .subtitle(DroidApplication.getContext().getString(R.string.main_fragment_phone_boost_info, "80%"))
                            .build()
            );
            // Set after publish, so the listener still sees the previous currentStatus during
            // onStatus.
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_boost_status");
            Analytics.appsFlyer().onEvent("首页状态显示加速");
        }else{
            // Installing JunkHandler first means refresh dispatches to it.
            context.handler = new JunkHandler();
            context.refresh();
        }
    }
}
