/*
 * Adapts an untyped RxJava Action1 into a call on a SpeedPresenter: each emitted value is cast to
 * Boolean and passed to handleRecheck.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import rx.functions.Action1;

final class RecheckForwarder implements Action1 {
    private final SpeedPresenter presenter;

    private RecheckForwarder(SpeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SpeedPresenter presenter) {
        return new RecheckForwarder(presenter);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Boolean throws ClassCastException here.
        presenter.handleRecheck((Boolean) o);
    }
}
