package com.free.innovations.mobile.security.antivirus.lock.model;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

/**
 * One row of the hot-word list: up to three words.
 */
public class HotWordSlots {

    private HotWord primary;
    private HotWord secondary;
    private HotWord tertiary;

    public HotWord getPrimary() {
        return primary;
    }

    public void setPrimary(HotWord primary) {
        this.primary = primary;
    }

    public HotWord getSecondary() {
        return secondary;
    }

    public void setSecondary(HotWord secondary) {
        this.secondary = secondary;
    }

    public HotWord getTertiary() {
        return tertiary;
    }

    public void setTertiary(HotWord tertiary) {
        this.tertiary = tertiary;
    }
}
