/*
 * Adapts an untyped RxJava Action1 so that each emitted value is cast to WifiScanResult and
 * forwarded to the presenter's handleSignalResult.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

import rx.functions.Action1;

final class ScanResultForwarder implements Action1 {
    private final SpeedPresenter presenter;

    private ScanResultForwarder(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SpeedPresenter presenter) {
        return new ScanResultForwarder(presenter);
    }

    @Override
    public void call(Object o) {
        // Any other value type throws ClassCastException.
        presenter.handleSignalResult((WifiScanResult) o);
    }
}
