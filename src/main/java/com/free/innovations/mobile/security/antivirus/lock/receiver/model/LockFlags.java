/*
 * Holds locked and visible flags, both false until set; the class has setters only and no getters.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver.model;

public class LockFlags {
    private boolean locked;
    private boolean visible;

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
