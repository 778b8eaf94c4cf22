/*
 * Pairs the presenter and view of the app-lock list screen. LockerPresenterImpl implements
 * LockerPresenter and hands itself to the view through ResultCallback.onResult in its constructor.
 * Because LockerPresenter extends VisibilityListener, the view's show and hide calls start and
 * cancel loading.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.service.source.Security;

import java.util.List;

public interface LockerContract {

    interface LockerPresenter extends VisibilityListener {
        void setLoaded(boolean loaded);

        void saveLockedApps(boolean toBeLocked, List<Security> securities);

        void verifyResetAnswer(boolean hasFingerprint, String answer);

        void setReLockEnabled(boolean reLockEnabled);

        void loadLockedApps();

        void setAccessEnabled(boolean enabled);

        String getResetQuestion();

        void setAddLockEnabled(boolean enabled);

        boolean isLockEnabled();

        int getIntrudersCount();

        boolean isPatternMode();

        /**
         * In LockerPresenterImpl this cancels only the installed-apps load, not the subscriptions
         * held in its composite.
         */
        void unsubscribe();
    }

    interface LockerView extends ResultCallback<LockerPresenter> {
        /**
         * lockedCount is the size of the locked list that was just saved, not securities.size().
         */
        void showSecurities(List<Security> securities, int lockedCount);

        void showLockedCount(int count);

        void showWrongCount(int count);

        void showEmpty();

        void showSaveSuccess();
    }
}
