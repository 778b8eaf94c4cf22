/*
 * Callback pair notified when something becomes hidden or shown.
 */
package com.free.innovations.mobile.security.antivirus.base;

public interface VisibilityListener {

    void onHide();

    void onShow();
}
