/*
 * Binds the gallery activity's toolbar fields and its four click handlers to views in the given
 * root, and undoes both on unbind. Each clickable view is kept in a field here so unbind can
 * detach its listener. Clicks go through DebouncingOnClickListener, which drops a click that
 * follows another too closely.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class GalleryActivity_ViewBinding<T extends GalleryActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View editView;

  private View moreView;

  private View allView;

  /**
   * target is final so the anonymous listeners can call back into it.
   */
  public GalleryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.private_gallery_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click method, and the quoted text names both in the
    // exception thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.private_gallery_toolbar_edit, "field 'mEdit' and method 'onClickEdit'");
    // castView throws if the view under this id is not an ImageView.
    target.mEdit = Utils.castView(view, R.id.private_gallery_toolbar_edit, "field 'mEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_gallery_toolbar_more, "field 'mMore' and method 'onClickMore'");
    target.mMore = Utils.castView(view, R.id.private_gallery_toolbar_more, "field 'mMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_gallery_toolbar_all, "field 'mAll' and method 'onClickAll'");
    target.mAll = Utils.castView(view, R.id.private_gallery_toolbar_all, "field 'mAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    // The back layout has no field on the activity, so only its click handler is bound, and the
    // view is held just in backView.
    view = Utils.findRequiredView(source, R.id.private_gallery_toolbar_back_layout, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEdit = null;
    target.mMore = null;
    target.mAll = null;

    // Detaching each listener drops the captured target, so the views no longer reach the
    // activity.
    editView.setOnClickListener(null);
    editView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    allView.setOnClickListener(null);
    allView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
