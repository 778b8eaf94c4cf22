/*
 * Reached from DangerHandler when no dangers remain: a positive warningCount gives a risk-level
 * card prompting a scan, with status 2, otherwise it passes the context to StaleScanHandler.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class WarningHandler extends StatusHandler {
    private int statusCode = 2;

    @Override
    public void handle(MainStatusContext context) {
        if(context.warningCount > 0){
            // Shares its title and priority 2 with the never-scanned card but uses a scan-now
            // subtitle instead of the never-scanned text.
            context.publish(
                    new StatusCard.Builder()
                            .level(1)
                            .priority(2)
                            .title(DroidApplication.getContext().getString(R.string.main_status_risky))
                            .subtitle(DroidApplication.getContext().getString(R.string.main_status_safe_hint_scan_now))
                            .build()
            );
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_scan_status");
        }else{
            // A zero or negative warningCount continues down the chain.
            context.handler = new StaleScanHandler();
            context.refresh();
        }
    }
}
