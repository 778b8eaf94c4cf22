/*
 * Declares a visible flag that implementing types let callers set and read.
 */
package com.free.innovations.mobile.security.antivirus.base.common;

public interface Visibility {
    void setVisible(boolean visible);

    boolean isVisible();
}
