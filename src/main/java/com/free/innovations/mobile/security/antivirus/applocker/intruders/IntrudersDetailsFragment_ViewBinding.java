/*
 * Connects the details fragment's pager field and its two button handlers to views in the source
 * layout, and undoes all of it on unbind. Clicks go through DebouncingOnClickListener, which drops
 * clicks that arrive before its posted re-enable runs on the main thread. As a result, a fast
 * double tap calls clickShare or clickDelete only once.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class IntrudersDetailsFragment_ViewBinding<T extends IntrudersDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners, whose anonymous classes capture the fragment
   * target.
   */
  private View shareView;

  private View deleteView;

  public IntrudersDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.app_lock_intruders_details_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_share_layout, "method 'clickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_delete_layout, "method 'clickDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    // Removing the listeners drops their captured reference to the fragment, and nulling the
    // fields drops the views.
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
