// Stand-in for the maker's native ad (an ad service, not rebuilt): a load never fills and reports a
// failure, unless a test's own call to setFill lets loads fill (with nothing to show).
package com.immersive.android.lib.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class ImmersiveNativeAd {

    private static boolean fill;

    private ImmersiveAdListener listener;
    private boolean loaded;

    /** Only a test's own call sets this. */
    public static void setFill(boolean fill) {
        ImmersiveNativeAd.fill = fill;
    }

    public ImmersiveNativeAd(Context context, String[] adUnitIds) {
    }

    public void setImmersiveAdListener(ImmersiveAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener != null && fill) {
                    listener.onAdLoaded();
                } else if (listener != null) {
                    listener.onAdFailed();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean show(int size, ViewGroup parent) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
