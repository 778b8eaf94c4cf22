package com.free.innovations.mobile.security.antivirus.scan;

import com.free.innovations.mobile.security.antivirus.service.source.Security;

import d.c.b_2;

/**
 * Forwards a scanned item to the presenter.
 */
final class ScanResultAction implements b_2 {

    private final ScanPresenterImpl presenter;

    private ScanResultAction(ScanPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static b_2 create(ScanPresenterImpl presenter) {
        return new ScanResultAction(presenter);
    }

    /**
     * This is a raw type, so the result arrives as Object. Anything other than a Security makes
     * the cast throw ClassCastException.
     */
    @Override
    public void a(Object result) {
        presenter.reportSecurity((Security) result);
    }

}
