package com.free.innovations.mobile.security.antivirus.applocker.settings.search;

import com.free.innovations.mobile.security.antivirus.service.source.Security;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search of the app-lock list by app name, ignoring case.
 */
public class AppLockFilter {

    public static List<Security> filter(String query, List<Security> apps) {
        String text = query.toLowerCase(Locale.getDefault());
        List<Security> result = new ArrayList<>();
        for (Security app : apps) {
            if (app.getAppName() != null && app.getAppName().toLowerCase(Locale.getDefault()).contains(text)) {
                result.add(app);
            }
        }
        return result;
    }
}
