/*
 * Defines the scan settings screen as two sides. The view receives its presenter through onResult
 * and shows each feature's on or off state. The presenter reads and writes those settings, the
 * temperature unit and the virus database details.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

public interface ScanSettingsContract {

    /**
     * Each toggle method sets one switch or panel on screen, while showNotificationMode takes the
     * mode as a plain int and showDatabaseCheckResult takes no value.
     */
    public interface ScanSettingsView extends ResultCallback<ScanSettingsPresenter> {
        void showDatabaseCheckResult();

        void showNotificationMode(int mode);

        /**
         * The float ball launch mask and the security widget have toggles here but no matching
         * setter in the presenter.
         */
        void toggleFloatBallLaunchMask(boolean enabled);

        void toggleSecurityWidget(boolean enabled);

        void toggleAutoClean(boolean enabled);

        void toggleFloatBall(boolean enabled);

        void toggleFloatBallLaunch(boolean enabled);

        void toggleWifiAutoScan(boolean enabled);

        void toggleNotificationBar(boolean enabled);

        void toggleChargeMaster(boolean enabled);

        void toggleChargeDialog(boolean enabled);

        /**
         * Real time has a presenter setter, setRealTimeEnabled, as well as this toggle.
         */
        void toggleRealTime(boolean enabled);
    }

    /**
     * The presenter exposes both readers and setters. Most setters (charge dialog, charge master,
     * float ball launch, wifi auto scan, float ball, notification bar, auto clean) have a toggle
     * method on the same subject in ScanSettingsView.
     */
    public interface ScanSettingsPresenter extends Toggleable {
        void checkVirusDatabase();

        String getTemperatureUnit();

        String[] getTemperatureUnits();

        String getDatabaseVersion();

        String getTemperatureUnitTitle();

        /**
         * closeNotificationBar and showNotificationBar take no flag, unlike
         * setNotificationBarEnabled, which takes the on or off value.
         */
        void closeNotificationBar();

        boolean isFloatBallEnabled();

        /**
         * Read and written as a pair, and no view method in this interface reflects the flag.
         */
        boolean isUsageAccessSettingsIgnored();

        void showNotificationBar();

        void setRealTimeEnabled(boolean enabled);

        void setChargeDialogEnabled(boolean enabled);

        void setChargeMasterEnabled(boolean enabled);

        void setFloatBallLaunchEnabled(boolean enabled);

        void setUsageAccessSettingsIgnored(boolean enabled);

        void setWifiAutoScanEnabled(boolean enabled);

        void setFloatBallEnabled(boolean enabled);

        void setTemperatureUnit(String unit);

        void setNotificationBarEnabled(boolean enabled);

        void setAutoCleanEnabled(boolean enabled);
    }
}
