/*
 * Holds one native ad loader at a time and supplies a periodic tick stream for polling it. start
 * replaces the loader, isRunning reports whether it is ready, and stop destroys it.
 */
package com.free.innovations.mobile.security.antivirus.box.model;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

import rx.Observable;

import java.util.concurrent.TimeUnit;

public class BoxModelImpl implements BoxModel {

    private Context context;
    private NativeController shuffle;

    public BoxModelImpl(final Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
    }

    @Override
    public Observable<Long> getTicks() {
        // Emits 0 at once, then 1, 2 and so on every 250 ms; ticks that a slow subscriber cannot
        // take are dropped rather than queued.
        return Observable.interval(0L, 250L, TimeUnit.MILLISECONDS).onBackpressureDrop();
    }

    @Override
    public void start(NativeController.NativeListener listener, String[] adID) {
        shuffle = NativeController.create(context, adID);
        shuffle.load(listener);
    }

    @Override
    public boolean isRunning() {
        // Returns false before the first start.
        return shuffle != null && shuffle.isReady();
    }

    @Override
    public void stop() {
        if (shuffle != null) {
            shuffle.destroy();
        }
    }

    @Override
    public NativeController getShuffle() {
        return shuffle;
    }
}
