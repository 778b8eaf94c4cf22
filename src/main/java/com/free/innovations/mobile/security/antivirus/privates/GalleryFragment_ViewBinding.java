/*
 * Connects GalleryFragment to its inflated layout. The constructor fills six view fields and
 * attaches debounced click listeners that call clickActionBtn, clickDelete and clickCancel, and
 * unbind clears the fields and listeners again. The three clickable views are kept here so unbind
 * can detach their listeners.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.privates.view.PrivatePhotoMoveLoading;

public class GalleryFragment_ViewBinding<T extends GalleryFragment> implements Unbinder {
  protected T target;

  private View actionBtnView;

  private View deleteView;

  private View cancelView;

  public GalleryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails immediately if the layout lacks the id or a typed view is of another class.
    // The quoted description appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.private_gallery_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mMovingLoading = Utils.findRequiredViewAsType(source, R.id.private_gallery_moving_loading_view, "field 'mMovingLoading'", PrivatePhotoMoveLoading.class);
    // The floating button is both a field and a click target. It is found once as a plain view,
    // then cast to FloatingActionButton for the field, while the plain reference gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.private_gallery_float_action_btn, "field 'mFloatBtn' and method 'clickActionBtn'");
    target.mFloatBtn = Utils.castView(view, R.id.private_gallery_float_action_btn, "field 'mFloatBtn'", FloatingActionButton.class);
    actionBtnView = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap starts one
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActionBtn();
      }
    });
    target.mBottomBtnLayout = Utils.findRequiredView(source, R.id.private_gallery_bottom_btn_layout, "field 'mBottomBtnLayout'");
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.private_gallery_empty_layout, "field 'mEmptyLayout'");
    // The delete view likewise serves as both field and click target. The fragment toggles its
    // enabled state from the current selection.
    view = Utils.findRequiredView(source, R.id.private_gallery_delete_llyt, "field 'mDeleteView' and method 'clickDelete'");
    target.mDeleteView = view;
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // The cancel view has no field in the fragment, only its click method.
    view = Utils.findRequiredView(source, R.id.private_gallery_cancle_llyt, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mMovingLoading = null;
    target.mFloatBtn = null;
    target.mBottomBtnLayout = null;
    target.mEmptyLayout = null;
    target.mDeleteView = null;

    // Clearing the listeners drops the fragment reference that each anonymous listener captured.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
