package com.free.innovations.mobile.security.antivirus.service;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public class StateContract {

    /**
     * Implemented by FloatWindowService, which receives its StateView through onResult.
     */
    interface StatePresenter extends ResultCallback<StateView> {
        void showFloatWindow();

        void hideFloatWindow();

        void setWindowMode(int state);

        void checkAppLock();
    }

    /**
     * Besides onShow and onHide from VisibilityListener, the view gets the screen on and
     * off calls.
     */
    interface StateView extends VisibilityListener {
        void onScreenOn();

        void onScreenOff();
    }

}
