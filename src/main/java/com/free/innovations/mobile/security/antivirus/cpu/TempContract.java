/*
 * Pairs the CPU temperature screen with its presenter. TempView receives the reading, the app list
 * and scan progress, and TempPresenter exposes the cooling check, scans, boosting and unit setting
 * that the screen drives. TempView gets its presenter through the inherited ResultCallback, and
 * TempPresenter hears about visibility through VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.cpu;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

import java.util.List;

public interface TempContract {
    
    interface TempView extends ResultCallback<TempPresenter> {
        void showTemp(double temp);
        
        void showItems(List<AppItem> items);
        
        void onScanFinished();
        
        void onItemsSynced();
        
        void onItemsLoaded();
    }
    
    interface TempPresenter extends VisibilityListener {
        boolean isCoolingNeeded();
        
        void loadResults();
        
        void startScan(List<String> packages);
        
        void loadItems(List<AppItem> items);
        
        void recordCoolTime();
        
        void boostApps(List<AppItem> items);
        
        void readCpuTemp();
        
        /**
         * drop is the randomized drop in degrees Celsius, 2..4.
         */
        void setTempDrop(int drop);
        
        String getTempUnit();
    }
}
