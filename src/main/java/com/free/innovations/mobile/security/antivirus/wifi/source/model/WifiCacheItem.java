package com.free.innovations.mobile.security.antivirus.wifi.source.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of Wi-Fi SSIDs, stored as JSON (the networks already scanned, or already reminded of).
 */
public class WifiCacheItem {
    private List<String> ssids = new ArrayList<>();

    public void addSsid(String ssid) {
        if (!ssids.contains(ssid)) {
            ssids.add(ssid);
        }
    }

    public List<String> getSsids() {
        return ssids;
    }
}
