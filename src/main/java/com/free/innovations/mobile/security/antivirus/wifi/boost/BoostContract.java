/*
 * Both sides of the boost screen are defined here, named opposite to their roles. BoostFragment
 * calls BoostView to check the cache, sort, start cleaning, load icons and report completion.
 * BoostFragment itself implements BoostPresenter to receive loaded apps, completion and refresh or
 * retry requests. The BoostView reaches the fragment through the ResultCallback onResult method.
 */
package com.free.innovations.mobile.security.antivirus.wifi.boost;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

public class BoostContract {
    interface BoostView extends VisibilityListener {
        boolean hasCachedResult();
        void startCleaning(List<String> pkgNames, AppIconCache iconCache);
        List<AppItem> sortItems(List<AppItem> items);
        void loadIcons(List<AppItem> items, AppIconCache iconCache);
        void refresh();
        void showApps(List<AppItem> item);
        void onCleanFinished();
    }

    interface BoostPresenter extends ResultCallback<BoostView> {
        void onAppsLoaded(List<AppItem> items);
        void onLoadComplete();
        void onRefreshRequested();
        void onRetry();
    }
}
