/*
 * Binds the activity's toolbar and two fragment containers from the source view by id, and clears
 * them again on unbind. findRequiredViewAsType throws when a view is missing or has another type,
 * so the layout must contain all three ids.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class NotifySettingActivity_ViewBinding<T extends NotifySettingActivity> implements Unbinder {
  protected T target;

  public NotifySettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_layout, "field 'mPermissionLayout'", FrameLayout.class);
    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.notify_app_layout, "field 'mAppLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPermissionLayout = null;
    // Nulling the fields drops the activity's references to the views once unbound.
    target.mAppLayout = null;

    this.target = null;
  }
}
