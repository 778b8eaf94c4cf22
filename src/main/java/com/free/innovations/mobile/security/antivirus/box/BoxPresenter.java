/*
 * Connects the box view to a BoxModel. startShuffle asks the model to load a native ad, and onShow
 * subscribes to the model's tick stream, so each tick checks whether that ad is ready. Ticks are
 * produced on the io scheduler and handled on the main-thread scheduler, so view.showResult runs
 * on the UI thread. The subscription field is the only state that starting and cancelling share.
 */
package com.free.innovations.mobile.security.antivirus.box;

import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.box.model.BoxModel;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscription;

/**
 * Starts a countdown from onShow and cancels it from onHide. Each tick polls the model,
 * and the result is shown once the ad is ready.
 */
public class BoxPresenter implements BoxContract.Presenter {

    private final SchedulerProvider schedulers;
    private final BoxContract.View view;

    private BoxModel model;
    private ServiceState source;
    private AdPageManager helper;

    private Subscription subscription;

    public BoxPresenter(final BoxContract.View view,
                        final BoxModel model,
                        final ServiceState source,
                        final AdPageManager helper,
                        final SchedulerProvider schedulers) {
        // view and schedulers must be non-null; model, source and helper are stored without a
        // check.
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.model = model;
        this.source = source;
        this.helper = helper;
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);
    }

    @Override
    public void onShow() {
        startCountdown();
    }

    @Override
    public void onHide() {
        cancelCountdown();
    }

    public void startCountdown() {
        subscription = model.getTicks()
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onTick);
    }

    // Gives up after 250 ticks, or shows the result as soon as the shuffle is ready.
    private void onTick(final Long ticks) {
        // With BoxModelImpl's ticks starting at 0 and coming every 250 ms, tick 251 arrives about
        // 62.75 seconds after onShow and ends the wait without showing a result.
        if (ticks > 250L) {
            cancelCountdown();
        } else if (model.isRunning()) {
            view.showResult();
            cancelCountdown();
        }
    }

    public void cancelCountdown() {
        // Does nothing when no countdown was started or it has already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void startShuffle(NativeController.NativeListener listener) {
        source.getStatusText();
        // Hands the ad id array from helper to the model along with listener; BoxModelImpl builds
        // a new loader on each call.
        model.start(listener, helper.getNativeAdIds(65536));
    }

    @Override
    public void stopShuffle() {
        model.stop();
    }

    @Override
    public NativeController getShuffle() {
        return model.getShuffle();
    }
}
