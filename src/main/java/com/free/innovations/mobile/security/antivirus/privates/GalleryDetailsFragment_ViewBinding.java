/*
 * Wires GalleryDetailsFragment to its inflated layout. The constructor fills the four view fields
 * and hooks the move-back and delete controls to clickMoveBack and clickDelete, and unbind undoes
 * all of it. The two clickable views are kept here so their listeners can be cleared later.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class GalleryDetailsFragment_ViewBinding<T extends GalleryDetailsFragment> implements Unbinder {
  protected T target;

  private View moveBackView;

  private View deleteView;

  public GalleryDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or, for typed fields, holds a different
    // view class. The quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.private_photo_details_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.private_photo_details_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mToolbarLayout = Utils.findRequiredView(source, R.id.private_photo_details_toolbar_layout, "field 'mToolbarLayout'");
    target.mBootomView = Utils.findRequiredView(source, R.id.app_lock_intruders_details_bottom_layout, "field 'mBootomView'");
    view = Utils.findRequiredView(source, R.id.private_photo_details_move_back_tv, "method 'clickMoveBack'");
    moveBackView = view;
    // Debouncing listeners drop a click that comes right after another, so a double tap opens one
    // dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoveBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_photo_details_delete_img, "method 'clickDelete'");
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
    // A second unbind throws instead of passing silently, because target is nulled as the last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mViewPager = null;
    target.mToolbarLayout = null;
    target.mBootomView = null;

    // Detaching the listeners drops their captured reference to the fragment.
    moveBackView.setOnClickListener(null);
    moveBackView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
