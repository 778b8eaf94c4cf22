package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.view.NumberLockView;
import com.free.innovations.mobile.security.antivirus.applocker.view.PatternLockView;

/**
 * ButterKnife binder for VerifyPasswordFragment: the constructor looks up seven required views in
 * the inflated layout and writes them into the fragment's fields, and unbind nulls those same
 * fields and drops the target.
 */
public class VerifyPasswordFragment_ViewBinding<T extends VerifyPasswordFragment> implements Unbinder {
  protected T target;

  public VerifyPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout,
    // naming the field from the quoted description, and also fails when the view has a different
    // type.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.applock_pattern_lockview, "field 'mPatternLockView'", PatternLockView.class);
    target.mNumberLlyt = Utils.findRequiredViewAsType(source, R.id.applock_number_llyt, "field 'mNumberLlyt'", LinearLayout.class);
    target.mNumberLockView = Utils.findRequiredViewAsType(source, R.id.applock_number_lockview, "field 'mNumberLockView'", NumberLockView.class);
    target.mDigitLinear = Utils.findRequiredViewAsType(source, R.id.applock_digit_linear, "field 'mDigitLinear'", LinearLayout.class);
    target.mScreenImg = Utils.findRequiredViewAsType(source, R.id.applock_screen_img, "field 'mScreenImg'", ImageView.class);
    target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.applock_screen_title, "field 'mScreenTitle'", TextView.class);
    target.mScreenRlyt = Utils.findRequiredViewAsType(source, R.id.applock_screen_rlyt, "field 'mScreenRlyt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPatternLockView = null;
    target.mNumberLlyt = null;
    target.mNumberLockView = null;
    target.mDigitLinear = null;
    target.mScreenImg = null;
    target.mScreenTitle = null;
    target.mScreenRlyt = null;

    // Clearing target last makes this binder single-use: a second unbind hits the check above and
    // throws.
    this.target = null;
  }
}
