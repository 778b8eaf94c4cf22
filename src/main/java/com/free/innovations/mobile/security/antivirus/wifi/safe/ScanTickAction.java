package com.free.innovations.mobile.security.antivirus.wifi.safe;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Forwards each value, cast to Long, to SafeCheckPresenter.onScanFinished. Any other type throws
 * ClassCastException.
 */
final class ScanTickAction implements d.c.b_2 {

    private final SafeCheckPresenter presenter;

    private ScanTickAction(SafeCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static d.c.b_2 create(SafeCheckPresenter presenter) {

        return new ScanTickAction(presenter);
    }

    @Override
    @LambdaForm$Hidden
    public void a(Object speed) {

        this.presenter.onScanFinished((Long) speed);
    }
}
