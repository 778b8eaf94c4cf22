/*
 * Declares the two sides of the clean screen. The presenter starts and tracks junk scans and
 * reports sizes. The view receives the presenter through ResultCallback, then gets each junk
 * category's items and running sizes, the boost app list and the current scan path.
 */
package com.free.innovations.mobile.security.antivirus.clean;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.model.BaseJunk;

import java.util.List;

public class CleanContract {
    interface CleanPresenter extends VisibilityListener {


        void stopScan();

        boolean isScanning();

        boolean isCleaning();

        void loadJunkData();

        void startScan(CleanService service);

        long getJunkSize(List<JunkType> types);

        void resetState();
    }

    interface CleanView extends ResultCallback<CleanPresenter> {

        void showTempItems(List<BaseJunk> items, long totalSize);

        /**
         * The presenter sends category 0 for temp, 1 for residual, 4 for cache and 5 for app junk
         * sizes.
         */
        void updateCategorySize(int category, long size);

        void showBoostItems(List<AppItem> items);

        void showResidualItems(List<BaseJunk> items, long totalSize);

        void showCacheItems(List<BaseJunk> items, long totalSize);

        void showScanPath(String path);

        void showAppItems(List<BaseJunk> items, long totalSize);

    }
}
