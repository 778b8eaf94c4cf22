/*
 * Binds NotifyManagerActivity's toolbar: the constructor finds common_toolbar in the source view
 * and stores it in mToolbar, and unbind clears it.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class NotifyManagerActivity_ViewBinding<T extends NotifyManagerActivity>
        implements Unbinder {
    protected T target;

    public NotifyManagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or is not a Toolbar, so mToolbar is
        // non-null afterwards.
        target.mToolbar =
                Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'",
                        Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding works once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
