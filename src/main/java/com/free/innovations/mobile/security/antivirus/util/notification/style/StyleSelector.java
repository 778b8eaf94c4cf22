/*
 * Chooses which NotifyStyle a notification id gets and passes display bookkeeping to the
 * NotifyHandler that HandlerRegistry returns for that id. Three ids rotate by the handler's own
 * counter, and four change every five days since install. showNotification resets the handler at
 * priority 3, logs analytics at priority 5 for three ids, then calls show. A missing handler
 * yields priority 0, rotation 0, canShow false and no-ops.
 */
package com.free.innovations.mobile.security.antivirus.util.notification.style;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.notification.style.handler.HandlerRegistry;
import com.free.innovations.mobile.security.antivirus.util.notification.style.handler.NotifyHandler;

import java.util.List;

public class StyleSelector {

    /**
     * Counts whole five-day periods since install: with the install 12 days back, toDays gives 12
     * and the result is 2; days 0 to 4 give 0.
     */
    private int getCycleIndex() {
        long installTime = System.currentTimeMillis() -
                AppIconHelper.getInstallTime(DroidApplication.getAppContext());
        int days = DateTimeUtil.toDays(installTime);
        int cycle = days / 5; // Every five days
        return cycle;
    }

    private NotifyStyle pickRotating(List<NotifyStyle> styles) {
        int count = styles.size();
        int index = getCycleIndex();
        // A device clock earlier than the install time can make the period negative; clamping
        // keeps the modulo index non-negative.
        if (index < 0) {
            index = 0;
        }
        // count is never 0, since the only caller checks isEmpty first; e.g. 4 memory styles at
        // cycle 5 give index 1.
        int pick = index % count;
        return styles.get(pick);
    }

    public NotifyStyle getStyle(int id) {
        NotifyStyle config = null;
        List<NotifyStyle> styles = StyleRegistry.getStyles(id);
        // An id with no styles gets the empty list from the registry, so the result stays null.
        if (styles != null && !styles.isEmpty()) {
            switch (id) {
                case 900001:
                case 900003:
                case 900005:
                    int count = styles.size();
                    // Without a handler the rotation is 0 and the first style wins; e.g. rotation
                    // 3 over the two CPU styles gives index 1.
                    int rotation = getRotation(id);
                    int index = rotation % count;
                    config = styles.get(index);
                    break;
                case 400001:
                case 900004:
                case 900002:
                case 400002:
                    config = pickRotating(styles);
                    break;
                default:
                    break;
            }
        }
        return config;
    }

    public void showNotification(int id) {
        int priority = getPriority(id);
        // The priority is read before the reset, so logCancelClicks below sees the pre-reset
        // value.
        if (priority == 3) {
            resetStyle(id);
        }
        logCancelClicks(priority, id);
        NotifyHandler handler = HandlerRegistry.getHandler(id);
        if (handler != null) {
            handler.show();
        }
    }

    private void logCancelClicks(int priority, int id) {
        // Fires only at priority 5 and only for the three rotating ids, sending one event to each
        // of two analytics channels.
        if (priority == 5) {
            switch (id) {
                case 900001:
                    Analytics.umeng().onEvent("notify_cpu_cooler_cancel");
                    Analytics.appsFlyer().onEvent("5\u6b21\u4e0d\u70b9\u51fb\u53d6\u6d88\u6389CPU\u9ad8\u6e29\u63d0\u9192");
                    break;
                case 900003:
                    Analytics.umeng().onEvent("notify_battery_low_cancel");
                    Analytics.appsFlyer().onEvent("5\u6b21\u4e0d\u70b9\u51fb\u53d6\u6d88\u6389\u7535\u6c60\u7535\u91cf\u63d0\u9192");
                    break;
                case 900005:
                    Analytics.umeng().onEvent("notify_wifi_boost_cancel");
                    Analytics.appsFlyer().onEvent("5\u6b21\u4e0d\u70b9\u51fb\u53d6\u6d88\u6389WiFi\u52a0\u901f\u63d0\u9192");
                    break;
            }
        }
    }

    public int getPriority(int id) {
        NotifyHandler handler = HandlerRegistry.getHandler(id);
        if (handler != null) {
            return handler.getPriority();
        }
        return 0;
    }

    public void markShown(int id) {
        NotifyHandler handler = HandlerRegistry.getHandler(id);
        if (handler != null) {
            handler.markShown();
        }
    }

    public boolean canShow(int id) {
        NotifyHandler handler = HandlerRegistry.getHandler(id);
        if (handler != null) {
            return handler.canShow();
        }
        return false;
    }

    public void resetStyle(int id) {
        NotifyHandler handler = HandlerRegistry.getHandler(id);
        if (handler != null) {
            handler.reset();
        }
    }

    public int getRotation(int id) {
        NotifyHandler handler = HandlerRegistry.getHandler(id);
        if (handler != null) {
            return handler.getRotation();
        }
        return 0;
    }
}
