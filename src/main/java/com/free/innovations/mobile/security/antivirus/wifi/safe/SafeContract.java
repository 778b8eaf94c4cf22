/*
 * Groups the two interfaces of the safe-check screen. The presenter adds scan start and
 * no-connection handling to the visibility callbacks. The view receives that presenter through
 * ResultCallback and renders the SSID, info lines, progress and completion.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class SafeContract {

    interface Presenter extends VisibilityListener {

        void startScan();

        void showNoConnection();
    }

    interface SafeCheckView extends ResultCallback<Presenter> {

        void showConnected(boolean connected);

        void showInfo(String info);

        void setInfoVisible(boolean visible);

        void setProgressVisible(boolean visible);

        void showSsid(String ssid);

        void showSecondaryInfo(String secondaryInfo);

        void showProgress(int percentage);

        void showScanComplete();
    }
}
