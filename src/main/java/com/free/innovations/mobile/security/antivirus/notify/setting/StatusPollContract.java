package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

/**
 * Presenter is the screen side, told about ticks, the stop and the permission check. Poller is the
 * polling side.
 */
public class StatusPollContract {

    interface Presenter extends ResultCallback<Poller> {
        void onPollTick();

        void onPollingStopped();

        void onPermissionChecked();
    }

    interface Poller extends VisibilityListener {
        void startPolling();
    }

}
