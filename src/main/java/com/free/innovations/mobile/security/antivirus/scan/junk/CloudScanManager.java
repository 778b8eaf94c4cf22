/*
 * Holds one cloud virus-scan client for the process and the list of app entries to send to it.
 * CleanScannerImpl fills the list with setScanApps or addAppToScan and sets the volatile scanning
 * flag. getCloudScanResult sends a snapshot of the list and returns the SDK's answer on the
 * calling thread. The instance is created lazily on first use and then shared, so the list and
 * flag are common to every caller.
 */
package com.free.innovations.mobile.security.antivirus.scan.junk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.ChannelUtils;
import com.free.innovations.mobile.security.antivirus.util.JniUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.trustlook.sdk.cloudscan.CloudScanClient;
import com.trustlook.sdk.cloudscan.ScanResult;
import com.trustlook.sdk.data.PkgInfo;
import com.trustlook.sdk.data.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudScanManager {

    private Context appContext;
    private CloudScanClient scanClient;
    /**
     * Wrapped as synchronized so single adds and the copy in getCloudScanResult, which goes
     * through the wrapper's locked toArray, don't interleave.
     */
    private List<PkgInfo> scanApps = Collections.synchronizedList(new ArrayList<PkgInfo>());
    /**
     * Volatile so the spin loop in CleanScannerImpl.runCloudScan sees changes made on other
     * threads.
     */
    private volatile boolean scanning;

    private static volatile CloudScanManager instance;
    private CloudScanManager(Context context) {
        Analytics.umeng().onEvent("init_cloud_scan");
        Analytics.appsFlyer().onEvent("初始化接口访问");
        appContext = context.getApplicationContext();
        // Connection and socket timeouts are 3000 ms and 5000 ms; the channel id and token are
        // read once here and kept for the client's lifetime.
        scanClient = new CloudScanClient.Builder()
                .setContext(appContext)
                .setConnectionTimeout(3000)
                .setSocketTimeout(5000)
                .setChannel(ChannelUtils.getChannelId(context))
                .setRegion(Region.INTL)
                .setToken(JniUtils.getInstance().getTrustLookKey())
                .setVerbose(1)
                .setScanMode(1)
                .build();
    }

    /**
     * Double-checked locking on the volatile field creates the instance once. Only the first
     * caller's context is used, and later ones are ignored.
     */
    public static CloudScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CloudScanManager.class) {
                if (instance == null) {
                    instance = new CloudScanManager(context);
                }
            }
        }
        return instance;
    }

    public PkgInfo scanPackage(String packageName, String packageSource) {
        return scanClient.populatePkgInfo(packageName, packageSource);
    }

    public void addAppToScan(String packageName) {
        // Unknown packages and system apps are skipped without error; scanPackage runs before the
        // duplicate check, so an entry is built even when it is then dropped.
        PackageInfo packageInfo = AppIconHelper.getPackageInfo(packageName);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                PkgInfo app = scanPackage(packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir);
                boolean contains = false;
                // Entries are compared by package name. If any entry matches, the new one is not added, so
                // repeated calls for one package keep one entry.
                for (int i = 0; i < scanApps.size(); i++) {
                    if (TextUtils.equals(scanApps.get(i).getPkgName(), app.getPkgName())) {
                        contains = true;
                    }
                }
                if (!contains) {
                    scanApps.add(app);
                }
            }
        }
    }

    public void setScanApps(List<PkgInfo> scanApps) {
        // The entries are copied in and the caller's list is not kept, so later changes to it
        // don't reach the scan.
        this.scanApps.clear();
        this.scanApps.addAll(scanApps);
    }

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public ScanResult getCloudScanResult() {
        return getCloudScanResult(null);
    }

    /**
     * Sends the apps in scanApps as they stand at the time of the call: all of them, or only the
     * named one. A copy is sent, so an app added on the main thread meanwhile doesn't break the
     * running scan.
     */
    public ScanResult getCloudScanResult(String packageName) {
        Analytics.umeng().onEvent("app_cloud_scan");
        Analytics.appsFlyer().onEvent("App云端扫描接口");
        List<PkgInfo> apps = new ArrayList<>();
        for (PkgInfo app : new ArrayList<>(scanApps)) {
            // Example: with apps a and b listed, null sends both, "b" sends only b, and a name not
            // in the list sends an empty list.
            if (packageName == null || TextUtils.equals(app.getPkgName(), packageName)) {
                apps.add(app);
            }
        }
        return scanClient.cloudScan(apps);
    }
}
