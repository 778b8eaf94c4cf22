package com.free.innovations.mobile.security.antivirus.applocker.settings;

import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.base.common.Visibility;

/**
 * Contract between the app-lock settings screen and its logic. It exposes getters and setters for
 * lock settings plus intruder photo and failure counters, on top of Visibility.
 */
public interface AppLockView extends Visibility {
    int getMode();

    void setMode(int mode);

    void showPhoto(IntruderPhoto photo);

    void setPassword(String password);

    void setAppLockEnabled(boolean appLockEnabled);

    boolean matches(String password, String answer);

    String getPassword();

    void setLockTimeout(int lockTimeout);

    void setRelockEnabled(boolean relockEnabled);

    void setPhotoEnabled(boolean photoEnabled);

    boolean isAppLockEnabled();

    boolean isRelockEnabled();

    String getAnswer();

    int getPhotoCount();

    boolean isPhotoEnabled();

    int getIntruderCount();

    long getLastIntrudeTime();

    int getFailCount();

    boolean isPinEnabled();

    boolean isPatternEnabled();

    boolean isFingerprintEnabled();

    boolean isNotifyEnabled();

    boolean isVibrateEnabled();

    boolean isLocked();
}
