/*
 * Binds ConnectionActivity's mLayout to the view with id common_activity_layout on construction.
 * unbind clears that field and its own target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class ConnectionActivity_ViewBinding<T extends ConnectionActivity> implements Unbinder {
  protected T target;

  public ConnectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;

    this.target = null;
  }
}
