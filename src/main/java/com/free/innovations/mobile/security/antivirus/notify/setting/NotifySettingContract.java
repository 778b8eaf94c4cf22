/*
 * Defines the two sides of the notify app list screen. The screen side receives its controller
 * through ResultCallback. The controller adds filter, enable and notify-state calls on top of
 * VisibilityListener's show and hide.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

import java.util.List;

public class NotifySettingContract {

    /**
     * Presenter lists the calls made on the screen (lists, switch, mask, loading).
     * MessageAppPresenter implements Controller and drives it.
     */
    interface Presenter extends ResultCallback<Controller> {

        void setAllowedApps(List<NotifyAppInfo> allowedApps);

        void setManagerSwitchChecked(boolean checked);

        void setDisturbApps(List<NotifyAppInfo> disturbApps);


        void setManagerSwitchClickable(boolean clickable);

        void showLoading(boolean visible);

        void setMaskVisible(boolean visible);

    }

    /**
     * Implemented by MessageAppPresenter, which forwards each of these calls to NotifyHelper.
     */
    interface Controller extends VisibilityListener {

        void onTextChanged(String query);

        void setEnabled(boolean isChecked);

        void onQueryChanged(String query);

        /**
         * Returns the helper's current notify state directly, with no caching.
         */
        boolean isNotifyOn();

    }

}
