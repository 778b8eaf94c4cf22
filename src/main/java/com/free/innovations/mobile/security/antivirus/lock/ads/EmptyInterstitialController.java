/*
 * Stands in when ads are disabled: load, show and destroy do nothing, and isReady always returns
 * false.
 */
package com.free.innovations.mobile.security.antivirus.lock.ads;

/**
 * 空的广告控制器
 */
public class EmptyInterstitialController extends InterstitialController {

    @Override
    public void load(InterstitialListener listener) {
    }

    @Override
    public void show() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
