/*
 * Pairs a safe-browsing view that loads URLs with a presenter that receives URLs and visibility
 * callbacks; the view gets its presenter through onResult.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public interface SafeContract {

    interface SafeView extends ResultCallback<SafePresenter> {
        void loadUrl(String url);
    }

    interface SafePresenter extends VisibilityListener {
       void loadUrl(String url);

    }
}
