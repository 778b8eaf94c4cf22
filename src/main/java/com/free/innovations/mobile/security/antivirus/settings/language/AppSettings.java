package com.free.innovations.mobile.security.antivirus.settings.language;

import com.free.innovations.mobile.security.antivirus.base.common.Visibility;

/**
 * App-wide flags and language selection. Several presenter methods with unrelated names write
 * these flags, so trace callers by the setter they reach.
 */
public interface AppSettings extends Visibility {
    String getLanguageCode();

    String getLanguageName();

    String[] getSupportedLanguages();

    boolean isAntivirusEnabled();

    boolean isAutoUpdateEnabled();

    boolean isBatteryAlertEnabled();

    boolean isCpuAlertEnabled();

    boolean isFirstLaunch();

    boolean isLowMemoryAlertEnabled();

    boolean isNotificationEnabled();

    boolean isShortcutEnabled();

    boolean isWifiAlertEnabled();

    void setAntivirusEnabled(boolean enabled);

    void setAutoUpdateEnabled(boolean enabled);

    void setBatteryAlertEnabled(boolean enabled);

    void setCpuAlertEnabled(boolean enabled);

    void setLanguageCode(String languageCode);

    void setLowMemoryAlertEnabled(boolean enabled);

    void setNotificationEnabled(boolean enabled);

    void setShortcutEnabled(boolean enabled);

    void setWifiAlertEnabled(boolean enabled);
}
