/*
 * Adapts an RxJava Action1 so that each item emitted by scanItem's stream reaches
 * ScanPresenterImpl.reportSecurity.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.service.source.Security;

import rx.functions.Action1;

/**
 * Forwards a scanned item to the presenter.
 */
final class ScanResultAction implements Action1 {

    private final ScanPresenterImpl presenter;

    private ScanResultAction(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ScanPresenterImpl presenter) {
        return new ScanResultAction(presenter);
    }

    @Override
    public void call(Object result) {
        // Action1 is used as a raw type, so the cast throws ClassCastException if an emitted value
        // is not a Security.
        presenter.reportSecurity((Security) result);
    }

}
