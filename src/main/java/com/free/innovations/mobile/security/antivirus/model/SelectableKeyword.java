package com.free.innovations.mobile.security.antivirus.model;

/**
 * Getters only, so a new instance has null text and selected false.
 */
public class SelectableKeyword {

    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
