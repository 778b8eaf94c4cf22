/*
 * Connects AboutActivity's annotated fields and click handlers to views in the inflated layout,
 * and undoes that on unbind. The constructor looks up each view and stores it on the target. It
 * also wraps the two clickable views in ButterKnife's debouncing listener. Those two views are
 * kept in fields so that unbind can detach their listeners before clearing every reference.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View supportView;

  private View privacyView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    // The privacy row is both a bound field and a click target, so it is found once and then cast.
    // The description names both uses, so the error message is clear if the view is missing.
    view = Utils.findRequiredView(source, R.id.ly_about_privacy, "field 'mAboutPrivacy' and method 'goPrivacy'");
    target.mAboutPrivacy = Utils.castView(view, R.id.ly_about_privacy, "field 'mAboutPrivacy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacy();
      }
    });
    target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivacyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_support, "method 'onClickSupport'");
    supportView = view;
    // The debouncing listener ignores a click that arrives too soon after one that is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupport(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTxtVersion = null;
    target.mAboutPrivacy = null;
    target.mPrivacyContent = null;

    privacyView.setOnClickListener(null);
    privacyView = null;
    supportView.setOnClickListener(null);
    supportView = null;

    this.target = null;
  }
}
