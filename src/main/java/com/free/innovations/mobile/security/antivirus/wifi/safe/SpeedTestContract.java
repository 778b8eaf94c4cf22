/*
 * Pairs the speed-test view and presenter interfaces. The view receives its presenter through
 * ResultCallback and renders the SSID, the animation, live and final speeds, and a result dialog.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

import java.util.List;

public class SpeedTestContract {

    interface SafeView extends ResultCallback<SpeedTestContract.SafePresenter> {

        void startAnimation();
        
        void showSsid(String ssid);
        
        void showResultDialog(String title, String message, List<String> messages);
        
        void showSpeed(double speed);
        
        void showFinalSpeed(double speed);
    }

    /**
     * Through VisibilityListener the presenter also gets the screen's show and hide events, which
     * SafePresenterImpl uses to start and clear its work.
     */
    interface SafePresenter extends VisibilityListener {
        void showNoConnection();

        void cancelTimer();

        void cancelDownload();
    }
}
