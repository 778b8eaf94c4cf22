/*
 * Defines the pair of interfaces that connect the end page's presenter and view. The view receives
 * its presenter through ResultCallback.onResult and exposes showContent to fill in the page. The
 * presenter turns feature switches and guides on or off, reports whether it is shown or hidden
 * through VisibilityListener, and supplies the ad controllers, lock configs and styles, the guide
 * position and response, and search URLs for hot words.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;

import java.util.List;

public class EndPageContract {
    /**
     * Package-private, so only code in this package can name the presenter type, while the public
     * view interface still refers to it.
     */
    interface EndPagePresenter extends VisibilityListener {

        void setWifiAutoScanEnabled(boolean enabled);

        void setAppLockGuide(boolean enabled);

        List<LockConfig> getLockConfigs();

        List<LockStyle> getLockStyles();

        InterstitialController getInterstitialController();

        NativeController getNativeController();

        /**
         * EndViewFragment uses this as the guide position only when its model's position is still
         * -1 after the icon animation ends.
         */
        int getGuidePosition();

        void setGalleryGuide(boolean enabled);

        void setMessageGuide(boolean enabled);

        void setCallNotifyEnabled(boolean enabled);

        void setMessageSecurityEnabled(boolean enabled);

        void setRated(boolean enabled);

        void setSmartLockEnabled(boolean enabled);

        GuideResponse getGuideResponse();

        String getSearchUrl(HotWord hotWord);
    }

    /**
     * Public so that fragments and activities outside this package can hand a presenter to the
     * view.
     */
    public interface EndPageView extends ResultCallback<EndPagePresenter> {
        void showContent();
    }
}
