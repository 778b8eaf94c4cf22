/*
 * Stateless shared Comparator that orders NotifyMessage entries through
 * NotifyMessageAdapter.compareByTimeDesc, newest first. replaceMessages uses it to sort messages
 * before they are shown.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import com.quick.android.notifylibrary.data.entity.NotifyMessage;

import java.util.Comparator;

final class NotifyMessageTimeComparator implements Comparator {
    private static final NotifyMessageTimeComparator INSTANCE = new NotifyMessageTimeComparator();

    private NotifyMessageTimeComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return NotifyMessageAdapter.compareByTimeDesc((NotifyMessage)o1, (NotifyMessage)o2);
    }
}
