package com.free.innovations.mobile.security.antivirus.wifi.source.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Measures the device's network traffic rates from TrafficStats, in KB/s. Each reading covers the
 * time since the previous reading of the same kind.
 */
public class NetworkInfoHelper {
    private final Context context;
    private final long[] lastBytes = new long[3];
    private final long[] lastTimes = new long[3];

    public NetworkInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * The upload rate, formatted for the Wi-Fi home screen.
     */
    public String getSsid() {
        return formatSpeed(context, (int) rate(0, TrafficStats.getTotalTxBytes()));
    }

    /**
     * The download rate, formatted for the Wi-Fi home screen.
     */
    public String getGateway() {
        return formatSpeed(context, (int) rate(1, TrafficStats.getTotalRxBytes()));
    }

    /**
     * One sample of the download rate in KB/s, for the speed test.
     */
    public double getMaxSpeed() {
        return rate(2, TrafficStats.getTotalRxBytes());
    }

    /**
     * A speed in KB/s as text, such as "512 KB/s" or "1.5 MB/s".
     */
    public static String formatSpeed(Context context, int speed) {
        if (speed >= 1024) {
            return String.format(Locale.US, "%.1f MB/s", speed / 1024f);
        }
        return Math.max(0, speed) + " KB/s";
    }

    private synchronized double rate(int kind, long bytes) {
        long now = SystemClock.elapsedRealtime();
        double rate = 0;
        if (bytes >= 0 && lastTimes[kind] > 0 && now > lastTimes[kind] && bytes >= lastBytes[kind]) {
            rate = (bytes - lastBytes[kind]) / 1024.0 / ((now - lastTimes[kind]) / 1000.0);
        }
        lastBytes[kind] = bytes;
        lastTimes[kind] = now;
        return rate;
    }
}
