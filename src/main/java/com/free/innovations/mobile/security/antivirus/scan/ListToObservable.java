/*
 * Singleton RxJava flatMap function that turns an emitted Iterable into an Observable of its
 * elements, so a list-emitting stream yields one item per element.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservable implements Func1 {

    private static final ListToObservable INSTANCE = new ListToObservable();

    private ListToObservable() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return Observable.from((Iterable) o);
    }
}
