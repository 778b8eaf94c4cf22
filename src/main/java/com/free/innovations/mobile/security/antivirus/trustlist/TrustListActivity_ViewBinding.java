/*
 * Assigns the activity's toolbar field from the inflated view tree and clears it again on unbind.
 * findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.free.innovations.mobile.security.antivirus.trustlist;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class TrustListActivity_ViewBinding<T extends TrustListActivity> implements Unbinder {
  protected T target;

  public TrustListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'",
        Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
