/*
 * Runs the Wi-Fi boost screen's logic between a BoostContract.BoostPresenter, a BoostRepository
 * and a WifiBoostPolicy. At construction it hands itself to the given object through onResult.
 * refresh() then scans boostable apps through BoostRepository on the computation scheduler and
 * delivers the list on the main thread. Boost timing, icon loading and app filtering are delegated
 * to WifiBoostPolicy, and icon callbacks are forwarded back to the same receiver. Scan
 * subscriptions share one CompositeSubscription that onHide clears.
 */
package com.free.innovations.mobile.security.antivirus.wifi.boost;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;

import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostPolicy;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络加速页面的Presenter
 */
public class WifiBoostPresenter
        implements AppIconCache.IconLoadCallback, BoostContract.BoostView {
    private BoostContract.BoostPresenter view;
    private BoostRepository cleaner;
    private WifiBoostPolicy wifiSource;

    private rx.subscriptions.CompositeSubscription disposables;

    public WifiBoostPresenter(BoostContract.BoostPresenter boostView,
            WifiBoostPolicy source,
            BoostRepository boostManager) {
        this.view = boostView;
        this.wifiSource = source;
        this.cleaner = boostManager;
        // 把自己交给view
        this.view.onResult(this);
        disposables = new rx.subscriptions.CompositeSubscription();
    }

    // 加速完成的时候，的操作
    @Override
    public void onCleanFinished() {
        wifiSource.saveBoostTime();
    }

    // 是否上次加速时间已经超过间隔
    @Override
    public boolean hasCachedResult() {
        return wifiSource.isBoostExpired();
    }

    // 刷新那些需要加速的列表项
    @Override
    public void refresh() {
        // The subscription is added to disposables so that onHide can cancel a scan still in
        // flight.
        disposables.add(
                cleaner.scanBoostItems(false)
                        .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                        .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                        .subscribe(new Subscriber<List<AppItem>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed scan is reported as an empty list, so the receiver sees
                                // an empty result instead of an error.
                                if (view != null) {
                                    view.onAppsLoaded(new ArrayList<AppItem>());
                                }
                            }

                            @Override
                            public void onNext(List<AppItem> items) {
                                if (view != null) {
                                    view.onAppsLoaded(items);
                                }
                            }
                        }));
    }

    @Override
    public void startCleaning(List<String> workingAppSet,
            AppIconCache iconCache) {
        // Passes this object as the callback, so the outcome comes back through the
        // IconLoadCallback methods below.
        wifiSource.loadIcons(workingAppSet, this, iconCache);
    }

    @Override
    public void loadIcons(List<AppItem> items, AppIconCache iconCache) {
        wifiSource.fillItemIcons(items, this, iconCache);
    }

    @Override
    public void showApps(List<AppItem> scanItems) {
        cleaner.boostApps(scanItems);
    }

    /**
     * 获取消耗流量的app
     */
    @Override
    public List<AppItem> sortItems(List<AppItem> scanItems) {
        return wifiSource.filterInternetApps(scanItems);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // clear() unsubscribes everything but leaves the composite usable, so a later refresh()
        // can still add to it.
        disposables.clear();
    }

    /**
     * These three IconLoadCallback methods only forward to the receiver; this object is passed as
     * the callback in startCleaning and loadIcons.
     */
    @Override
    public void onIconsLoaded() {
        if (view != null) {
            view.onLoadComplete();
        }
    }

    @Override
    public void onIconsFailed() {
        if (view != null) {
            view.onRefreshRequested();
        }
    }

    @Override
    public void onItemIconsLoaded() {
        if (view != null) {
            view.onRetry();
        }
    }

}
