/*
 * Pairs the view and presenter interfaces of the scan result screen. ScanPresenterImpl implements
 * ScanPresenter and drives ScanView from its cleaning chain, passing integer state and step codes.
 * The view receives the presenter through ResultCallback when the presenter is constructed.
 * ScanPresenter is package-private, so only types in this package can name it, while ScanView is
 * public.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.Security;

public class ScanResultContract {

    public interface ScanView extends ResultCallback<ScanPresenter> {

        /**
         * Receives the code of the step being worked on as its stream subscribes:
         * ScanPresenterImpl passes 1, 3, 9, 5, 4, 6 or 7.
         */
        void showState(int state);

        void refreshList();

        /**
         * Called once a step has finished, with the same code its showState used, and is followed
         * by refreshList.
         */
        void updateStep(int step);

        void addIgnoredItem(String path);

        void clearView();

        void showComplete();

        void showRecovery();

        void showLoading();

    }

    interface ScanPresenter extends VisibilityListener {

        int getScanCount();

        void setCurrentIndex(int index);

        boolean isActive();

        void setActive(boolean active);

        void initScan();

        void advance();

        void scanItem(Security e);

        void trustPath(String path);

        int getThreatCount();

        void setThreatCount(int threatCount);

        void ignorePath(String path);

        void setAutoClean(boolean enable);

        void finishJunk();

        void finishCache();

        void finishAds();

        void finishMemory();

        void setLabel(String label);

        void refreshMemory();

        void removeApps();

        void scanMemory();

        void scanAds();

        ScanResult getScanResult();

    }

}
