/*
 * Adapts the two-second ticks from showBoostDone into calls to the presenter's package-private
 * onTimerTick, casting each emitted value to Long.
 */
package com.free.innovations.mobile.security.antivirus.main;

import rx.functions.Action1;

final class TimerTickAction implements Action1 {

    private final MainPresenter presenter;

    private TimerTickAction(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MainPresenter presenter) {
        return new TimerTickAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onTimerTick((Long) o);
    }

}
