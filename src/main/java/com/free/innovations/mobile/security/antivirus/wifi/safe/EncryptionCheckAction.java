package com.free.innovations.mobile.security.antivirus.wifi.safe;

import java.lang.invoke.LambdaForm$Hidden;

import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

/**
 * Forwards each value, cast to WifiScanResult, to SpeedPresenter.handleEncryptionResult. Any other
 * type throws ClassCastException.
 */
final class EncryptionCheckAction implements d.c.b_2 {

    private final SpeedPresenter presenter;

    private EncryptionCheckAction(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static d.c.b_2 create(SpeedPresenter presenter) {

        return new EncryptionCheckAction(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object item) {
        this.presenter.handleEncryptionResult((WifiScanResult) item);
    }
}
