/*
 * Defines the two sides of the notify app list screen used by NotifyListPresenter. The view takes
 * app lists, switch and mask state and the loading flag, and receives its presenter through
 * ResultCallback. The presenter adds filtering, enabling and a notify-state query on top of show
 * and hide.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

import java.util.List;

public class NotifyAppContract {

    interface NotifyAppView extends ResultCallback<NotifyAppPresenter> {

        void setAllowedApps(List<NotifyAppInfo> allowedApps);

        void setManagerSwitchChecked(boolean checked);

        void setDisturbApps(List<NotifyAppInfo> disturbApps);


        void setManagerSwitchClickable(boolean clickable);

        void showLoading(boolean visible);

        void setMaskVisible(boolean visible);

    }

    interface NotifyAppPresenter extends VisibilityListener {

        void onTextChanged(String query);

        void setEnabled(boolean isChecked);

        void onQueryChanged(String query);

        boolean isNotifyOn();

    }

}
