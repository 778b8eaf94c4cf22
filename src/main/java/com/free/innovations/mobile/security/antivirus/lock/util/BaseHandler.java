package com.free.innovations.mobile.security.antivirus.lock.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly and hands each message on with the owner
 * (null once the owner is gone).
 */
public abstract class BaseHandler extends Handler {

    private final WeakReference<Object> owner;

    public BaseHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessage(owner.get(), msg);
    }

    protected abstract void handleMessage(Object owner, Message msg);
}
