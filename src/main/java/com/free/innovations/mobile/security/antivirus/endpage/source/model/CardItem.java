package com.free.innovations.mobile.security.antivirus.endpage.source.model;

/**
 * Holds one integer value with a plain getter and setter, and is the parent of DetailItem.
 */
public class CardItem {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
