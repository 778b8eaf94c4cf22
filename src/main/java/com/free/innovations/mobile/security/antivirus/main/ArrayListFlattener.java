/*
 * Stateless singleton function for flatMap. It casts each emitted value to an ArrayList of strings
 * and emits the list's elements one by one as an Observable.
 */
package com.free.innovations.mobile.security.antivirus.main;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;

final class ArrayListFlattener implements Func1 {

    private static final ArrayListFlattener INSTANCE = new ArrayListFlattener();

    private ArrayListFlattener() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        ArrayList<String> list = (ArrayList<String>) o;
        return Observable.from(list);
    }
}
