package com.free.innovations.mobile.security.antivirus.wifi.source.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the state of the current Wi-Fi connection from WifiManager and ConnectivityManager.
 */
public class WifiManagerHelper {
    private static WifiManagerHelper instance;

    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;

    private WifiManagerHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized WifiManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WifiManagerHelper(context);
        }
        return instance;
    }

    /**
     * True while a Wi-Fi network is connected.
     */
    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * The SSID of the connected network without its quotes, or "" when no Wi-Fi is connected or
     * the SSID is hidden from the app.
     */
    public String getCurrentSsid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (!isConnected() || ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * 0 for an open network, 1 for WEP, 2 for WPA/WPA2/WPA3 personal, 3 for enterprise (EAP), read
     * from the scan result of the connected access point; -1 when that is not among the scan
     * results.
     */
    public int getSecurityType() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = getCurrentSsid();
        for (ScanResult result : getScanResults()) {
            boolean current = info != null && info.getBSSID() != null
                    ? info.getBSSID().equalsIgnoreCase(result.BSSID) : ssid.equals(result.SSID);
            if (current) {
                String capabilities = result.capabilities == null ? "" : result.capabilities;
                if (capabilities.contains("EAP")) {
                    return 3;
                } else if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
                    return 2;
                } else if (capabilities.contains("WEP")) {
                    return 1;
                }
                return 0;
            }
        }
        return -1;
    }

    /**
     * The signal strength of the connected network on a scale of 0 (weakest) to 4.
     */
    public int getSignalLevel() {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }

    public List<ScanResult> getScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        return results == null ? new ArrayList<ScanResult>() : results;
    }
}
