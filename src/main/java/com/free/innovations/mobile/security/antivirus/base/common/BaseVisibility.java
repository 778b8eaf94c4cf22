/*
 * Keeps a single visibility flag that subclasses can read directly; it is false until setVisible
 * is called.
 */
package com.free.innovations.mobile.security.antivirus.base.common;

public class BaseVisibility implements Visibility {
    protected boolean visible;

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

}
