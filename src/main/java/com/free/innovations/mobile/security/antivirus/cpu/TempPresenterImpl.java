/*
 * Sits between the CPU temperature screen and its data sources. It forwards cooling checks,
 * temperature reads and app loading to the cooling model, boosting and the app scan to the boost
 * repository, and unit lookups to the settings store. Results from the model come back through the
 * listener callbacks and are passed to the view, each after a null check. Subscriptions for the
 * app scan are collected so that onHide can cancel them together with app loading.
 */
package com.free.innovations.mobile.security.antivirus.cpu;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.cpu.temperature.CoolingCallbacks;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class TempPresenterImpl implements
        TempContract.TempPresenter,
        CoolingCallbacks.Listener,
        AppIconCache.IconLoadCallback {
    
    private TempContract.TempView view;
    private CompositeSubscription subscriptions;
    private BoostRepository boostHelper;
    private final CpuCoolingPresenter coolingModel;
    private AppSettings settingsStore;
    
    public TempPresenterImpl(CpuCoolingPresenter coolingModel, AppSettings settingsStore,
                             BoostRepository boostHelper, TempContract.TempView view) {
        this.coolingModel = coolingModel;
        this.view = view;
        this.boostHelper = boostHelper;
        this.settingsStore = settingsStore;
        subscriptions = new CompositeSubscription();
        // Comes last in the constructor, so all fields are set before the view stores this
        // presenter and may start calling it.
        this.view.onResult(this);
    }
    
    @Override
    public void recordCoolTime() {
        coolingModel.recordCoolTime();
    }
    
    @Override
    public boolean isCoolingNeeded() {
        return coolingModel.isCoolDue();
    }
    
    @Override
    public void startScan(List<String> packages) {
        coolingModel.loadCpuApps(packages, this);
    }
    
    @Override
    public void onShow() {
    }
    
    @Override
    public void onHide() {
        coolingModel.cancelAppLoading();
        // CompositeSubscription.clear unsubscribes the pending scan but leaves the container
        // usable, so loadResults can still add to it later.
        subscriptions.clear();
    }
    
    @Override
    public void loadItems(List<AppItem> items) {
        coolingModel.loadAppDetails(items, this);
    }
    
    @Override
    public void boostApps(List<AppItem> items) {
        boostHelper.boostApps(items);
    }
    
    @Override
    public void loadResults() {
        // The scan runs on the computation scheduler and its results are delivered on the main
        // thread, where the view makes its UI calls.
        subscriptions.add(boostHelper.scanBoostItems(true)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppItem>>() {
                    @Override
                    public void onCompleted() {
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // A failed scan still calls showItems, with an empty list, so the view
                        // proceeds with nothing to cool.
                        if (view != null) {
                            view.showItems(new ArrayList<AppItem>());
                        }
                    }
                    
                    @Override
                    public void onNext(List<AppItem> items) {
                        if (view != null) {
                            view.showItems(items);
                        }
                    }
                }));
    }
    
    @Override
    public void readCpuTemp() {
        coolingModel.readCpuTemp(this);
    }
    
    @Override
    public void onTemperatureRead(double temp) {
        if (view != null) {
            view.showTemp(temp);
        }
    }
    
    /**
     * A finished icon load ends the scan on the view; a failed one makes the view request item
     * details, which come back through onItemIconsLoaded.
     */
    @Override
    public void onIconsLoaded() {
        if (view != null) {
            view.onScanFinished();
        }
    }
    
    @Override
    public void onIconsFailed() {
        if (view != null) {
            view.onItemsSynced();
        }
    }
    
    @Override
    public void onItemIconsLoaded() {
        if (view != null) {
            view.onItemsLoaded();
        }
    }
    
    @Override
    public void setTempDrop(int drop) {
        coolingModel.setRandomCoolTemp(drop);
    }
    
    @Override
    public String getTempUnit() {
        // Returns the unit string that TempActivity both displays and passes to
        // TemperatureUtil.isFahrenheit.
        return settingsStore.getTemperatureUnit();
    }
}
