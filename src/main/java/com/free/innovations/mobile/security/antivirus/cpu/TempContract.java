package com.free.innovations.mobile.security.antivirus.cpu;

import com.fast.android.boostlibrary.model.AppInfo;
import com.free.innovations.mobile.security.antivirus.base.BasePresenter;
import com.free.innovations.mobile.security.antivirus.base.BaseView;

import java.util.List;

/**
 * Contract between the CPU temperature screen and its presenter.
 */
public interface TempContract {
    
    interface TempView extends BaseView<TempPresenter> {
        /**
         * temp is in Celsius. The view converts it for display using getTempUnit.
         */
        void showTemp(double temp);
        
        void showItems(List<AppInfo> items);
        
        void onScanFinished();
        
        void onItemsSynced();
        
        void onItemsLoaded();
    }
    
    interface TempPresenter extends BasePresenter {
        boolean isCoolingNeeded();
        
        void loadResults();
        
        void startScan(List<String> packages);
        
        void loadItems(List<AppInfo> items);
        
        void stopCooling();
        
        void boostApps(List<AppInfo> items);
        
        void readCpuTemp();
        
        /**
         * temp is the randomized drop in degrees Celsius, 2..4.
         */
        void setTempDrop(int temp);
        
        String getTempUnit();
    }
}
