/*
 * Drives the clean screen: it fetches the boost app list, runs a junk scan or replays cached scan
 * results, and forwards each category's items and sizes to the view. It registers itself with the
 * view in the constructor and with the scanner as result, size and state listener, so scanner
 * callbacks flow straight into view methods. Each view-updating callback is dropped while the data
 * source reports cleaning or after onHide has cleared the view. The Rx subscription for the boost
 * load is collected so that onHide and onFinished can cancel it.
 */
package com.free.innovations.mobile.security.antivirus.clean;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.clean.junk.JunkTypeCache;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkType;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.superx.android.cleanlibrary.clean.CleanService;
import com.superx.android.cleanlibrary.clean.JunkCleaner;
import com.superx.android.cleanlibrary.clean.JunkScanner;
import com.superx.android.cleanlibrary.model.BaseJunk;

import rx.subscriptions.CompositeSubscription;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class CleanPresenterImpl implements CleanContract.CleanPresenter,
        JunkCleaner.CleanListener, JunkScanner.ResultListener, JunkScanner.SizeListener, JunkScanner.StateListener {

    private BoostRepository boostLoader;

    private CleanDataSource dataSource;

    private CompositeSubscription subscriptions;

    private CleanContract.CleanView view;

    /**
     * Hands itself to the view at once, so the view has a presenter before any load or scan
     * starts.
     */
    public CleanPresenterImpl(BoostRepository repository, CleanDataSource source, CleanContract.CleanView view) {
        this.view = view;
        this.boostLoader = repository;
        this.dataSource = source;
        view.onResult(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void startScan(CleanService service) {
        // A null list from the cache is what sends this method to a fresh scan below.
        ArrayList<JunkType> data = JunkTypeCache.getInstance().getSelectedTypes(true);

        if (!isCleaning()) {
            // Replay reads indexes 4, 5, 0 and 1 directly, so the cached list must hold at least
            // six types; types 2 and 3 are not replayed. While cleaning, neither replay nor scan
            // happens.
            if (data != null) {
                // replay the cached scan results instead of scanning again
                onCacheFound(data.get(4).getJunks(), data.get(4).getSize());
                onAppJunkFound(data.get(5).getJunks(), data.get(5).getSize());

                onTempJunkFound(data.get(0).getJunks(), data.get(0).getSize());
                onResidualFound(data.get(1).getJunks(), data.get(1).getSize());
            } else {
                List<String> pkgList = new ArrayList<>();
                pkgList.add(DroidApplication.getAppContext().getPackageName());

                // The presenter is passed three times, as result, size and state listener, and the
                // list holds only this app's own package name.
                service.scanJunk(pkgList, this, this, this);
            }

        }
    }

    @Override
    public void onShow() {
        loadJunkData();
    }

    @Override
    public void onHide() {
        // Clearing cancels a boost load that is still running; nulling the view is what the null
        // checks in the callbacks rely on.
        subscriptions.clear();
        view = null;
    }

    @Override
    public void loadJunkData() {

        // The boost list is scanned on the computation scheduler and delivered on the main thread,
        // so showBoostItems runs on the UI thread. Completion and errors are ignored, so a failed
        // load leaves the view without a boost list.
        subscriptions.add(boostLoader.scanBoostItems(true)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<AppItem> boostItems) {
                        if (view != null) {
                            view.showBoostItems(boostItems);
                        }
                    }
                }));
    }

    @Override
    public void stopScan() {
        // Stores the last clean time in the data source; no scanner call is made here.
        dataSource.saveLastCleanTime();
    }

    @Override
    public boolean isScanning() {
        return dataSource.isCleanDue();
    }

    @Override
    public long getJunkSize(List<JunkType> types) {
        return dataSource.calculateTypesSize(types);
    }

    @Override
    public void resetState() {
        dataSource.clearJunkCache();
    }

    @Override
    public boolean isCleaning() {
        return dataSource.isCleaning();
    }


    /**
     * Writes the flag that each callback's isCleaning check reads, so passing true mutes all scan
     * updates to the view.
     */
    public void setAutoClean(boolean autoClean) {
        dataSource.setCleaning(autoClean);
    }

    /**
     * Calls startJunkScan on the data source; onAdEmpty is what reaches it.
     */
    public void releaseSource() {
        dataSource.startJunkScan();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 垃圾回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
        // Cancels the boost load if it is still running when the scanner reports it has finished.
        subscriptions.clear();
        // This calls dataSource.setCleaning(false). Every result callback below checks isCleaning()
        // before touching the view.
        setAutoClean(false);
    }

    @Override
    public void onTempJunkFound(List<BaseJunk> items, long totalSize) {
        if (!isCleaning() && view != null) {
            view.showTempItems(items, totalSize);
        }
    }

    @Override
    public void onTempJunkSize(long size) {
        if (!isCleaning() && view != null) {
            view.updateCategorySize(0, size);
        }
    }

    @Override
    public void onTempJunkEmpty() {
        if (!isCleaning() && view != null) {
            // An empty temp result still fills the category, with an empty list and size zero.
            view.showTempItems(new ArrayList<BaseJunk>(), 0);
        }
    }

    @Override
    public void onResidualFound(List<BaseJunk> items, long totalSize) {
        if (!isCleaning() && view != null) {
            view.showResidualItems(items, totalSize);
        }
    }

    @Override
    public void onResidualEmpty() {
        if (!isCleaning() && view != null) {
            view.showResidualItems(new ArrayList<BaseJunk>(), 0);
        }
    }

    @Override
    public void onResidualSize(long size) {
        if (!isCleaning() && view != null) {
            view.updateCategorySize(1, size);
        }
    }

    @Override
    public void onCacheFound(List<BaseJunk> items, long totalSize) {
        if (!isCleaning() && view != null) {
            view.showCacheItems(items, totalSize);
        }
    }

    @Override
    public void onAppJunkFound(List<BaseJunk> items, long totalSize) {
        if (!isCleaning() && view != null) {
            // The size shown is recomputed from the items by the data source, and the totalSize
            // passed in is not used.
            long size = dataSource.calculateJunkSize(items);
            view.showAppItems(items, size);
        }
    }

    @Override
    public void onScanPath(String path) {
        if (!isCleaning() && view != null) {
            view.showScanPath(path);
        }
    }

    @Override
    public void onCacheSize(long size) {
        if (!isCleaning() && view != null) {
            view.updateCategorySize(4, size);
        }
    }

    @Override
    public void onAppJunkSize(long size) {
        if (!isCleaning() && view != null) {
            view.updateCategorySize(5, size);
        }
    }

    @Override
    public void onCacheEmpty() {
        if (!isCleaning() && view != null) {
            // An empty cache report also empties the app junk category, so categories 4 and 5 both
            // end with no items.
            view.showCacheItems(new ArrayList<BaseJunk>(), 0);
            view.showAppItems(new ArrayList<BaseJunk>(), 0);
        }
    }

    @Override
    public void onAdSize(long size) {
    }

    @Override
    public void onAdEmpty() {
        // This is the only ad callback with an effect: it starts the data source's junk scan
        // through releaseSource.
        releaseSource();
    }

    @Override
    public void onAdScanEnd() {
    }

}
