/*
 * Reached from WarningHandler once no dangers or warnings remain: if the last scan is 3 or more
 * days old it publishes a risk-level card naming the day count with status 7, otherwise it passes
 * to BoostHandler.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class StaleScanHandler extends StatusHandler {
    private int statusCode = 7;

    @Override
    public void handle(MainStatusContext context) {
        // The threshold is inclusive: 2 days moves on to BoostHandler, while 3 days shows this
        // card with "3" in the subtitle.
        if(context.daysSinceScan >= 3){
            context.publish(
                    new StatusCard.Builder()
                            .level(1)
                            .priority(4)
                            .title(DroidApplication.getContext().getString(R.string.main_fragment_btn_suspicious))
                            .subtitle(DroidApplication.getContext().getString(R.string.main_status_risky_days_not_scan, String.valueOf(context.daysSinceScan)))
                            .build()
            );
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_scan_status");
        }else{
            context.handler = new BoostHandler();
            context.refresh();
        }
    }
}
