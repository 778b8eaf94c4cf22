/*
 * Binds BoostActivity's toolbar by id when ButterKnife binds the activity, throwing if the id is
 * missing, and nulls the field on unbind.
 */
package com.free.innovations.mobile.security.antivirus.wifi.boost;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class BoostActivity_ViewBinding<T extends BoostActivity> implements Unbinder {
    protected T target;

    public BoostActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;

        this.target = null;
    }
}
