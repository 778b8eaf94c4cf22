package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

/**
 * Links the scan screen to its presenter.
 */
public class ScanContract {

    /**
     * The view receives its presenter through onResult.
     */
    interface ScanViewContract extends ResultCallback<ScanPresenterContract> {

        /**
         * Called once the virus scan completes.
         */
        void onVirusScanFinished();

        // called after the safe scan completes
        void initSettings();

    }

    interface ScanPresenterContract extends VisibilityListener {
    }

}
