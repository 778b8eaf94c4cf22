/*
 * Ends the handler chain: it sets no next handler and never calls refresh, so every path that gets
 * this far publishes a safe-level scan card with status 6.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class ScanNowHandler extends StatusHandler {
    private int statusCode = 6;

    /**
     * trackingLabel overrides the default label set by the Builder constructor; level does not
     * touch it, so its place among the setter calls does not matter.
     */
    @Override
    public void handle(MainStatusContext context) {
        // Last handler in the chain: always shows the scan prompt
        context.publish(
                new StatusCard.Builder()
                        .level(0)
                        .trackingLabel(DroidApplication.getContext().getString(R.string.main_btn_txt_anti_virus))
                        .priority(1)
                        .title(DroidApplication.getContext().getString(R.string.main_scan))
                        .subtitle(DroidApplication.getContext().getString(R.string.main_fragment_btn_scan_immediately))
                        .build()
        );
        context.currentStatus = statusCode;
        Analytics.umeng().onEvent("main_show_scan_status");
    }
}
