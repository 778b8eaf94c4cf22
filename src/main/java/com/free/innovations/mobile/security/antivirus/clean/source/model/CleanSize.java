/*
 * Wraps one size value set at construction; the class offers no accessor for it.
 */
package com.free.innovations.mobile.security.antivirus.clean.source.model;

public class CleanSize {
    private long size;

    public CleanSize(long size) {
        this.size = size;
    }
}
