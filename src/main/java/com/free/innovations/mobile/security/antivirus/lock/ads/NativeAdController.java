/*
 * Drives a native ad from the Immersive ads library behind the NativeController contract: load
 * replaces any previous ad, forwards its loaded, failed and clicked events to the stored
 * NativeListener and starts loading. show makes the target layout visible and hands it to the
 * loaded ad, and destroy releases it. Each load begins with destroy, so only one ad and one
 * listener are live at a time.
 */
package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.immersive.android.lib.ads.ImmersiveAdListener;
import com.immersive.android.lib.ads.ImmersiveNativeAd;
import com.free.innovations.mobile.security.antivirus.lock.util.AdLogger;

/**
 * 原生广告控制类
 */
public class NativeAdController extends NativeController {

    private Context context;
    private ImmersiveNativeAd nativeAd;
    private String[] adUnitIds;

    /**
     * 配置广告参数
     *
     * @param context
     * @param adUnitIds      广告PlacementId
     */
    public void configure(Context context, String[] adUnitIds) {
        // Only the application context is kept, so the controller does not hold the caller's
        // Activity and any Context can build the ad.
        this.context = context.getApplicationContext();
        this.adUnitIds = adUnitIds;
    }

    /**
     * construction
     *
     * @param context
     * @param adUnitIds      广告PlacementId
     */
    public NativeAdController(Context context, String[] adUnitIds) {
        configure(context, adUnitIds);
    }


    @Override
    public void load(NativeListener listener) {
        // Clears the old ad and listener before the new listener is stored; a null argument, as
        // clearListener passes, leaves a fresh load running with no one notified.
        destroy();
        this.listener = listener;
        nativeAd = new ImmersiveNativeAd(context, adUnitIds);
        nativeAd.setImmersiveAdListener(new ImmersiveAdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.debug("NativeAdsManager", "=============onAdsLoaded==========>>>1:");
                if (NativeAdController.this.listener != null) {
                    NativeAdController.this.listener.onLoaded();
                }
            }

            @Override
            public void onAdFailed() {
                super.onAdFailed();
                AdLogger.debug("NativeAdsManager", "=============onLoadAdsError==========>>>1:");
                if (NativeAdController.this.listener != null) {
                    NativeAdController.this.listener.onFailed("onAdFailed");
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (NativeAdController.this.listener != null) {
                    NativeAdController.this.listener.onClicked();
                }
            }
        });
        nativeAd.load();
    }

    @Override
    public boolean show(int size, ViewGroup nativeLayout) {
        // Stays false, leaving the layout untouched, when no ad has finished loading.
        boolean success = false;
        if (isReady()) {
            // The layout is made visible before the library renders into it and stays visible even
            // if show returns false; size is passed through unchanged.
            nativeLayout.setVisibility(View.VISIBLE);
            success = nativeAd.show(size, nativeLayout);
        }
        return success;
    }

    @Override
    public boolean isReady() {
        return nativeAd != null && nativeAd.isLoaded();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        listener = null;
    }
}
