package com.free.innovations.mobile.security.antivirus.lock.model;

import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

/**
 * One native-ad slot of a list: its position, its controller and its load state.
 */
public class LockConfig {

    /** The slot's position in its list. */
    private int timeout;
    /** The weighted click roll came out as "TYPE_AD_CLICK". */
    private boolean active;
    private NativeController source;
    /** The ad has loaded. */
    private boolean locked;
    /** The ad has been placed in its view. */
    private boolean vibrate;
    /** The layout the ad is rendered with. */
    private int height;
    private boolean fullscreen;

    public int getTimeout() {
        return timeout;
    }

    public LockConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public LockConfig setActive(boolean active) {
        this.active = active;
        return this;
    }

    public NativeController getSource() {
        return source;
    }

    public LockConfig setSource(NativeController source) {
        this.source = source;
        return this;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
