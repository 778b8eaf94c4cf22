/*
 * Binds the three views of BaseVerifyPasswordActivity by id when constructed and clears them in
 * unbind, which may run only once.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class BaseVerifyPasswordActivity_ViewBinding<T extends BaseVerifyPasswordActivity> implements Unbinder {
  protected T target;

  public BaseVerifyPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from the source view, so a layout missing
    // one of these ids fails at bind time.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.common_activity_layout, "field 'mLayout'", RelativeLayout.class);
    target.mShadowView = Utils.findRequiredView(source, R.id.common_title_shadow_view, "field 'mShadowView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mShadowView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
