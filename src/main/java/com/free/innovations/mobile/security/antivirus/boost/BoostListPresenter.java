/*
 * Presenter for the boost list screen that passes calls to a BoostRepository and sends scan
 * results to the view. Both loads run on the computation scheduler and deliver on the main thread.
 * Each of their subscriptions goes into one CompositeSubscription, so onHide cancels any pending
 * load and also clears the repository cache. The constructor hands the presenter to the view
 * before anything else.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class BoostListPresenter implements BoostContract.Presenter, AppIconCache.IconLoadCallback {

    private BoostContract.BoostView view;
    private BoostRepository model;
    private CompositeSubscription subscriptions;


    public BoostListPresenter(BoostContract.BoostView boostView, BoostRepository model) {
        this.view = boostView;
        this.model = model;
        this.view.onResult(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onShow() {

    }

    /**
     * Clears the repository cache and then the subscription holder.
     */
    @Override
    public void onHide() {
        model.clearCache();
        // clear, unlike unsubscribe, cancels the held subscriptions but leaves the holder usable,
        // so later loadItems or loadPackageNames calls still register.
        subscriptions.clear();
    }

    @Override
    public void recordBoostTime() {
        // Only records the boost time. The chosen apps reach the repository through boostApps.
        model.recordBoostTime();
    }

    @Override
    public boolean isBoostDue() {
        // True when a boost is due (10+ minutes since the last one), not when items are checked.
        return model.isBoostDue();
    }

    @Override
    public void loadItems() {
        // Completion is ignored, and a failed scan gives the view an empty list.
        Subscription subscription = model.scanBoostItems(false)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Subscriber<List<AppItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view!=null)
                        view.showItems(new ArrayList<AppItem>());
                    }

                    @Override
                    public void onNext(List<AppItem> targetItems) {
                        if(view!=null)
                        view.showItems(targetItems);
                    }
                });

        // Registering the subscription lets onHide cancel a scan that is still running, so a
        // hidden view gets no late result.
        subscriptions.add(subscription);
    }

    @Override
    public void boostApps(List<AppItem> selectItems) {
        // No scheduler is applied here, so the repository call runs on the caller's thread.
        model.boostApps(selectItems);
    }

    @Override
    public int getMemoryPercent() {
        return model.getMemoryPercent();
    }

    @Override
    public void loadPackageNames() {
        // Here observeOn comes before subscribeOn. In RxJava 1 their order does not change the
        // effect: subscribeOn sets where loading starts and observeOn sets where onNext runs.
        Subscription subscription = model.loadRandomPackages()
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed load is dropped silently. The view is not told and keeps whatever
                    // names it already had.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<String> strings) {
                        if(view!=null)
                        view.showPackageNames(strings);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public int getRandomMemoryPercent() {
        // Plain pass-through. BoostPresenter writes this value back through the setter after a
        // real boost.
        return model.getRandomMemoryPercent();
    }

    @Override
    public void setRandomMemoryPercent(int percent) {
        model.setRandomMemoryPercent(percent);
    }

    /**
     * The icon callbacks are accepted but ignored, so icon loading has no effect on this
     * presenter.
     */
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
