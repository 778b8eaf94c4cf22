package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

public interface ScanSettingsContract {

    /**
     * Each toggle method takes the switch's new state.
     */
    public interface ScanSettingsPresenter extends ResultCallback<ScanSettingsView> {
        void loadSettings();

        void selectEntry(int index);

        void toggleBadge(boolean enabled);

        void toggleChecked(boolean enabled);

        void toggleEntries(boolean enabled);

        void toggleLight(boolean enabled);

        void togglePopup(boolean enabled);

        void toggleShowIcon(boolean enabled);

        void toggleSound(boolean enabled);

        void toggleVibrate(boolean enabled);

        void toggleWifiOnly(boolean enabled);

        void toggleNotify(boolean enabled);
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
