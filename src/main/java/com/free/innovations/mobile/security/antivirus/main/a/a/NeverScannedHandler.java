/*
 * Checks threatCount: zero or negative gives a risk-level card saying no scan has run, with status
 * 0, while any positive count hands the context to DangerHandler for the danger and warning
 * checks.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class NeverScannedHandler extends StatusHandler {
    /**
     * Same value currentStatus holds before any handler runs, so reading 0 alone does not show
     * whether this card was published.
     */
    public int statusCode = 0;

    @Override
    public void handle(MainStatusContext context) {
        if(context.threatCount <= 0){
            context.publish(
                    new StatusCard.Builder()
                            .level(1)
                            .priority(2)
                            .title(DroidApplication.getContext().getString(R.string.main_status_risky))
                            .subtitle(DroidApplication.getContext().getString(R.string.main_status_risky_info_never))
                            .build()
            );
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_scan_status");
        }else{
            context.handler = new DangerHandler();
            context.refresh();
        }
    }
}
