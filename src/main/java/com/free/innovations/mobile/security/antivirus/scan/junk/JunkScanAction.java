/*
 * Adapts CleanScannerImpl's cache-size pass to a raw RxJava 1 OnSubscribe. Each subscription to
 * the Observable built in scanPackageCaches runs one full pass on the subscribing thread.
 */
package com.free.innovations.mobile.security.antivirus.scan.junk;

import rx.Observable;
import rx.Subscriber;

/**
 * Bridges Observable.OnSubscribe to scanPackageCacheSizes and casts its argument to Subscriber.
 */
final class JunkScanAction implements Observable.OnSubscribe {

    private final CleanScannerImpl scanner;

    private JunkScanAction(CleanScannerImpl scanner) {
        this.scanner = scanner;
    }

    public static Observable.OnSubscribe create(CleanScannerImpl scanner) {
        return new JunkScanAction(scanner);
    }

    @Override
    public void call(Object o) {
        scanner.scanPackageCacheSizes((Subscriber) o);
    }
}
