package com.free.innovations.mobile.security.antivirus.model;

/**
 * Mutable int holder that starts at 0; setValue does not chain.
 */
public class ItemCounter {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
