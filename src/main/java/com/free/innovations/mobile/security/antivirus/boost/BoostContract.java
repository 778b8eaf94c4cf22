/*
 * Declares the view and presenter pair for the boost list. The presenter scans and boosts app
 * items and reports memory percentages. The view gets its presenter through onResult and shows
 * either the scanned items or the package names.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

import java.util.List;

public interface BoostContract {

    interface BoostView extends ResultCallback<Presenter>{

        void showItems(List<AppItem> targetItems);
        void showPackageNames(List<String> packageNames);
    }


    interface Presenter extends VisibilityListener {
        void recordBoostTime();
        boolean isBoostDue();
        // 开始扫描
        void loadItems();
        void boostApps(List<AppItem> selectItems);
        int getMemoryPercent();
        void loadPackageNames();

        int getRandomMemoryPercent();
        void setRandomMemoryPercent(int percent);
    }

}
