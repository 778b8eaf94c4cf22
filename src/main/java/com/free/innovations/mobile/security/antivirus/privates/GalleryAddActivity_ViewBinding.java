/*
 * Binds the add screen's toolbar to the activity field and nulls it on unbind. A missing toolbar
 * id makes binding throw, and a second unbind throws IllegalStateException.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class GalleryAddActivity_ViewBinding<T extends GalleryAddActivity> implements Unbinder {
  protected T target;

  public GalleryAddActivity_ViewBinding(T target, View source) {
    this.target = target;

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
