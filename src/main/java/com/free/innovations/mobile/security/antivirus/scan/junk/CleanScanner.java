package com.free.innovations.mobile.security.antivirus.scan.junk;

import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.trustlook.sdk.a.f;
import com.trustlook.sdk.b.e;

import d.f_2;

import java.util.List;

/**
 * Scanning, cleaning and stored counters and flags for the junk, privacy and virus screens.
 */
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

    /**
     * Pairs with isFeedbackDialogShown; both read and write the same stored flag.
     */
    void setFirstFeedbackDialogShown(boolean shown);

    List<String> getSafePackageNames();

    /**
     * Adds one installed app to the list that the next runCloudScan sends.
     */
    void addPackageToScan(String packageName);

    f_2<Security> wrapSecurity(Security security);

    f_2<List<e>> scanInstalledApps();

    void setCloudScanApps(List<e> cloudScanApp);

    f_2<f> runCloudScan();

    f_2<Security> mapCloudResult(f cloudResult);

    boolean isScanning();

    void setScanning(boolean scanning);

    f_2<List<Security>> scanPackageCaches();

    /**
     * Joins the virus and junk results into one result for the screen.
     */
    f_2<List<Security>> mergeScanResults(f_2<List<Security>> virus, f_2<List<Security>> junks);

    f_2<Security> scanBookmarks();

    f_2<Security> scanSearchHistory();

    f_2<Security> scanClipboard();

    f_2<List<Security>> cleanCacheJunk(List<Security> securities);

    f_2<Security> cleanBookmarks();

    f_2<Security> cleanSearchHistory();

    f_2<Security> cleanClipboard();

    f_2<String> placeholderJunkSize();

    f_2<String> placeholderScanDelay();

    /**
     * Like the fixed placeholders, but the caller chooses the delay in milliseconds.
     */
    f_2<String> emptyStringAfterDelay(int millis);

    f_2<String> placeholderScanJunk();

    void setJunkSize(String junkSize);

    void setScanJunkSize(String junkSize);

    void setScanPrivacyAllNum(int scan_privary_all_num);

    void setScanPrivacyVirusNum(int scan_privary_virus_num);

    void incrementMainExitTimes();

    int getMainExitTimes();

    boolean isMainExitJunkCleanDialogShown();

    void setMainExitJunkCleanDialogShown(boolean shown);
}
