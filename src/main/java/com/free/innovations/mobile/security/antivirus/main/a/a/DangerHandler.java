/*
 * Reached from NeverScannedHandler when threats exist: if any danger remains it publishes a
 * danger-level card with status 1, otherwise it passes the context to WarningHandler.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class DangerHandler extends StatusHandler {
    private int statusCode = 1;

    @Override
    public void handle(MainStatusContext context) {
        if(context.dangerCount > 0){
            // The subtitle count is dangers plus warnings, so 2 dangers and 3 warnings show 5.
            context.publish(
                    new StatusCard.Builder()
                            .level(2)
                            .priority(3)
                            .title(DroidApplication.getContext().getString(R.string.main_status_danger))
                            .subtitle(DroidApplication.getContext().getString(R.string.main_status_problem_info, context.dangerCount + context.warningCount))
                            .build()
            );
            context.currentStatus = statusCode;
            Analytics.umeng().onEvent("main_show_scan_status");
        }else{
            // Only a dangerCount above 0 stops here; zero or negative passes on, and warnings
            // alone are left to WarningHandler.
            context.handler = new WarningHandler();
            context.refresh();
        }
    }
}
