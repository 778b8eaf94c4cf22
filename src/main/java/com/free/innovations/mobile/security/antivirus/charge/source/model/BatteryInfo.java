package com.free.innovations.mobile.security.antivirus.charge.source.model;

/**
 * A battery reading: level in percent and whether it is charging.
 */
public class BatteryInfo {

    private boolean charging;
    private int level;

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
