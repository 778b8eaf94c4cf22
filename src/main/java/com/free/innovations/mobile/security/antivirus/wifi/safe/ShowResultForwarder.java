/*
 * Adapts an untyped RxJava Action1 so that each emitted value is cast to Boolean and forwarded to
 * the presenter's showResult.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import rx.functions.Action1;

final class ShowResultForwarder implements Action1 {
    private final SpeedPresenter presenter;

    private ShowResultForwarder(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SpeedPresenter presenter) {
        return new ShowResultForwarder(presenter);
    }

    @Override
    public void call(Object o) {
        // A non-Boolean value throws ClassCastException.
        presenter.showResult((Boolean) o);
    }
}
