/*
 * Reached from BoostHandler: when junkFound is set it publishes a risk-level cleanup card with
 * status 4 and priority 6, otherwise it hands over to RealTimeHandler.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class JunkHandler extends StatusHandler {
    private int statusCode = 4;

    @Override
    public void handle(MainStatusContext context) {
        if(context.junkFound){
            context.publish(
                    new StatusCard.Builder()
                            .level(1)
                            .priority(6)
                            .title(DroidApplication.getContext().getString(R.string.main_fragment_btn_info_junk_found))
                            .subtitle(DroidApplication.getContext().getString(R.string.main_fragment_btn_info_clean_now))
                            .build()
            );
            // Written after publish, so code inside the listener's onStatus still reads the
            // earlier status.
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_clean_status");
            Analytics.appsFlyer().onEvent("首页状态显示垃圾");
        }else{
            // A fresh handler is created on each pass; these handlers keep no state apart from
            // their status code.
            context.handler = new RealTimeHandler();
            context.refresh();
        }
    }
}
