/*
 * Binds SpeedActivity's root layout field by id and clears it on unbind; a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class SpeedActivity_ViewBinding<T extends SpeedActivity> implements Unbinder {
  protected T target;

  public SpeedActivity_ViewBinding(T target, View source) {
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
