/*
 * Serves MemoryContract's view. It passes stored values and boost actions through to
 * BoostRepository and streams a running-app scan to the view. The constructor hands the presenter
 * to the view through onResult. loadRunningApps keeps the scan's subscription, and onHide cancels
 * it. onHide therefore needs loadRunningApps to have run first, or loadSubscription is still null.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.core.AppItemFilter;

import rx.Subscriber;
import rx.Subscription;

import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.UnlockCounter;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import java.util.ArrayList;
import java.util.List;

public class MemoryBoostPresenter implements MemoryContract.MemoryPresenter {

    private BoostRepository model;
    private ServiceState serviceBridge;
    private UnlockCounter store;
    private MemoryContract.MemoryView view;

    public MemoryBoostPresenter(BoostRepository model,
                                ServiceState serviceBridge,
                                UnlockCounter store,
                                MemoryContract.MemoryView view) {
        this.model = model;
        this.serviceBridge = serviceBridge;
        this.store = store;
        this.view = view;
        // All fields are assigned before the view receives the presenter, so the view may call any
        // method from inside onResult.
        view.onResult(this);
    }

    /**
     * Only the latest scan is held. A second loadRunningApps replaces the reference without
     * cancelling the earlier scan.
     */
    private Subscription loadSubscription;

    @Override
    public void loadRunningApps() {
        // The scan runs on the computation scheduler, and results arrive on the main thread.
        // Completion is ignored, and a failed scan gives the view an empty list.
        loadSubscription = model.scanBoostItems(true)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppItem>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The empty list passes through the same filter as real results, so
                            // the view gets one kind of list either way.
                            view.showAppList(AppItemFilter.filter(new ArrayList<AppItem>()));
                        }
                    }

                    @Override
                    public void onNext(List<AppItem> list) {
                        if (view != null) {
                            view.showAppList(AppItemFilter.filter(list));
                        }
                    }

                });
    }

    @Override
    public int getMemoryPercent() {
        // Returns the repository's stored random memory percent, which is the same value
        // saveTargetPercent writes.
        return model.getRandomMemoryPercent();
    }

    @Override
    public void saveTargetPercent(int percent) {
        model.setRandomMemoryPercent(percent);
    }

    @Override
    public void boostApps(List<AppItem> list) {
        model.boostApps(list);
    }

    @Override
    public void recordBoostTime() {
        model.recordBoostTime();
    }

    @Override
    public boolean isBoostDue() {
        return model.isBoostDue();
    }

    @Override
    public long getFreedBytes() {
        // Freed bytes are stored and read as the repository's memory junk size.
        return model.getMemoryJunkSize();
    }

    @Override
    public void saveFreedBytes(long size) {
        model.setMemoryJunkSize(size);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
        // Throws NullPointerException if loadRunningApps was never called.
        loadSubscription.unsubscribe();
    }
}
