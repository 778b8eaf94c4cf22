/*
 * Holds whether the hot word is enabled and its keyword, with a getter and setter for each; the
 * fields start as false and null.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver.model;

public class HotwordState {
    private boolean enabled;
    private String keyword;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
