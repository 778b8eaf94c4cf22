package com.quick.android.notifylibrary.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's notify library (not served): the captured messages of one app.
 */
public class NotifyApp {

    private final String packageName;
    private final List<NotifyMessage> messages = new ArrayList<>();

    public NotifyApp(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Mutable: the screens remove dismissed messages from it. */
    public List<NotifyMessage> getMessages() {
        return messages;
    }

    public int getCount() {
        return messages.size();
    }
}
