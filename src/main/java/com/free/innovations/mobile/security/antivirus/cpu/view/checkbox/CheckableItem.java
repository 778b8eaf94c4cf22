package com.free.innovations.mobile.security.antivirus.cpu.view.checkbox;

import android.widget.Checkable;

/**
 * Marker interface for checkable items.
 */
public abstract interface CheckableItem extends Checkable {

}
