package com.free.innovations.mobile.security.antivirus.model;

/**
 * Bus abstraction; getInstance always returns the shared EventBusProvider, so callers never touch
 * EventBus directly.
 */
public abstract class BusProvider {

    public static BusProvider getInstance() {
        return EventBusProvider.getDefault();
    }

    public abstract void register(Object subscriber);

    public abstract void unregister(Object subscriber);

    public abstract void post(Object event);

}
