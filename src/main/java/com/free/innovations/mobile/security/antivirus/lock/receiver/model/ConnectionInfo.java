/*
 * Serializable holder that pairs a name with a connected flag, each read and written through a
 * plain getter and setter.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver.model;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {
    private boolean isConnect;
    private String name;

    public boolean isConnect() {
        return isConnect;
    }

    public void setIsConnect(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
