// Stand-in for the Facebook mediation adapter of Google Mobile Ads (an ad service, not rebuilt): it only builds the extras bundle.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public class FacebookAdapter {

    public static class FacebookExtrasBundleBuilder {

        private boolean expandableIcon;

        public FacebookExtrasBundleBuilder setNativeAdChoicesIconExpandable(boolean expandable) {
            this.expandableIcon = expandable;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("nativeAdChoicesIconExpandable", expandableIcon);
            return bundle;
        }
    }
}
