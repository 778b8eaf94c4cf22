/*
 * Generated ButterKnife binding that copies the six image views from a view tree into
 * ScanAppLayout's fields and clears them again on unbind.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanAppLayout_ViewBinding<T extends ScanAppLayout> implements Unbinder {
  protected T target;

  /**
   * Each lookup by ID in source must find a view of type ImageView, otherwise the Utils helper
   * throws and names the field in its message.
   */
  public ScanAppLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mOneImg = Utils.findRequiredViewAsType(source, R.id.scan_app_one_img, "field 'mOneImg'", ImageView.class);
    target.mTwoImg = Utils.findRequiredViewAsType(source, R.id.scan_app_two_img, "field 'mTwoImg'", ImageView.class);
    target.mThreeImg = Utils.findRequiredViewAsType(source, R.id.scan_app_three_img, "field 'mThreeImg'", ImageView.class);
    target.mFourImg = Utils.findRequiredViewAsType(source, R.id.scan_app_four_img, "field 'mFourImg'", ImageView.class);
    target.mFiveImg = Utils.findRequiredViewAsType(source, R.id.scan_app_five_img, "field 'mFiveImg'", ImageView.class);
    target.mLineImg = Utils.findRequiredViewAsType(source, R.id.scan_app_line_img, "field 'mLineImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOneImg = null;
    target.mTwoImg = null;
    target.mThreeImg = null;
    target.mFourImg = null;
    target.mFiveImg = null;
    target.mLineImg = null;

    this.target = null;
  }
}
