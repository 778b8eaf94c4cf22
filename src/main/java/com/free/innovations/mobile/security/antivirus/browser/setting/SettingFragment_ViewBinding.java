/*
 * Binds SettingFragment's RecyclerView field to the browser_safe_setting_search_recycle view in
 * the source view. unbind clears that field and refuses to run twice.
 */
package com.free.innovations.mobile.security.antivirus.browser.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  public SettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is absent from the fragment's layout or is not a RecyclerView.
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.browser_safe_setting_search_recycle, "field 'mSearchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRecyclerView = null;
  }
}
