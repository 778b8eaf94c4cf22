package com.free.innovations.mobile.security.antivirus.util.notification.style.handler;

import android.util.SparseArray;

/**
 * The reminders whose showings are counted and whose styles rotate: CPU temperature (900001),
 * low battery (900003) and Wi-Fi boost (900005).
 */
public class HandlerRegistry {

    private static final SparseArray<NotifyHandler> handlers = new SparseArray<>();

    /** The handler of the id, or null when the id has none. */
    public static synchronized NotifyHandler getHandler(int id) {
        if (id != 900001 && id != 900003 && id != 900005) {
            return null;
        }
        NotifyHandler handler = handlers.get(id);
        if (handler == null) {
            handler = new NotifyHandler(id);
            handlers.put(id, handler);
        }
        return handler;
    }
}
