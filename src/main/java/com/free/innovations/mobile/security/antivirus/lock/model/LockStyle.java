package com.free.innovations.mobile.security.antivirus.lock.model;

import com.free.innovations.mobile.security.antivirus.lock.ads.BannerAdController;

/**
 * One banner slot of a list: its position, its controller and its load state.
 */
public class LockStyle {

    /** The slot's position in its list. */
    private int level;
    private BannerAdController theme;
    /** The load attempt has ended. */
    private boolean active;
    /** The banner has been placed in its view. */
    private boolean ready;

    public int getLevel() {
        return level;
    }

    public LockStyle setLevel(int level) {
        this.level = level;
        return this;
    }

    public BannerAdController getTheme() {
        return theme;
    }

    public LockStyle setTheme(BannerAdController theme) {
        this.theme = theme;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
