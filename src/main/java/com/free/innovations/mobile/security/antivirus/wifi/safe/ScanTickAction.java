/*
 * Forwards each emitted item, cast to Long, to SafeCheckPresenter.onScanFinished. startTimer
 * subscribes it to a repeating interval, so this runs on every tick.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;


final class ScanTickAction implements rx.functions.Action1 {

    private final SafeCheckPresenter presenter;

    private ScanTickAction(SafeCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(SafeCheckPresenter presenter) {

        return new ScanTickAction(presenter);
    }

    @Override
    public void call(Object speed) {

        this.presenter.onScanFinished((Long) speed);
    }
}
