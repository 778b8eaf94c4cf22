package com.free.innovations.mobile.security.antivirus.model;

public class IndexHolder {

    private int index;

    public int getIndex() {
        return index;
    }

    /**
     * Returns this so the index can be set and passed in one expression.
     */
    public IndexHolder setIndex(int index) {
        this.index = index;
        return this;
    }
}
