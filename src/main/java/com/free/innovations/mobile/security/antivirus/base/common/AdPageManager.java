/*
 * Declares how a page gets its ad controllers. It loads a native or interstitial controller for an
 * integer id and resolves that id to string arrays of ad ids. It also stores lists of native and
 * banner items and frees all of them in release.
 */
package com.free.innovations.mobile.security.antivirus.base.common;

import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;

import java.util.List;

public interface AdPageManager {
    void loadNativeAd(int id);

    void loadInterstitialAd(int id);

    void setNativeAds(List<LockConfig> ads);

    void setBannerAds(List<LockStyle> themesN);

    InterstitialController getInterstitialAd();

    NativeController getNativeAd();

    List<LockConfig> getNativeAds();

    List<LockStyle> getBannerAds();

    String[] getNativeAdIds(int id);

    String[] getInterstitialAdIds(int id);

    void release();
}
