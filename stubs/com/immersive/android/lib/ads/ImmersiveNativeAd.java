// Stand-in for the maker's native ad (an ad service, not rebuilt): a load never fills and reports a failure.
package com.immersive.android.lib.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class ImmersiveNativeAd {

    private ImmersiveAdListener listener;

    public ImmersiveNativeAd(Context context, String[] adUnitIds) {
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

    public boolean show(int size, ViewGroup parent) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
