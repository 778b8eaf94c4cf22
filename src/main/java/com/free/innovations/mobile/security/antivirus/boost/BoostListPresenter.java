package com.free.innovations.mobile.security.antivirus.boost;

import com.fast.android.boostlibrary.model.BoostApp;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import d.l;
import d.m;

import java.util.List;

/**
 * Presenter for the boostable-app list. Repository results are delivered on
 * SchedulerProviderImpl's main thread.
 */
public class BoostListPresenter implements BoostContract.Presenter, AppIconCache.IconLoadCallback {

    private BoostContract.View2 view;
    private BoostRepository model;
    private d.h.b_2 subscriptions;


    public BoostListPresenter(BoostContract.View2 boostView, BoostRepository model) {
        this.view = boostView;
        this.model = model;
        this.view.onResult(this);
        subscriptions = new d.h.b_2();
    }

    @Override
    public void onShow() {

    }

    /**
     * Despite the name, this returns nothing. It clears the repository cache and then the
     * subscription holder.
     */
    @Override
    public void getLayoutResId() {
        model.clearCache();
        subscriptions.c();
    }

    @Override
    public void killSelected() {
        // Only records the boost time. The chosen apps reach the repository through saveSelection.
        model.recordBoostTime();
    }

    @Override
    public boolean hasSelection() {
        // True when the repository reports a recent boost, not when items are checked.
        return model.isRecentlyBoosted();
    }

    @Override
    public void loadItems() {
        // Errors and completion are ignored, so a failed scan leaves the list as it was.
        m subscription = model.scanBoostItems(false)
                .b(SchedulerProviderImpl.getInstance().computation())
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .b(new l<List<BoostApp>>() {
                    @Override
                    public void s_() {
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a(List<BoostApp> targetItems) {
                        // The view may already be gone when the result arrives.
                        if(view!=null)
                        view.showItems(targetItems);
                    }
                });

        subscriptions.a(subscription);
    }

    @Override
    public void saveSelection(List<BoostApp> selectItems) {
        model.boostApps(selectItems);
    }

    @Override
    public int getSelectedCount() {
        // Returns the repository's memory percent, not a count of checked items.
        return model.getMemoryPercent();
    }

    @Override
    public void loadPackageNames() {
        // Errors are ignored here as well, and only a delivered list reaches the view.
        m subscription = model.loadRandomPackages()
                .a(SchedulerProviderImpl.getInstance().mainThread())
                .b(SchedulerProviderImpl.getInstance().computation())
                .b(new l<List<String>>() {
                    @Override
                    public void s_() {

                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void a(List<String> strings) {
                        if(view!=null)
                        view.showPackageNames(strings);
                    }
                });
        subscriptions.a(subscription);
    }

    @Override
    public int getSortMode() {
        return model.getRandomMemoryPercent();
    }

    @Override
    public void setSortMode(int mode) {
        model.setRandomMemoryPercent(mode);
    }

    @Override
    public void onIconsLoaded() {

    }

    @Override
    public void onIconsFailed() {

    }

    @Override
    public void onItemIconsLoaded() {

    }

}
