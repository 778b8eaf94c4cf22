/*
 * Adapts a presenter method to an RxJava Action1. Each emitted item is cast to WifiScanResult and
 * passed to SpeedPresenter.handleEncryptionResult.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;


import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

final class EncryptionCheckAction implements rx.functions.Action1 {

    private final SpeedPresenter presenter;

    private EncryptionCheckAction(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SpeedPresenter presenter) {

        return new EncryptionCheckAction(presenter);
    }

    @Override
    public void call(Object item) {
        // Any other item type fails here with ClassCastException.
        this.presenter.handleEncryptionResult((WifiScanResult) item);
    }
}
