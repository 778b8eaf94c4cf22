package com.free.innovations.mobile.security.antivirus.model;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that forwards to EventBus.getDefault(), so every call goes to the same process-wide
 * bus.
 */
public class EventBusProvider extends BusProvider {

    private static volatile EventBusProvider instance = null;

    private EventBusProvider() {
    }

    /**
     * Lazily created; the second null check under the class lock stops two threads each building
     * an instance.
     */
    public static EventBusProvider getDefault() {
        if (instance == null) {
            synchronized (EventBusProvider.class) {
                if (instance == null) {
                    instance = new EventBusProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(Object subscriber) {
        // EventBus throws if the subscriber has no @Subscribe methods.
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
