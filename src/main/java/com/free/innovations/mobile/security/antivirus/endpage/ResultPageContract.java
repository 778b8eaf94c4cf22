/*
 * Declares the result page's view and presenter pair. The view only receives its presenter through
 * ResultCallback. The presenter loads, clears and updates card data, reports whether it is ready,
 * exposes the cards, the browser card, hot word search URLs and ad controllers, and gets show and
 * hide events through VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.BrowserItemCard;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;
import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

import java.util.List;

public interface ResultPageContract {
    /**
     * Has no methods of its own; its only role is receiving the presenter through ResultCallback.
     */
    interface ResultPageView extends ResultCallback<ResultPagePresenter> {

    }

    interface ResultPagePresenter extends VisibilityListener {

        void update(boolean withAnimation);

        List<CardBase> getCards();

        BrowserItemCard getBrowserItemCard();

        void clearData();

        void loadData();

        boolean isReady();

        String getSearchUrl(HotWord hotWord);

        NativeController getNativeController();

        InterstitialController getInterstitialController();
    }
}
