/*
 * Implements CleanScanner on Android. Scans and cleans are deferred Observables that read or clear
 * the browser content provider, the clipboard and per-app cache sizes. The cloud virus scan is
 * delegated to the shared CloudScanManager singleton, and counters and flags are kept in an
 * AppPreferences store. Two hidden PackageManager methods are reached by reflection.
 * getPackageSizeInfo feeds scanPackageCacheSizes, which JunkScanAction calls when
 * scanPackageCaches is subscribed, and freeStorageAndNotify drives cleanCacheJunk. Work inside
 * each Observable.create block runs on the subscribing thread, while the delay operators move
 * emissions to RxJava's computation scheduler.
 */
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
import com.google.common.base.Preconditions;
import com.trustlook.sdk.cloudscan.ScanResult;
import com.trustlook.sdk.data.AppInfo;
import com.trustlook.sdk.data.PkgInfo;

import net.grandcentrix.tray.AppPreferences;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CleanScannerImpl implements CleanScanner {
    private Context context;
    private ContentResolver resolver;
    private ClipboardManager clipboardManager;
    private PackageManager packageManager;
    /**
     * Singleton returned by getInstance, so the app list and scanning flag are common to every
     * scanner instance.
     */
    private CloudScanManager cloudScanManager;
    /**
     * Looked up once in the constructor and reused for every package in scanPackageCacheSizes.
     */
    private Method getPackageSizeMethod;
    /**
     * Assigned in the constructor and assigned again by every cleanCacheJunk subscription before
     * it is invoked.
     */
    private Method freeStorageMethod;
    /**
     * Key-value store behind every counter and flag accessor below; a key never written returns
     * the default given at that call.
     */
    private AppPreferences trayPrefs;

    public CleanScannerImpl(Context context) {
        // Only the application context is kept, and every service below is taken from it;
        // checkNotNull throws NullPointerException if it is null.
        this.context = Preconditions.checkNotNull(context.getApplicationContext());
        resolver = this.context.getContentResolver();
        clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        packageManager = this.context.getPackageManager();
        trayPrefs = new AppPreferences(this.context);
        cloudScanManager = CloudScanManager.getInstance(context);
        // Both lookups share one try. If getPackageSizeInfo is missing, freeStorageAndNotify is
        // not looked up and both fields stay null. The exception is only printed, so construction
        // still succeeds.
        try {
            getPackageSizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getSafePackageNames() {
        // Returns AppIconHelper's installed-package list as is, with no filtering in this method.
        return AppIconHelper.getInstalledPackages();
    }

    @Override
    public Observable<Security> mapCloudResult(ScanResult cloudResult) {
        Observable<Security> just = null;
        // Returns null when cloudResult is null or not successful, so callers must check before
        // subscribing.
        if (cloudResult != null && cloudResult.isSuccess()) {
            // Each AppInfo of the result list becomes one Security, in list order; flatMap over
            // Observable.just acts here as a plain map.
            just = Observable.from(cloudResult.getList()).flatMap(new Func1<AppInfo, Observable<Security>>() {
                @Override
                public Observable<Security> call(AppInfo appInfo) {
                    Security security = new Security();
                    String pkgName = appInfo.getPackageName();
                    security.setPackageName(pkgName);
                    // The display name comes from a local lookup by package name, while score and
                    // virus name are copied from the cloud entry unchanged.
                    security.setAppName(AppIconHelper.getAppName(pkgName));
                    security.setScore(appInfo.getScore());
                    StringBuilder sbVirus = new StringBuilder();
                    // Each summary is formatted through the virus_content string resource and
                    // appended, so two summaries give two formatted pieces back to back.
                    for (String summary : appInfo.getSummary()) {
                        Logger.debug("TL", "appInfo.getSummary():" + summary);
                        sbVirus.append(context.getString(R.string.virus_content, summary));
                    }
                    String virusReport = sbVirus.toString();
                    // drop the last character of the joined report
                    security.setVirusDesc(TextUtils.isEmpty(virusReport) ? virusReport : virusReport.substring(0, virusReport.length() - 1));
                    security.setVirusName(appInfo.getVirusNameInCloud());
                    return Observable.just(security);
                }
            });
        }
        return just;
    }

    @Override
    public Observable<List<Security>> scanPackageCaches() {
        return Observable.create(JunkScanAction.create(this));
    }

    @Override
    public Observable<Security> scanBookmarks() {
        // From API 23 on, Observable.empty() is returned and the browser provider is never queried.
        return Build.VERSION.SDK_INT >= 23 ? Observable.empty() : Observable.create(new Observable.OnSubscribe<Security>() {
            @Override
            public void call(Subscriber<? super Security> subscriber) {
                try {
                    // Reads only rows whose bookmark flag is 0, the same rows cleanBookmarks
                    // deletes, taking their url and title.
                    Cursor cursor = resolver.query(Uri.parse("content://browser/bookmarks"), new String[]{"url", "title"}, "bookmark = 0", null, null);
                    if (cursor != null) {
                        Logger.debug("devuser", "cursor : " + cursor.getCount());
                        // Emits one Security per row; an empty cursor completes normally with no
                        // items.
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            security.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                            security.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                            subscriber.onNext(security);
                        }
                        cursor.close();
                        subscriber.onCompleted();
                    } else {
                        // A null cursor, as returned for an unknown provider, is reported through
                        // onError rather than as an empty result.
                        subscriber.onError(new Throwable("scanInternetHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureDrop();
    }

    @Override
    public Observable<Security> scanSearchHistory() {
        // Same API 23 cut-off as scanBookmarks: later versions get an empty Observable without any
        // query.
        return Build.VERSION.SDK_INT >= 23 ? Observable.empty() : Observable.create(new Observable.OnSubscribe<Security>() {
            @Override
            public void call(Subscriber<? super Security> subscriber) {
                try {
                    Cursor cursor = resolver.query(Uri.parse("content://browser/searches"), new String[]{"_id", "search", "date"}, null, null, null);
                    if (cursor != null) {
                        Logger.debug("devuser", "cursor : " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            Security security = new Security();
                            // Index 1 is the search column of the projection above; the search
                            // text is stored in the url field.
                            security.setUrl(cursor.getString(1));
                            subscriber.onNext(security);
                        }
                        cursor.close();
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Throwable("scanSearchHistory is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).onBackpressureDrop();
    }

    @Override
    public Observable<Security> scanClipboard() {
        return Observable.create(new Observable.OnSubscribe<Security>() {
            @Override
            public void call(Subscriber<? super Security> subscriber) {
                try {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    // sum counts the items whose text is non-empty; items carrying only a URI or
                    // intent have null text and are skipped.
                    int sum = 0;
                    CharSequence clipText = null;
                    if (clipData != null) {
                        int count = clipData.getItemCount();
                        for (int i = 0; i < count; i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            if (!TextUtils.isEmpty(item.getText())) {
                                if (clipText == null) {
                                    clipText = item.getText();
                                }
                                sum++;
                            }
                        }
                        // Example: three items with texts "", "abc" and "def" give a clip count of
                        // 2 and the clip text "abc".
                        if (sum > 0) {
                            Security security = new Security();
                            security.setClipCount(sum);
                            // The stored text comes from the first item that has text.
                            security.setClipText(clipText.toString());
                            subscriber.onNext(security);
                            subscriber.onCompleted();
                        } else {
                            // A clip without text items, or no clip at all, ends in onError rather
                            // than an empty completion, so subscribers see nothing found as an
                            // error.
                            subscriber.onError(new Throwable("scanClipContent is null"));
                        }
                    } else {
                        subscriber.onError(new Throwable("scanClipContent is null"));
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void addPackageToScan(String packageName) {
        // Adds one app to the shared cloud-scan list; system apps, unknown packages and packages
        // already listed are skipped there.
        cloudScanManager.addAppToScan(packageName);
    }

    @Override
    public Observable<List<PkgInfo>> scanInstalledApps() {
        return Observable.create(new Observable.OnSubscribe<List<PkgInfo>>() {
            @Override
            public void call(Subscriber<? super List<PkgInfo>> subscriber) {
                try {
                    // Runs at subscription and emits a single list built from every installed
                    // package.
                    List<PackageInfo> packageInfoList = AppIconHelper.getInstalledPackages(context);
                    List<PkgInfo> scanApps = new ArrayList<>();
                    for (PackageInfo packageInfo : packageInfoList) {
                        if (packageInfo != null && packageInfo.applicationInfo != null) {
                            // Only apps without FLAG_SYSTEM are included, the same filter
                            // CloudScanManager.addAppToScan applies.
                            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                // Each entry is built by the scan SDK from the package name and
                                // its public APK path.
                                scanApps.add(cloudScanManager.scanPackage(packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir));
                            }
                        }
                    }
                    subscriber.onNext(scanApps);
                    subscriber.onCompleted();
                } catch (Exception | NoSuchMethodError e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<ScanResult> runCloudScan() {
        // A null name sends every app in the shared list.
        return runCloudScan(null);
    }

    @Override
    public Observable<ScanResult> runCloudScan(final String packageName) {
        return Observable.create(new Observable.OnSubscribe<ScanResult>() {
            @Override
            public void call(Subscriber<? super ScanResult> subscriber) {
                // wait until the running cloud scan has finished
                while (isScanning()) {
                }
                // Blocks until the SDK returns. This Observable never sets the scanning flag
                // itself; callers drive it through setScanning.
                ScanResult result = cloudScanManager.getCloudScanResult(packageName);
                // On failure the error code goes into the error message, and no result is emitted.
                if (result.isSuccess()) {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } else {
                    // An analytics event is logged before the error is passed on.
                    Analytics.appsFlyer().onEvent("云查杀扫描失败");
                    subscriber.onError(new Throwable("cloud scan error : " + result.getError()));
                }
            }
        });
    }

    @Override
    public Observable<Security> wrapSecurity(Security security) {
        // Emits the given item once and completes, so a ready value can join the other Observable
        // chains.
        return Observable.just(security);
    }

    @Override
    public Observable<List<Security>> cleanCacheJunk(List<Security> securities) {
        // The scan time is written when this method is called, not on subscription, and it is
        // written even when the empty Observable is returned.
        trayPrefs.put("cache_junk_scan_time", System.currentTimeMillis());
        Observable<List<Security>> result;
        // With an empty list or on API 21 and later, Observable.empty() is returned and nothing is freed.
        if (securities.isEmpty() || Build.VERSION.SDK_INT >= 21) {
            result = Observable.empty();
        } else {
            result = Observable.create(new Observable.OnSubscribe<List<Security>>() {
                @Override
                public void call(Subscriber<? super List<Security>> subscriber) {
                    // One count, because the observer below is called once; await blocks the
                    // subscribing thread until that call.
                    final CountDownLatch latch = new CountDownLatch(1);
                    // StatFs on the data directory reports that partition's block count and block
                    // size.
                    StatFs sf = new StatFs(Environment.getDataDirectory().getAbsolutePath());
                    try {
                        // The lookup is repeated here, so this path still has the method when the
                        // constructor's first lookup failed and left the field null.
                        freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
                        // The request asks for the whole partition's size, block count times block
                        // size. The cast to long comes first so the product can't overflow int.
                        // For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000, above
                        // int's 2,147,483,647.
                        freeStorageMethod.invoke(packageManager, (long) sf.getBlockCount() * sf.getBlockSize(), new IPackageDataObserver.Stub() {
                            @Override
                            public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
                                latch.countDown();
                            }
                        });
                        latch.await();
                        // On success an empty list is emitted; how much was freed is not reported.
                        subscriber.onNext(new ArrayList<Security>());
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            });
        }
        return result;
    }

    @Override
    public Observable<List<Security>> mergeScanResults(Observable<List<Security>> virus, Observable<List<Security>> junks) {
        // merge passes items from both sources as they arrive, with no fixed order between them,
        // and delay moves each emission 200 ms later onto the computation scheduler.
        return Observable.merge(virus, junks)
                   .delay(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> cleanBookmarks() {
        return Observable.create(new Observable.OnSubscribe<Security>() {
            @Override
            public void call(Subscriber<? super Security> subscriber) {
                try {
                    // Only below API 23 are the rows that scanBookmarks reads deleted. An empty
                    // Security is emitted on every API level, so callers see the same success
                    // either way.
                    if (Build.VERSION.SDK_INT < 23) {
                        resolver.delete(Uri.parse("content://browser/bookmarks"), "bookmark = 0", null);
                    }
                    subscriber.onNext(new Security());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).delay(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> cleanSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<Security>() {
            @Override
            public void call(Subscriber<? super Security> subscriber) {
                try {
                    if (Build.VERSION.SDK_INT < 23) {
                        // A null selection deletes every row of the searches table.
                        resolver.delete(Uri.parse("content://browser/searches"), null, null);
                    }
                    subscriber.onNext(new Security());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).delay(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Security> cleanClipboard() {
        return Observable.create(new Observable.OnSubscribe<Security>() {
            @Override
            public void call(Subscriber<? super Security> subscriber) {
                try {
                    // Replaces the primary clip with a plain-text clip whose label and text are
                    // null. A later scanClipboard then finds no item with text and ends in
                    // onError.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));
                    subscriber.onNext(new Security());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).delay(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> placeholderJunkSize() {
        // Emits one empty string 200 ms after subscription; the value carries no data, only the
        // timing.
        return Observable.just("")
                   .delay(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> placeholderScanJunk() {
        return Observable.just("")
                   .delay(200L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setCloudScanApps(List<PkgInfo> cloudScanApp) {
        // Replaces the shared list's contents with the given entries; runCloudScan sends whatever
        // the list holds when it runs.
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
    public Observable<String> placeholderScanDelay() {
        // Same as the other placeholders, but the empty string comes 500 ms after subscription.
        return Observable.just("")
                   .delay(500L, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<String> emptyStringAfterDelay(int millis) {
        // millis is an int, so the longest delay is about 24.8 days (2,147,483,647 ms).
        return Observable.just("").delay(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getVirusNum() {
        return trayPrefs.getInt("virus_num", 0);
    }

    @Override
    public void setVirusNum(int virusNum) {
        trayPrefs.put("virus_num", virusNum);
    }

    @Override
    public int getPrivacyNum() {
        return trayPrefs.getInt("privacy_num", 0);
    }

    @Override
    public void setPrivacyNum(int privacyNum) {
        trayPrefs.put("privacy_num", privacyNum);
    }

    @Override
    public boolean isFirstClean() {
        // Reads true until a value is stored, as do applock_click_first and browse_click_first;
        // the other flags here default to false and the counters to 0.
        return trayPrefs.getBoolean("is_first_clean", true);
    }

    @Override
    public void setFirstClean(boolean firstClean) {
        trayPrefs.put("is_first_clean", firstClean);
    }

    @Override
    public int getCleanTimes() {
        return trayPrefs.getInt("clean_times", 0);
    }

    @Override
    public void setCleanTimes(int cleanTimes) {
        trayPrefs.put("clean_times", cleanTimes);
    }

    @Override
    public boolean isClickRate() {
        return trayPrefs.getBoolean("is_click_rate", false);
    }

    @Override
    public void setClickRate(boolean clickRate) {
        trayPrefs.put("is_click_rate", clickRate);
    }

    @Override
    public int getSafeScanTimes() {
        return trayPrefs.getInt("safe_scan_times", 0);
    }

    @Override
    public void setSafeScanTimes(int safeScanTimes) {
        trayPrefs.put("safe_scan_times", safeScanTimes);
    }

    @Override
    public boolean isAppLockClickFirst() {
        return trayPrefs.getBoolean("applock_click_first", true);
    }

    @Override
    public void setAppLockClickFirst(boolean appLockClickFirst) {
        trayPrefs.put("applock_click_first", appLockClickFirst);
    }

    @Override
    public boolean isBrowseClickFirst() {
        return trayPrefs.getBoolean("browse_click_first", true);
    }

    @Override
    public void setBrowseClickFirst(boolean browseClickFirst) {
        trayPrefs.put("browse_click_first", browseClickFirst);
    }

    @Override
    public boolean isBatteryLockIgnored() {
        return trayPrefs.getBoolean("is_click_battery_lock_ignore", false);
    }

    @Override
    public void setBatteryLockIgnored(boolean batteryLockIgnored) {
        trayPrefs.put("is_click_battery_lock_ignore", batteryLockIgnored);
    }

    @Override
    public int getContinueDays() {
        return trayPrefs.getInt("continue_day", 0);
    }

    @Override
    public void setContinueDays(int continueDays) {
        trayPrefs.put("continue_day", continueDays);
    }

    @Override
    public int getSolvedProblemNum() {
        return trayPrefs.getInt("SOLVE_PROBLEM_NUM", 0);
    }

    @Override
    public void setSolvedProblemNum(int solvedProblemNum) {
        trayPrefs.put("SOLVE_PROBLEM_NUM", solvedProblemNum);
    }

    @Override
    public int getPrivacyAllNum() {
        return trayPrefs.getInt("KEY_PRIVACY_ALL_NUM", 0);
    }

    @Override
    public void setPrivacyAllNum(int privacyAllNum) {
        trayPrefs.put("KEY_PRIVACY_ALL_NUM", privacyAllNum);
    }

    @Override
    public void setJunkSize(String junkSize) {
        // Example: "0MB" is stored as an empty string and "12MB" unchanged; a null argument is not
        // mapped and reaches put as null.
        String size = "0MB".equals(junkSize) ? "" : junkSize;
        trayPrefs.put("KEY_JUNK_SIZE", size);
    }

    @Override
    public void setScanJunkSize(String junkSize) {
        String size = "0MB".equals(junkSize) ? "" : junkSize;
        trayPrefs.put("KEY_SCAN_JUNK_SIZE", size);
    }

    @Override
    public void setScanPrivacyAllNum(int scan_privary_all_num) {
        trayPrefs.put("KEY_SCAN_PRIVARY_ALL_NUM", scan_privary_all_num);
    }

    @Override
    public void setScanPrivacyVirusNum(int scan_privary_virus_num) {
        trayPrefs.put("KEY_SCAN_PRIVARY_VIRUS_NUM", scan_privary_virus_num);
    }

    @Override
    public void setFirstFeedbackDialogShown(boolean shown) {
        // Shares its key with isFeedbackDialogShown, which reads false until this is called with
        // true.
        trayPrefs.put("KEY_FIRST_FEEDBACK_DIALOG_SHOW", shown);
    }

    @Override
    public boolean isFeedbackDialogShown() {
        return trayPrefs.getBoolean("KEY_FIRST_FEEDBACK_DIALOG_SHOW", false);
    }

    @Override
    public void incrementMainExitTimes() {
        // Read, then write the next value: a count never stored reads 0 and becomes 1, and 4
        // becomes 5.
        int times = getMainExitTimes();
        trayPrefs.put("KEY_MAIN_EXIT_TIMES", times + 1);
    }

    @Override
    public int getMainExitTimes() {
        return trayPrefs.getInt("KEY_MAIN_EXIT_TIMES", 0);
    }

    @Override
    public boolean isMainExitJunkCleanDialogShown() {
        return trayPrefs.getBoolean("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", false);
    }

    @Override
    public void setMainExitJunkCleanDialogShown(boolean shown) {
        trayPrefs.put("KEY_IS_MAIN_EXIT_JUNK_CLEAN_DIALOG_SHOWED", shown);
    }

    /**
     * Called by JunkScanAction. Each package gets its own observer, which adds one Security with
     * the app name, package name and cache size when the package has a cache. The list is emitted
     * once every observer has answered. If the constructor lookup failed, invoke throws
     * on the null method and the error goes to the subscriber.
     */
    void scanPackageCacheSizes(final Subscriber subscriber) {
        List<String> packageNames = AppIconHelper.getInstalledPackages();
        final List<Security> sizes = new ArrayList<>();
        // The latch starts at the package count, so await returns only after one callback per
        // package. With no packages it starts at 0 and an empty list is emitted at once.
        final CountDownLatch latch = new CountDownLatch(packageNames.size());
        try {
            for (final String packageName : packageNames) {
                // invoke returns without waiting. Results arrive later through the observer,
                // possibly on another thread, which is why every access to sizes is locked.
                getPackageSizeMethod.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {

                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                        try {
                            // Only packages reporting more than 0 bytes of cache are listed.
                            if (pStats.cacheSize > 0) {
                                Security security = new Security();
                                security.setAppName(AppIconHelper.getAppName(packageName));
                                security.setPackageName(packageName);
                                security.setCacheSize(pStats.cacheSize);
                                synchronized (sizes) {
                                    sizes.add(security);
                                }
                            }
                        } finally {
                            // Counting down in finally keeps the count right even if building the
                            // entry throws, so await never waits for a callback that has already
                            // come.
                            latch.countDown();
                        }
                    }
                });
            }

            latch.await();
            synchronized (sizes) {
                // The list itself is handed to the subscriber, not a copy.
                subscriber.onNext(sizes);
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
            e.printStackTrace();
        }
    }
}
