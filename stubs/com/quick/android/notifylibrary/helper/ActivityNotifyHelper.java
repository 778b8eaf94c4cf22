package com.quick.android.notifylibrary.helper;

import android.content.Context;

/**
 * Stand-in for the maker's notify library (not served): NotifyHelper of the safe messages (type 2).
 */
public class ActivityNotifyHelper extends NotifyHelper {

    public ActivityNotifyHelper(Context context) {
        super(context, TYPE_MESSAGE);
    }
}
