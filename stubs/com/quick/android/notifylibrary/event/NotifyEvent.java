package com.quick.android.notifylibrary.event;

/**
 * Stand-in for the maker's notify library (not served): a change told to NotifyStateSetter's
 * observers (17 = the captured messages changed).
 */
public class NotifyEvent {

    public static final int TYPE_MESSAGES_CHANGED = 17;

    private final int type;

    public NotifyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
