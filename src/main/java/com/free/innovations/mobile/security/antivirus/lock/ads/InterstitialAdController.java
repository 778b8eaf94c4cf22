/*
 * Drives an interstitial from the Immersive ads library behind the InterstitialController
 * contract: load replaces any previous ad, wires its events to the stored InterstitialListener and
 * starts loading, show displays the ad once it reports loaded, and destroy releases it. The ad is
 * built only when the stored Context is an Activity. With any other Context, load leaves the ad
 * null, so isReady stays false, show does nothing and no callback ever fires.
 */
package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.app.Activity;
import android.content.Context;

import com.immersive.android.lib.ads.ImmersiveAdListener;
import com.immersive.android.lib.ads.ImmersiveInterstitialAd;
import com.free.innovations.mobile.security.antivirus.lock.util.AdLogger;

/**
 * 全屏广告控制类
 */
public class InterstitialAdController extends InterstitialController {

    /**
     * Held as given rather than as the application context, because load needs it to be an
     * Activity.
     */
    private Context context;
    private ImmersiveInterstitialAd interstitialAd;
    private String[] adUnitIds;


    /**
     * config with ad unit id
     *
     * @param context
     * @param adUnitIds
     */
    public void configure(Context context, String[] adUnitIds) {
        this.context = context;
        this.adUnitIds = adUnitIds;
    }

    /**
     * construction
     *
     * @param context
     * @param adUnitIds
     */
    public InterstitialAdController(Context context, String[] adUnitIds) {
        configure(context, adUnitIds);
    }

    /**
     * load ad with listener
     *
     * @param listener
     */
    @Override
    public void load(InterstitialListener listener) {
        // Runs first because destroy nulls the listener; with a null argument, as clearListener
        // passes, the old ad is dropped and a fresh load runs with no one notified.
        destroy();
        this.listener = listener;
        if (context instanceof Activity) {
            interstitialAd = new ImmersiveInterstitialAd((Activity) context, adUnitIds);
            interstitialAd.setImmersiveAdListener(new ImmersiveAdListener() {
                // Each callback calls the library's own handler first, then forwards to whichever
                // listener is stored at that moment.
                @Override
                public void onAdFailed() {
                    super.onAdFailed();
                    AdLogger.debug("InterstitialAdsManager", "=============onLoadAdsError==========>>>1:");
                    if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onFailed("onAdFailed");
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onClosed();
                    }
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onClicked();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLogger.debug("InterstitialAdsManager", "=============onAdsLoaded==========>>>1:");
                    if (InterstitialAdController.this.listener != null) {
                        InterstitialAdController.this.listener.onLoaded();
                    }
                }
            });
            interstitialAd.load();
        }
    }


    /**
     * show interstitial
     */
    @Override
    public void show() {
        // Guarded, so calling show before loading finishes, or after destroy, does nothing.
        if (isReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // With the field null, isReady is false until the next load builds a new ad.
            interstitialAd = null;
        }
        listener = null;
    }
}
