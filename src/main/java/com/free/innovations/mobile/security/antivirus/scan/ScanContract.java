/*
 * Groups the interface pairs that link scan screens to their presenters: the pair used by
 * BrowserHistoryCleanPresenter, a View/Presenter pair and a ScanView/ScanPresenter pair. Each view
 * side receives its presenter through ResultCallback or setPresenter, and ScanPresenterContract
 * and ScanPresenter take their show and hide calls from VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.Security;

import java.util.List;

public class ScanContract {

    /**
     * BrowserHistoryCleanPresenter passes itself to onResult from its constructor, so an
     * implementation receives the presenter before any scan starts.
     */
    interface ScanViewContract extends ResultCallback<ScanPresenterContract> {

        /**
         * Called on the main thread when bookmark cleaning completes and also when it fails.
         */
        void onVirusScanFinished();

        // called after the safe scan completes
        void initSettings();

    }

    /**
     * Declares nothing of its own; the onShow and onHide that BrowserHistoryCleanPresenter
     * overrides come from VisibilityListener.
     */
    interface ScanPresenterContract extends VisibilityListener {
    }

    /**
     * The one-key scan screen (ScanFragment), driven by ScanPresenter's ticks.
     */
    interface View {

        void setPresenter(Presenter presenter);

        void startVirusScan(boolean onlineScanEnabled);

        void updateProgress(int scanned, int total);

        void showScanningPackages(List<String> packages);

        void finishVirusScan(boolean safe, int count);

        void startPrivacyScan();

        void finishPrivacyScan(int count);

        void finishJunkScan(List<Security> list);

        void dismissExitDialog();

        void closeEndPage();

        void showScanResult(ScanResult result);
    }

    /**
     * Unlike ScanPresenterContract and ScanPresenter, this presenter does not extend
     * VisibilityListener and gets to its view through setPresenter.
     */
    interface Presenter {

        void start();

        void stop();

        boolean isStarted();

        void setCloudScanDone(boolean cloudScanDone);

        boolean isSafe();

        boolean isHistoryEmpty();

        int getScanCount();

        boolean isSettingsEnabled();

        void onTick();

        void setCurrentPath(String currentPath);

        void setTotalCount(int total);

        void setLastScanned(String lastScan);

        void setScannedCount(int count);

        int getEndPageId();
    }

    /**
     * ScanView and ScanPresenter are package-private, so only classes in this package can
     * implement or use them.
     */
    interface ScanView extends ResultCallback<ScanPresenter> {


        void showScanning();

        void showProgress(int value);

        void showCounts(int value, int total);

        void showScanResult(ScanResult scanResult);

        void showVirusPaths(List<String> paths);


        void showCloudScan(boolean cloud);


        void showSafeState(boolean overAll, int days);


        void showSecurityList(List<Security> map);


        void showResult();

        void showRecovery();
    }

    /**
     * Presenter side of ScanView, which receives it through ResultCallback<ScanPresenter>.
     */
    interface ScanPresenter extends VisibilityListener {

        void setActive(boolean state);

        boolean isActive();

        void setThreatCount(int count);

        void ignorePath(String path);

        boolean isSafe();

        boolean isHistoryEmpty();

        int getScanCount();

        void setCurrentIndex(int index);

        void trustPath(String path);

        boolean isSettingsEnabled();

        void onTick();


        int getEndPageId();
    }

}
