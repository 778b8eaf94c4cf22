/*
 * Declares the state that app-lock screens read and write through a view that also reports its
 * visibility. It covers the password and its style, memo answer and position, the usage-access
 * prompt, intruder photo capture, and the private photo and safe message lock options.
 */
package com.free.innovations.mobile.security.antivirus.applocker.settings;

import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.base.common.Visibility;

public interface AppLockView extends Visibility {
    int getUnlockPasswordStyle();

    boolean isLockedAndNotSelf(String currentApp, String pkgName);

    String getForegroundPackage();

    boolean isPermissionGranted();

    void setPassword(String password);

    String getPassword();

    String getMemoAnswer();

    void setMemoAnswer(String answer);

    int getMemoPosition();

    void setMemoPosition(int pos);

    boolean isUsageAccessSettingsIgnored();

    void setUsageAccessSettingsIgnored(boolean ignored);

    boolean isIntrudersSwitchOn();

    int getIntrudersWrongNum();

    /**
     * Adds one intruder photo; the count of new photos is read and set separately through the pair
     * below.
     */
    void addPhotoItem(IntruderPhoto photo);

    long getIntrudersActivityShowTime();

    int getIntrudersNewPhotoCount();

    /**
     * Lets a caller overwrite the new-photo count, for example resetting it to 0.
     */
    void setIntrudersNewPhotoCount(int num);

    boolean isPrivatePhotoLockEnabled();

    boolean isPrivatePhotoLockScreenOff();

    boolean isPrivatePhotoUnlockEnabled();

    void setPrivatePhotoUnlockEnabled(boolean enabled);

    boolean isSafeMessageLockEnabled();

    boolean isSafeMessageLockScreenOff();

    boolean isSafeMessageUnlockEnabled();

    void setSafeMessageUnlockEnabled(boolean enabled);
}
