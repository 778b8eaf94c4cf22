/*
 * Pairs an app-lock presenter with its view: the view receives the presenter through
 * ResultCallback.onResult and is told in onAppChanged which package to lock, along with the
 * password style, the intruder switch and the wrong-attempt count.
 */
package com.free.innovations.mobile.security.antivirus.service;

import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class ServiceContract {

    interface ServicePresenter extends VisibilityListener {
        void commitPendingValue();

        void setLockListener(IntruderPhoto photo);

        long getLockTimeout();

        int getLockState();

        void setLockMode(int state);
    }

    interface ServiceView extends ResultCallback<ServicePresenter> {
        void onAppChanged(String pkg, Integer type, boolean lock, int mode);
    }

}
