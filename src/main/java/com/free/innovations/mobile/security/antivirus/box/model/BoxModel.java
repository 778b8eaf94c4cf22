package com.free.innovations.mobile.security.antivirus.box.model;

import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

import d.f_2;

/**
 * isRunning is polled on every tick to decide when the result can be shown.
 */
public interface BoxModel {
    f_2<Long> getTicks();

    void start(NativeController.NativeListener listener, String[] adID);

    boolean isRunning();

    void stop();

    NativeController getShuffle();
}
