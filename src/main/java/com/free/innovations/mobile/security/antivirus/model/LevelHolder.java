package com.free.innovations.mobile.security.antivirus.model;

public class LevelHolder {

    private int level;

    public int getLevel() {
        return level;
    }

    /**
     * Returns this so the level can be set inline.
     */
    public LevelHolder setLevel(int level) {
        this.level = level;
        return this;
    }
}
