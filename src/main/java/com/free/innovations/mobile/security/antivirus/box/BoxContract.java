/*
 * Pairs a view that shows a result with a presenter that hears when the screen is shown or hidden,
 * and that starts, stops and exposes the native ad loader.
 */
package com.free.innovations.mobile.security.antivirus.box;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

public class BoxContract {
    interface View extends ResultCallback<Presenter> {

        void showResult();
    }

    interface Presenter extends VisibilityListener {

        /**
         * Load native ad.
         */
        void startShuffle(NativeController.NativeListener listener);

        void stopShuffle();

        NativeController getShuffle();
    }
}
