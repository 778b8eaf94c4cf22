/*
 * Defines the scan-and-clean contract: reactive scans of installed apps, app caches, browser
 * bookmarks, search history and the clipboard, matching clean operations, and getters and setters
 * for persisted counters and flags. Scans and cleans return RxJava 1 Observables, so their work
 * starts only when they are subscribed. The cloud scan runs in steps. First build the entries with
 * scanInstalledApps, hand them over with setCloudScanApps or add apps one by one with
 * addPackageToScan. Then call runCloudScan and turn its result into Security items with
 * mapCloudResult.
 */
package com.free.innovations.mobile.security.antivirus.scan.junk;

import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.trustlook.sdk.cloudscan.ScanResult;
import com.trustlook.sdk.data.PkgInfo;

import rx.Observable;

import java.util.List;

public interface CleanScanner {

    int getVirusNum();

    void setVirusNum(int virusNum);

    int getPrivacyNum();

    void setPrivacyNum(int privacyNum);

    boolean isFirstClean();

    void setFirstClean(boolean firstClean);

    int getCleanTimes();

    void setCleanTimes(int cleanTimes);

    boolean isClickRate();

    void setClickRate(boolean clickRate);

    int getSafeScanTimes();

    void setSafeScanTimes(int safeScanTimes);

    boolean isAppLockClickFirst();

    void setAppLockClickFirst(boolean appLockClickFirst);

    boolean isBrowseClickFirst();

    void setBrowseClickFirst(boolean browseClickFirst);

    boolean isBatteryLockIgnored();

    void setBatteryLockIgnored(boolean batteryLockIgnored);

    int getContinueDays();

    void setContinueDays(int continueDays);

    int getSolvedProblemNum();

    void setSolvedProblemNum(int solvedProblemNum);

    int getPrivacyAllNum();

    void setPrivacyAllNum(int privacyAllNum);

    boolean isFeedbackDialogShown();

    void setFirstFeedbackDialogShown(boolean shown);

    List<String> getSafePackageNames();

    void addPackageToScan(String packageName);

    Observable<Security> wrapSecurity(Security security);

    /**
     * Builds cloud-scan entries for non-system apps but does not store them; the list must reach
     * setCloudScanApps before runCloudScan can send it.
     */
    Observable<List<PkgInfo>> scanInstalledApps();

    void setCloudScanApps(List<PkgInfo> cloudScanApp);

    Observable<ScanResult> runCloudScan();

    /**
     * Like runCloudScan, but sends only the named app of the list (a null name sends them all).
     */
    Observable<ScanResult> runCloudScan(String packageName);

    Observable<Security> mapCloudResult(ScanResult cloudResult);

    /**
     * The flag lives in the shared cloud scan manager, so every scanner sees the same value;
     * runCloudScan spins while it is true.
     */
    boolean isScanning();

    void setScanning(boolean scanning);

    Observable<List<Security>> scanPackageCaches();

    /**
     * Items from both streams are passed on as they arrive, each one shifted 200 ms later.
     */
    Observable<List<Security>> mergeScanResults(Observable<List<Security>> virus, Observable<List<Security>> junks);

    Observable<Security> scanBookmarks();

    Observable<Security> scanSearchHistory();

    Observable<Security> scanClipboard();

    Observable<List<Security>> cleanCacheJunk(List<Security> securities);

    Observable<Security> cleanBookmarks();

    Observable<Security> cleanSearchHistory();

    Observable<Security> cleanClipboard();

    Observable<String> placeholderJunkSize();

    Observable<String> placeholderScanDelay();

    Observable<String> emptyStringAfterDelay(int millis);

    Observable<String> placeholderScanJunk();

    /**
     * Both junk-size setters store "0MB" as an empty string and any other value unchanged.
     */
    void setJunkSize(String junkSize);

    void setScanJunkSize(String junkSize);

    void setScanPrivacyAllNum(int scan_privary_all_num);

    void setScanPrivacyVirusNum(int scan_privary_virus_num);

    void incrementMainExitTimes();

    int getMainExitTimes();

    boolean isMainExitJunkCleanDialogShown();

    void setMainExitJunkCleanDialogShown(boolean shown);
}
