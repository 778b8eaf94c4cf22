package com.free.innovations.mobile.security.antivirus.wifi.safe;

import java.lang.invoke.LambdaForm$Hidden;

import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

/**
 * Forwards each value, cast to WifiScanResult, to SpeedPresenter.handleConnectionResult. Any other
 * type throws ClassCastException.
 */
final class ConnectionCheckAction implements d.c.b_2 {

    private final SpeedPresenter presenter;

    private ConnectionCheckAction(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static d.c.b_2 create(SpeedPresenter presenter) {

        return new ConnectionCheckAction(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object item) {

        this.presenter.handleConnectionResult((WifiScanResult) item);
    }
}
