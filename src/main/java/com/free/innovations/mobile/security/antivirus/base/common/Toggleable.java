/*
 * Adds a toggled flag, set and read by implementers, on top of VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.base.common;

import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public interface Toggleable extends VisibilityListener {
    void setToggled(boolean toggled);

    boolean isToggled();
}
