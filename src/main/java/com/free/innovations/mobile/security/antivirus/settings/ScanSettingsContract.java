package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

public interface ScanSettingsContract {

    /**
     * Each toggle method takes the switch's new state.
     */
    public interface ScanSettingsPresenter extends ResultCallback<ScanSettingsView> {
        void showDatabaseCheckResult();

        void showNotificationMode(int mode);

        void toggleFloatBallLaunchMask(boolean enabled);

        void toggleSecurityWidget(boolean enabled);

        void toggleAutoClean(boolean enabled);

        void toggleFloatBall(boolean enabled);

        void toggleFloatBallLaunch(boolean enabled);

        void toggleWifiAutoScan(boolean enabled);

        void toggleNotificationBar(boolean enabled);

        void toggleChargeMaster(boolean enabled);

        void toggleChargeDialog(boolean enabled);

        void toggleRealTime(boolean enabled);
    }

    /**
     * The view exposes both readers and setters. Most setters (badge, checked, light, popup, icon,
     * sound, vibrate, wifi-only) have a toggle method on the same subject in
     * ScanSettingsPresenter.
     */
    public interface ScanSettingsView extends Toggleable {
        void clearSelection();

        String getDescription();

        String[] getEntries();

        String getStatusText();

        String getSummary();

        void hideLoading();

        boolean isEnabled();

        boolean isPopupEnabled();

        void reset();

        void setActive(boolean enabled);

        void setBadgeEnabled(boolean enabled);

        void setChecked(boolean enabled);

        void setLightEnabled(boolean enabled);

        void setPopupEnabled(boolean enabled);

        void setShowIcon(boolean enabled);

        void setSound(boolean enabled);

        void setTitle(String title);

        void setVibrate(boolean enabled);

        void setWifiOnly(boolean enabled);
    }
}
