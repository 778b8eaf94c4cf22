/*
 * Stateless singleton flatMap function: casts each emitted value to a List of AppItem and emits
 * its items one at a time, so later operators see single AppItem values.
 */
package com.free.innovations.mobile.security.antivirus.main;

import com.fast.android.boostlibrary.model.AppItem;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

final class ListFlattener implements Func1 {
    private static final ListFlattener INSTANCE = new ListFlattener();

    private ListFlattener() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        List<AppItem> boostResults = (List<AppItem>) o;
        return Observable.from(boostResults);
    }
}
