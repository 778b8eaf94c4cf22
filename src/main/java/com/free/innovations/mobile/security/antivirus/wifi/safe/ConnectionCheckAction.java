/*
 * Adapts a presenter method to an RxJava Action1. Each emitted item is cast to WifiScanResult and
 * passed to SpeedPresenter.handleConnectionResult.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;


import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

final class ConnectionCheckAction implements rx.functions.Action1 {

    private final SpeedPresenter presenter;

    private ConnectionCheckAction(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SpeedPresenter presenter) {

        return new ConnectionCheckAction(presenter);
    }

    @Override
    public void call(Object item) {

        // An item that is not a WifiScanResult throws ClassCastException here.
        this.presenter.handleConnectionResult((WifiScanResult) item);
    }
}
