package com.free.innovations.mobile.security.antivirus.applocker.locker;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

/**
 * LockerSettingPresenter exposes a setter and a getter for each lock option. LockerSettingView
 * receives a LockerSettingPresenter through ResultCallback.
 */
public class LockerSettingContract {

    /**
     * Package-private, as is LockerSettingView, so only classes in this package can implement or
     * reference them. Implementations also carry Toggleable's members.
     */
    interface LockerSettingPresenter extends Toggleable {
        void setLockType(int lockType);

        void setPatternLockEnabled(boolean isEnabled);

        void setNumberLockEnabled(boolean isEnabled);

        /**
         * Only read here. This interface has no setter for the auto-lock time.
         */
        int getAutoLockTime();

        void setIntruderAlert(boolean isEnabled);

        boolean isShowTip();

        void setReLock(boolean isEnabled);

        /**
         * Also read-only: no method here changes the intruder count.
         */
        int getIntruderCount();

        void setSnapshotEnabled(boolean isEnabled);

        boolean isPatternMode();

        boolean isNumberMode();

        boolean isIntruderAlertEnabled();

        boolean isReLockEnabled();
    }

    interface LockerSettingView extends ResultCallback<LockerSettingPresenter> {

        /**
         * The only method the view adds beyond ResultCallback's delivery of the presenter.
         */
        void dismissDialog();
    }
}
