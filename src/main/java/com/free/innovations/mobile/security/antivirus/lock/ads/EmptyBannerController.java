/*
 * Stands in when ads are disabled: every call does nothing and isReady always returns false, so no
 * banner appears.
 */
package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.view.ViewGroup;

/**
 * 空的广告控制器
 */
public class EmptyBannerController extends BannerAdController {

    @Override
    public void load(BannerListener listener) {
    }

    @Override
    public void showIn(ViewGroup bannerParent) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }

}
