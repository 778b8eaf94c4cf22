/*
 * Pairs a permission view that can start and stop an animation and show a guide with a presenter
 * that is told when it is hidden and when permission is requested.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class NotifyPermissionContract {

    interface NotifyPermissionView extends ResultCallback<NotifyPermissionPresenter> {
        void startAnimation();

        void stopAnimation();

        void showGuide();
    }

    interface NotifyPermissionPresenter extends VisibilityListener {

        void onHide();

        void onPermissionRequested();

    }

}
