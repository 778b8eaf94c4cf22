package com.free.innovations.mobile.security.antivirus.scan.junk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.trustlook.sdk.a.f;
import com.trustlook.sdk.b.e;

import d.f_2;
import d.l;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Counters and flags are kept in trayPrefs under fixed string keys. Renaming a key loses every
 * stored value. Reflection handles for the hidden PackageManager methods are looked up once, here
 * in the constructor.
 */
public class CleanScannerImpl implements CleanScanner {
    private Context context;
    private ContentResolver resolver;
    private ClipboardManager clipboardManager;
    private PackageManager packageManager;
    private CloudScanManager cloudScanManager;
    private Method getPackageSizeMethod;
    private Method freeStorageMethod;
    private net.grandcentrix.tray.a_2 trayPrefs;

    public CleanScannerImpl(Context context) {
        // Keeps the application context rather than the caller's.
        this.context = com.google.a.a.a_2.a(context.getApplicationContext());
        resolver = this.context.getContentResolver();
        clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        packageManager = this.context.getPackageManager();
        trayPrefs = new net.grandcentrix.tray.a_2(this.context);
        // Passes the caller's context, and CloudScanManager takes its application context itself.
        // Only the first call creates the singleton, so any later context is ignored.
        cloudScanManager = CloudScanManager.getInstance(context);
        // If either hidden method is missing, its field stays null and only a stack trace is
        // printed.
        try {
            getPackageSizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getSafePackageNames() {
        return AppIconHelper.getSafePackageNames();
    }

    @Override
    public f_2<Security> mapCloudResult(f cloudResult) {
        f_2<Security> just = null;
        // Returns null when cloudResult is null or its b() is false, so callers must check before
        // subscribing.
        if (cloudResult != null && cloudResult.b()) {
            just = f_2.a(cloudResult.a()).b(new d.c.d_2<com.trustlook.sdk.b.b_2, f_2<Security>>() {
                @Override
                public f_2<Security> a(com.trustlook.sdk.b.b_2 appInfo) {
                    Security security = new Security();
                    String pkgName = appInfo.a();
                    security.setPackageName(pkgName);
                    security.setAppName(AppIconHelper.getAppName(pkgName));
                    security.setScore(appInfo.e());
                    StringBuilder sbVirus = new StringBuilder();
                    // Each summary is formatted with R.string.virus_content and appended in order.
                    for (String summary : appInfo.h()) {
                        Logger.log("TL", "appInfo.getSummary():" + summary);
                        sbVirus.append(context.getString(R.string.virus_content, summary));
                    }
                    String virusReport = sbVirus.toString();
                    // drop the last character of the joined report
                    security.setVirusDesc(TextUtils.isEmpty(virusReport) ? virusReport : virusReport.substring(0, virusReport.length() - 1));
                    security.setVirusName(appInfo.f());
                    return f_2.a(security);
                }
            });
        }
        return just;
    }

    @Override
    public f_2<List<Security>> scanPackageCaches() {
        return f_2.a(JunkScanAction.create(this));
    }

    @Override
    public f_2<Security> scanBookmarks() {
        // From API 23 on, f_2.c() is returned and the browser provider is never queried.
        return Build.VERSION.SDK_INT >= 23 ? f_2.c() : f_2.a(new f_2.a_2<Security>() {
            @Override
            public void a(l<? super Security> subscriber) {
                try {
                    // Only rows with bookmark = 0 are read. Each row is emitted as one Security
                    // holding its url and title.
                    Cursor cursor = resolver.query(Uri.parse("content://browser/bookmarks"), new String[]{"url", "title"}, "bookmark = 0", null, null);
                    if (cursor != null) {
                        Logger.log("devuser", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            security.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                            security.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            subscriber.a(security);
                        }
                        cursor.close();
                        subscriber.s_();
                    } else {
                        // A null cursor is reported as an error, not as an empty completion.
                        subscriber.a(new Throwable("scanInternetHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        }).d();
    }

    @Override
    public f_2<Security> scanSearchHistory() {
        // As with bookmarks, the query is skipped from API 23 on.
        return Build.VERSION.SDK_INT >= 23 ? f_2.c() : f_2.a(new f_2.a_2<Security>() {
            @Override
            public void a(l<? super Security> subscriber) {
                try {
                    Cursor cursor = resolver.query(Uri.parse("content://browser/searches"), new String[]{"_id", "search", "date"}, null, null, null);
                    if (cursor != null) {
                        Logger.log("devuser", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            // Index 1 is "search" because of the projection order. Reordering the
                            // projection changes which column is read.
                            security.setUrl(cursor.getString(1));
                            subscriber.a(security);
                        }
                        cursor.close();
                        subscriber.s_();
                    } else {
                        subscriber.a(new Throwable("scanSearchHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        }).d();
    }

    @Override
    public f_2<Security> scanClipboard() {
        return f_2.a(new f_2.a_2<Security>() {
            @Override
            public void a(l<? super Security> subscriber) {
                try {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    int sum = 0;
                    if (clipData != null) {
                        int count = clipData.getItemCount();
                        // Counts only items with non-empty text. For example, three items where
                        // two have text give a clipCount of 2.
                        for (int i = 0; i < count; i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            if (!TextUtils.isEmpty(item.getText())) {
                                sum++;
                            }
                        }
                        if (sum > 0) {
                            Security security = new Security();
                            security.setClipCount(sum);
                            // The stored text always comes from item 0, whatever the count is.
                            security.setClipText(clipData.getItemAt(0).getText().toString());
                            subscriber.a(security);
                            subscriber.s_();
                        } else {
                            // Both "no clip" and "no text" end as an error, so callers must read
                            // that error as "nothing found".
                            subscriber.a(new Throwable("scanClipContent is null"));
                        }
                    } else {
                        subscriber.a(new Throwable("scanClipContent is null"));
                    }
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        });
    }

    @Override
    public void addPackageToScan(String packageName) {
        cloudScanManager.addAppToScan(packageName);
    }

    @Override
    public f_2<List<e>> scanInstalledApps() {
        return f_2.a(new f_2.a_2<List<e>>() {
            @Override
            public void a(l<? super List<e>> subscriber) {
                try {
                    List<PackageInfo> packageInfoList = AppIconHelper.getInstalledPackages(context);
                    List<e> scanApps = new ArrayList<>();
                    for (PackageInfo packageInfo : packageInfoList) {
                        if (packageInfo != null && packageInfo.applicationInfo != null) {
                            // System apps are skipped and only user-installed packages are sent to
                            // the cloud scan.
                            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                scanApps.add(cloudScanManager.scanPackage(packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir));
                            }
                        }
                    }
                    subscriber.a(scanApps);
                    subscriber.s_();
                } catch (Exception | NoSuchMethodError e) {
                    subscriber.a(e);
                }
            }
        });
    }

    @Override
    public f_2<f> runCloudScan() {
        return f_2.a(new f_2.a_2<f>() {
            @Override
            public void a(l<? super f> subscriber) {
                // wait until the running cloud scan has finished
                while (isScanning()) {
                }
                f result = cloudScanManager.getCloudScanResult();
                // On failure result.c() goes into the error message, and no result is emitted.
                if (result.b()) {
                    subscriber.a(result);
                    subscriber.s_();
                } else {
                    Analytics.appsFlyer().onEvent("云查杀扫描失败");
                    subscriber.a(new Throwable("cloud scan error : " + result.c()));
                }
            }
        });
    }

    @Override
    public f_2<Security> wrapSecurity(Security security) {
        return f_2.a(security);
    }

    @Override
    public f_2<List<Security>> cleanCacheJunk(List<Security> securities) {
        // The scan time is stored before any check, so an empty list or API 21+ still updates it.
        trayPrefs.b("cache_junk_scan_time", System.currentTimeMillis());
        f_2<List<Security>> result;
        // With an empty list or on API 21 and later, f_2.c() is returned and nothing is freed.
        if (securities.isEmpty() || Build.VERSION.SDK_INT >= 21) {
            result = f_2.c();
        } else {
            result = f_2.a(new f_2.a_2<List<Security>>() {
                @Override
                public void a(l<? super List<Security>> subscriber) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    StatFs sf = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                    try {
                        // Looked up again here, so this path does not depend on the constructor's
                        // lookup succeeding.
                        freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                        // Asks for the whole data partition's size. The long cast comes first, so
                        // the int product cannot overflow. For example, 2,000,000 blocks × 4096
                        // bytes is 8,192,000,000, well above Integer.MAX_VALUE (2,147,483,647).
                        freeStorageMethod.invoke(packageManager, (long) sf.getBlockCount() * sf.getBlockSize(), new IPackageDataObserver.Stub() {
                            @Override
                            public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
                                latch.countDown();
                            }
                        });
                        // Blocks until onRemoveCompleted runs. Only then is an empty list emitted
                        // and the stream completed.
                        latch.await();
                        subscriber.a(new ArrayList<Security>());
                        subscriber.s_();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.a(e);
                    }
                }
            });
        }
        return result;
    }

    @Override
    public f_2<List<Security>> mergeScanResults(f_2<List<Security>> virus, f_2<List<Security>> junks) {
        return f_2.a(virus, junks)
                   .b(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> cleanBookmarks() {
        return f_2.a(new f_2.a_2<Security>() {
            @Override
            public void a(l<? super Security> subscriber) {
                try {
                    // The delete runs only below API 23. A Security is still emitted on every
                    // version, so the caller's sequence always goes on.
                    if (Build.VERSION.SDK_INT < 23) {
                        resolver.delete(Uri.parse("content://browser/bookmarks"), "bookmark = 0", null);
                    }
                    subscriber.a(new Security());
                    subscriber.s_();
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        }).b(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> cleanSearchHistory() {
        return f_2.a(new f_2.a_2<Security>() {
            @Override
            public void a(l<? super Security> subscriber) {
                try {
                    if (Build.VERSION.SDK_INT < 23) {
                        // A null selection deletes every row of searches.
                        resolver.delete(Uri.parse("content://browser/searches"), null, null);
                    }
                    subscriber.a(new Security());
                    subscriber.s_();
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        }).b(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<Security> cleanClipboard() {
        return f_2.a(new f_2.a_2<Security>() {
            @Override
            public void a(l<? super Security> subscriber) {
                try {
                    // Replaces the clip with a plain-text clip whose label and text are both null.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
                    subscriber.a(new Security());
                    subscriber.s_();
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        }).b(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<String> placeholderJunkSize() {
        return f_2.a("")
                   .b(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<String> placeholderScanJunk() {
        return f_2.a("")
                   .b(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setCloudScanApps(List<e> cloudScanApp) {
        cloudScanManager.setScanApps(cloudScanApp);
    }

    @Override
    public boolean isScanning() {
        return cloudScanManager.isScanning();
    }

    @Override
    public void setScanning(boolean scanning) {
        cloudScanManager.setScanning(scanning);
    }

    @Override
    public f_2<String> placeholderScanDelay() {
        // Passes 500 ms where the other placeholders pass 200 ms.
        return f_2.a("")
                   .b(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public f_2<String> emptyStringAfterDelay(int millis) {
        return f_2.a("").b(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getVirusNum() {
        return trayPrefs.a("virus_num", 0);
    }

    @Override
    public void setVirusNum(int virusNum) {
        trayPrefs.b("virus_num", virusNum);
    }

    @Override
    public int getPrivacyNum() {
        return trayPrefs.a("privacy_num", 0);
    }

    @Override
    public void setPrivacyNum(int privacyNum) {
        trayPrefs.b("privacy_num", privacyNum);
    }

    @Override
    public boolean isFirstClean() {
        // Defaults to true until set, as do the two click-first flags.
        return trayPrefs.a("is_first_clean", true);
    }

    @Override
    public void setFirstClean(boolean firstClean) {
        trayPrefs.b("is_first_clean", firstClean);
    }

    @Override
    public int getCleanTimes() {
        return trayPrefs.a("clean_times", 0);
    }

    @Override
    public void setCleanTimes(int cleanTimes) {
        trayPrefs.b("clean_times", cleanTimes);
    }

    @Override
    public boolean isClickRate() {
        return trayPrefs.a("is_click_rate", false);
    }

    @Override
    public void setClickRate(boolean clickRate) {
        trayPrefs.b("is_click_rate", clickRate);
    }

    @Override
    public int getSafeScanTimes() {
        return trayPrefs.a("safe_scan_times", 0);
    }

    @Override
    public void setSafeScanTimes(int safeScanTimes) {
        trayPrefs.b("safe_scan_times", safeScanTimes);
    }

    @Override
    public boolean isAppLockClickFirst() {
        return trayPrefs.a("applock_click_first", true);
    }

    @Override
    public void setAppLockClickFirst(boolean appLockClickFirst) {
        trayPrefs.b("applock_click_first", appLockClickFirst);
    }

    @Override
    public boolean isBrowseClickFirst() {
        return trayPrefs.a("browse_click_first", true);
    }

    @Override
    public void setBrowseClickFirst(boolean browseClickFirst) {
        trayPrefs.b("browse_click_first", browseClickFirst);
    }

    @Override
    public boolean isBatteryLockIgnored() {
        return trayPrefs.a("is_click_battery_lock_ignore", false);
    }

    @Override
    public void setBatteryLockIgnored(boolean batteryLockIgnored) {
        trayPrefs.b("is_click_battery_lock_ignore", batteryLockIgnored);
    }

    @Override
    public int getContinueDays() {
        return trayPrefs.a("continue_day", 0);
    }

    @Override
    public void setContinueDays(int continueDays) {
        trayPrefs.b("continue_day", continueDays);
    }

    @Override
    public int getSolvedProblemNum() {
        return trayPrefs.a("SOLVE_PROBLEM_NUM", 0);
    }

    @Override
    public void setSolvedProblemNum(int solvedProblemNum) {
        trayPrefs.b("SOLVE_PROBLEM_NUM", solvedProblemNum);
    }

    @Override
    public int getPrivacyAllNum() {
        return trayPrefs.a("KEY_PRIVACY_ALL_NUM", 0);
    }

    @Override
    public void setPrivacyAllNum(int privacyAllNum) {
        trayPrefs.b("KEY_PRIVACY_ALL_NUM", privacyAllNum);
    }

    @Override
    public void setJunkSize(String junkSize) {
        // "0MB" is stored as an empty string. Any other value, such as "12.5MB", is stored as it
        // is.
        String size = "0MB".equals(junkSize) ? "" : junkSize;
        trayPrefs.b("KEY_JUNK_SIZE", size);
    }

    @Override
    public void setScanJunkSize(String junkSize) {
        // Same "0MB" rule as setJunkSize, but under its own key.
        String size = "0MB".equals(junkSize) ? "" : junkSize;
        trayPrefs.b("KEY_SCAN_JUNK_SIZE", size);
    }

    @Override
    public void setScanPrivacyAllNum(int scan_privary_all_num) {
        trayPrefs.b("KEY_SCAN_PRIVARY_ALL_NUM", scan_privary_all_num);
    }

    @Override
    public void setScanPrivacyVirusNum(int scan_privary_virus_num) {
        trayPrefs.b("KEY_SCAN_PRIVARY_VIRUS_NUM", scan_privary_virus_num);
    }

    @Override
    public void setFirstFeedbackDialogShown(boolean shown) {
        trayPrefs.b("KEY_FIRST_FEEDBACK_DIALOG_SHOW", shown);
    }

    @Override
    public boolean isFeedbackDialogShown() {
        return trayPrefs.a("KEY_FIRST_FEEDBACK_DIALOG_SHOW", false);
    }

    @Override
    public void incrementMainExitTimes() {
        // A missing key reads as 0, so the first call stores 1.
        int times = getMainExitTimes();
        trayPrefs.b("KEY_MAIN_EXIT_TIMES", times + 1);
    }

    @Override
    public int getMainExitTimes() {
        return trayPrefs.a("KEY_MAIN_EXIT_TIMES", 0);
    }

    @Override
    public boolean isMainExitJunkCleanDialogShown() {
        return trayPrefs.a("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", false);
    }

    @Override
    public void setMainExitJunkCleanDialogShown(boolean shown) {
        trayPrefs.b("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", shown);
    }

    /**
     * Called by JunkScanAction. Each package gets its own observer, which adds one Security with
     * the app name, package name and cache size. If the constructor lookup failed, invoke throws
     * on the null method and the error goes to the subscriber.
     */
    void scanPackageCacheSizes(final l subscriber) {
        List<String> packageNames = AppIconHelper.getInstalledPackageNames();
        final List<Security> sizes = new ArrayList<>();
        try {
            for (final String packageName : packageNames) {
                getPackageSizeMethod.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {

                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                        Security security = new Security();
                        security.setAppName(AppIconHelper.getAppName(packageName));
                        security.setPackageName(packageName);
                        security.setCacheSize(pStats.cacheSize);
                        sizes.add(security);
                    }
                });
            }

            subscriber.a(sizes);
            subscriber.s_();
        } catch (Exception e) {
            subscriber.a(e);
            e.printStackTrace();
        }
    }
}
