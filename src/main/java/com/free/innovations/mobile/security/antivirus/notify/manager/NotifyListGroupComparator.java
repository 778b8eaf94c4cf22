/*
 * Stateless shared Comparator that orders NotifyApp entries through
 * NotifyListPresenter.compareByCount, with larger message counts first. The presenter uses it to
 * sort the loaded apps.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.quick.android.notifylibrary.data.entity.NotifyApp;

import java.util.Comparator;

final class NotifyListGroupComparator implements Comparator {
    private static final NotifyListGroupComparator INSTANCE = new NotifyListGroupComparator();

    private NotifyListGroupComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return NotifyListPresenter.compareByCount((NotifyApp)o1, (NotifyApp)o2);
    }
}
