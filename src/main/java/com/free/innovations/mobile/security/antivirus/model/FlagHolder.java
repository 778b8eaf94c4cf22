package com.free.innovations.mobile.security.antivirus.model;

/**
 * Both flags start false. Setters return this, so both can be set in one chain.
 */
public class FlagHolder {

    private boolean enabled;
    private boolean visible;

    public boolean isEnabled() {
        return enabled;
    }

    public FlagHolder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public FlagHolder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
