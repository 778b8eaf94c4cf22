package com.free.innovations.mobile.security.antivirus.wifi.boost;

import com.fast.android.boostlibrary.model.BoostItem;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;

import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostPolicy;

import d.l;

import java.util.List;

/**
 * 网络加速页面的Presenter
 */
public class WifiBoostPresenter
        implements AppIconCache.IconLoadCallback, BoostContract.BoostView {
    private BoostContract.BoostPresenter view;
    private BoostRepository cleaner;
    private WifiBoostPolicy wifiSource;

    private d.h.b_2 disposables;

    /**
     * The view must be non-null, because this presenter hands itself to it during construction,
     * before any other call.
     */
    public WifiBoostPresenter(BoostContract.BoostPresenter boostView,
            WifiBoostPolicy source,
            BoostRepository boostManager) {
        this.view = boostView;
        this.wifiSource = source;
        this.cleaner = boostManager;
        // 把自己交给view
        this.view.onResult(this);
        disposables = new d.h.b_2();
    }

    // 加速完成的时候，的操作
    @Override
    public void onCleanFinished() {
        // Stores the boost time in the same policy whose isBoostExpired is read by
        // hasCachedResult.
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
        disposables.a(
                cleaner.scanBoostItems(false)
                        .b(SchedulerProviderImpl.getInstance().computation())
                        .a(SchedulerProviderImpl.getInstance().mainThread())
                        .b(new l<List<BoostItem>>() {
                            @Override
                            public void s_() {

                            }

                            @Override
                            public void a(Throwable e) {

                            }

                            @Override
                            public void a(List<BoostItem> items) {
                                if (view != null) {
                                    view.onAppsLoaded(items);
                                }
                            }
                        }));
    }

    @Override
    public void startCleaning(List<String> workingAppSet,
            AppIconCache iconCache) {
        // This presenter is passed as the callback argument, next to the icon cache.
        wifiSource.startCleaning(workingAppSet, this, iconCache);
    }

    @Override
    public void loadIcons(List<BoostItem> items, AppIconCache iconCache) {
        wifiSource.loadIcons(items, this, iconCache);
    }

    @Override
    public void showApps(List<BoostItem> scanItems) {
        // Hands the items to the repository's boostApps; nothing is displayed here.
        cleaner.boostApps(scanItems);
    }

    /**
     * 获取消耗流量的app
     */
    @Override
    public List<BoostItem> sortItems(List<BoostItem> scanItems) {
        // The result comes from filterInternetApps, so it may be shorter than the input. Any
        // ordering is up to that call.
        return wifiSource.filterInternetApps(scanItems);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        disposables.c();
    }

    @Override
    public void onIconsLoaded() {
        if (view != null) {
            view.onLoadComplete();
        }
    }

    @Override
    public void onIconsFailed() {
        if (view != null) {
            // An icon failure asks the view to refresh rather than reporting an error.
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
