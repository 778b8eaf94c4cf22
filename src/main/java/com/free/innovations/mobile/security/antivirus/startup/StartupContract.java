/*
 * Groups the two smart lock interfaces: the presenter side receives its SmartLockView through
 * ResultCallback, and the view side adds setEnabled to the VisibilityListener callbacks that
 * StartFullActivity calls as onShow and onHide.
 */
package com.free.innovations.mobile.security.antivirus.startup;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public interface StartupContract {

    interface SmartLockPresenter extends ResultCallback<SmartLockView> {
    }

    interface SmartLockView extends VisibilityListener {

        void setEnabled(boolean enabled);

    }

}
