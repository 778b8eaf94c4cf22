package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.Security;

import java.util.List;

/**
 * Both nested interfaces are package-private, so only classes in this package can implement or use
 * them.
 */
public class ScanContract3 {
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

    interface ScanPresenter extends VisibilityListener {

        /**
         * ScanResultFragment-style views check isActive to ignore user actions while a clean runs.
         */
        void setActive(boolean state);

        boolean isActive();

        void setThreatCount(int count);

        void ignorePath(String path);

        boolean isSafe();

        boolean isHistoryEmpty();

        /**
         * Used as a row index after subtracting 1, so a count of zero gives index -1.
         */
        int getScanCount();

        void setCurrentIndex(int index);

        void trustPath(String path);

        boolean isSettingsEnabled();

        void onTick();


        int getEndPageId();
    }
}
