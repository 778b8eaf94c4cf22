/*
 * Operator for lift that wraps each downstream subscriber with MainPresenter.wrapBoostResult, so
 * the presenter decides what each upstream item becomes; one instance per presenter.
 */
package com.free.innovations.mobile.security.antivirus.main;

import rx.Observable;
import rx.Subscriber;

final class BoostResultMapper implements Observable.Operator {

    private final MainPresenter presenter;

    private BoostResultMapper(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Observable.Operator create(MainPresenter presenter) {
        return new BoostResultMapper(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.wrapBoostResult((Subscriber) o);
    }

}
