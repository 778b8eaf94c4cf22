package com.free.innovations.mobile.security.antivirus.scan;

import d.c.d_2;
import d.f_2;

/**
 * Stateless, so one shared instance serves every caller; the input must be an Iterable or the cast
 * throws.
 */
final class ListToObservable implements d_2 {

    private static final ListToObservable INSTANCE = new ListToObservable();

    private ListToObservable() {
    }

    public static d_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object o) {
        return f_2.a((Iterable) o);
    }
}
