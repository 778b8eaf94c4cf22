/*
 * Stateless shared Comparator that orders NotifyApp entries through
 * NotifyManagerPresenter.compareByCount, with larger message counts first. The manager presenter
 * uses it to sort the loaded apps.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.quick.android.notifylibrary.data.entity.NotifyApp;

import java.util.Comparator;

final class NotifyManagerGroupComparator implements Comparator {
    private static final NotifyManagerGroupComparator INSTANCE = new NotifyManagerGroupComparator();

    private NotifyManagerGroupComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return NotifyManagerPresenter.compareByCount((NotifyApp)o1, (NotifyApp)o2);
    }
}
