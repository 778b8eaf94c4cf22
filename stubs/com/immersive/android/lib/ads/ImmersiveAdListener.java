// Stand-in for the maker's ad SDK listener (an ad service, not rebuilt).
package com.immersive.android.lib.ads;

public abstract class ImmersiveAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
