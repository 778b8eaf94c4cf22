package com.free.innovations.mobile.security.antivirus.applocker.locker;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

/**
 * SettingsView exposes a setter and a getter for each lock option. SettingsPresenter receives a
 * SettingsView through ResultCallback.
 */
public class SettingsContract {

    interface SettingsView extends Toggleable {
        void setLockType(int lockType);

        void setPatternLockEnabled(boolean isEnabled);

        void setNumberLockEnabled(boolean isEnabled);

        int getAutoLockTime();

        void setIntruderAlert(boolean isEnabled);

        boolean isShowTip();

        void setReLock(boolean isEnabled);

        int getIntruderCount();

        void setSnapshotEnabled(boolean isEnabled);

        boolean isPatternMode();

        boolean isNumberMode();

        boolean isIntruderAlertEnabled();

        boolean isReLockEnabled();
    }

    interface SettingsPresenter extends ResultCallback<SettingsView> {

        void loadSettings();
    }
}
