/*
 * Attaches the activity's toolbar view to its mToolbar field and clears that field again on
 * unbind; a binding can be cleared only once.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class IntrudersActivity_ViewBinding<T extends IntrudersActivity> implements Unbinder {
  protected T target;

  public IntrudersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source lacks common_toolbar or the view there is not a Toolbar, so the layout
    // from getLayoutId must contain it.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;

    this.target = null;
  }
}
