/*
 * Wraps a Google Mobile Ads banner view behind the BannerAdController contract: load builds a
 * fresh AdView for the second ad unit id and forwards its SDK events to the stored BannerListener,
 * showIn moves that view into a parent once isReady holds, and destroy tears both down. Each load
 * begins with destroy, so only one view and one listener are live at a time. The callbacks read
 * the listener field when they fire, so calling setListener or destroy after load changes or
 * silences delivery.
 */
package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.free.innovations.mobile.security.antivirus.lock.util.AdLogger;

/**
 * 横幅广告控制类
 */
public class BannerAdManager extends BannerAdController {

    /**
     * Kept exactly as passed in and used to construct each new AdView.
     */
    private Context context;
    private AdView adView;
    private String[] adUnitIds;

    /**
     * 配置广告参数
     *
     * @param context
     * @param adUnitIds      广告PlacementId
     */
    public void configure(Context context, String[] adUnitIds) {
        this.context = context;
        this.adUnitIds = adUnitIds;
    }

    /**
     * construction
     *
     * @param context
     * @param adUnitIds      广告PlacementId
     */
    public BannerAdManager(Context context,
                           String[] adUnitIds) {
        configure(context, adUnitIds);
    }

    /**
     * load ad with listener
     *
     * @param listener
     */
    @Override
    public void load(BannerListener listener) {
        // Clears the previous view and listener first; because destroy sets the listener to null,
        // the new listener must be stored only after this call.
        destroy();
        this.listener = listener;
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        // Only index 1 is read, so the array needs at least two entries; a one-entry array throws
        // ArrayIndexOutOfBoundsException here.
        adView.setAdUnitId(adUnitIds[1]);
        Bundle bundle = new FacebookAdapter.FacebookExtrasBundleBuilder()
                .setNativeAdChoicesIconExpandable(false).build();
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, bundle)
                .build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.debug("BannerAdsManager", "onAdLoaded");
                if (BannerAdManager.this.listener != null) {
                    BannerAdManager.this.listener.onLoaded(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdLogger.debug("BannerAdsManager", "onAdFailedToLoad");
                if (BannerAdManager.this.listener != null) {
                    // The error text carries the SDK code, so code 3 arrives as
                    // "onAdFailedToLoad:3".
                    BannerAdManager.this.listener.onFailed("onAdFailedToLoad:" + errorCode);
                }
            }

            @Override
            public void onAdOpened() {
                AdLogger.debug("BannerAdsManager", "onAdOpened");
                if (BannerAdManager.this.listener != null) {
                    BannerAdManager.this.listener.onOpened();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Only logged, because BannerListener has no method for this event.
                AdLogger.debug("BannerAdsManager", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                AdLogger.debug("BannerAdsManager", "onAdClosed");
                if (BannerAdManager.this.listener != null) {
                    BannerAdManager.this.listener.onClosed();
                }
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * 展示Banner
     *
     * @param bannerParent
     */
    @Override
    public void showIn(ViewGroup bannerParent) {
        // Does nothing until a view exists with no request in flight; the parent's old children
        // are removed so the banner becomes its only child.
        if (isReady()) {
            bannerParent.removeAllViews();
            bannerParent.addView(adView);
        }
    }

    /**
     * 广告准备
     *
     * @return
     */
    @Override
    public boolean isReady() {
        return adView != null && !adView.isLoading();
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        if (adView != null) {
            // Detaching the listener before destroying keeps the old view from calling back into
            // this controller after a newer load.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        listener = null;
    }

    @Override
    public void setListener(BannerListener listener) {
        this.listener = listener;
    }
}
