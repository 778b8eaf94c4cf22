/*
 * Binds the three title TextViews of a ScanTitleLayout by id from a source view, and clears them
 * on unbind.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Binder 布局组件绑定
 */
public class ScanTitleLayout_ViewBinding<T extends ScanTitleLayout> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view that is not a TextView makes the
   * constructor throw; the string names the field in that error.
   */
  public ScanTitleLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mOneTv = Utils.findRequiredViewAsType(source, R.id.scan_title_one_tv, "field 'mOneTv'", TextView.class);
    target.mTwoTv = Utils.findRequiredViewAsType(source, R.id.scan_title_two_tv, "field 'mTwoTv'", TextView.class);
    target.mThreeTv = Utils.findRequiredViewAsType(source, R.id.scan_title_three_tv, "field 'mThreeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOneTv = null;
    target.mTwoTv = null;
    target.mThreeTv = null;

    this.target = null;
  }
}
