/*
 * Declares how the speed-check presenter and its view talk. The presenter adds cancellation, a
 * no-connection path and openSettings to the visibility callbacks. The view gets the presenter
 * through ResultCallback. For each check stage (connection, latency, network, encryption, signal,
 * final) it offers methods that show the stage in progress and show its WifiScanResult.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import java.util.List;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

public class SpeedContract {

    interface Presenter extends VisibilityListener {

        void onNoConnection();

        void cancelAll();

        void openSettings();
    }

    interface SpeedView extends ResultCallback<Presenter> {

        void resetViews();

        void setEnabled(boolean enabled);

        void setLoading(boolean loading);

        void stopLoading();

        void showSsid(String ssid);

        void showConnectionChecking();

        void showLatencyInfo(WifiScanResult info);

        void showConnectionResult(WifiScanResult info);

        void showNetworkInfo(WifiScanResult info);

        void showNetworkResult(WifiScanResult info);

        void showEncryptionInfo(WifiScanResult info);

        void showEncryptionResult(WifiScanResult info);

        void showSignalChecking();

        void showSignalInfo(WifiScanResult info);

        void showSignalResult(WifiScanResult info);

        void showFinalChecking();

        void showScanComplete();

        void showFinalInfo(WifiScanResult info);

        void showFinalResult(WifiScanResult info);

        /**
         * SpeedPresenter passes its collected riskTitle, riskSubtitle and riskItems list here when
         * it shows the risk.
         */
        void showRiskResult(String title,
                            String subtitle,
                            List<String> solutions);

        void showScanResult();

        /**
         * setVelocity and showSpeed both receive the speed read from the data source as a double.
         */
        void setVelocity(double velocity);

        void showSpeed(double speed);

        void showConnectionInfo(WifiScanResult wifiScanResult);

        void showLatencyResult(WifiScanResult wifiScanResult);
    }
}
