// Stand-in for the maker's interstitial ad (an ad service, not rebuilt): a load never fills and reports a failure.
package com.immersive.android.lib.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ImmersiveInterstitialAd {

    private ImmersiveAdListener listener;

    public ImmersiveInterstitialAd(Activity activity, String[] adUnitIds) {
    }

    public void setImmersiveAdListener(ImmersiveAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
