/*
 * Reached from JunkHandler when no junk is found: with real-time protection on it publishes a
 * safe-level card with status 5, otherwise it falls through to ScanNowHandler.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class RealTimeHandler extends StatusHandler {
    private int statusCode = 5;

    @Override
    public void handle(MainStatusContext context) {
        if(context.realTimeProtection){
            // Level 0 picks the safe colours and drawables in StatusCard.Builder; priority 1
            // matches the scan prompt that replaces this card when protection is off.
            context.publish(
                    new StatusCard.Builder()
                            .level(0)
                            .priority(1)
                            .title(DroidApplication.getContext().getString(R.string.main_fragment_btn_optimized))
                            .subtitle(DroidApplication.getContext().getString(R.string.scan_result_real_time_protection))
                            .build()
            );
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_scan_status");
        }else{
            // Past this point no further flag is checked.
            context.handler = new ScanNowHandler();
            context.refresh();
        }
    }
}
