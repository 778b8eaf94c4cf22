/*
 * Hides the timer and the native ad loader behind one interface, so the presenter can poll
 * readiness and start or stop loading.
 */
package com.free.innovations.mobile.security.antivirus.box.model;

import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

import rx.Observable;

public interface BoxModel {
    Observable<Long> getTicks();

    void start(NativeController.NativeListener listener, String[] adID);

    boolean isRunning();

    void stop();

    NativeController getShuffle();
}
