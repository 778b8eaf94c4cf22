/*
 * ButterKnife binding for LockerSettingActivity. The constructor finds the toolbar and the root
 * layout in the source view and assigns them to the target's fields; findRequiredViewAsType fails
 * if either id is missing or has another view type. unbind clears both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class LockerSettingActivity_ViewBinding<T extends LockerSettingActivity> implements Unbinder {
    protected T target;

    public LockerSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mLayout = null;

        this.target = null;
    }
}
