/*
 * Binds the views of a CleanActivity layout to the activity's fields, wires the clean button to
 * its click handler, and undoes both on unbind. The constructor looks up each view in the source
 * hierarchy by id and assigns it to the target. The clean button's view is also kept in a field so
 * that unbind can detach the listener installed on it. unbind may run only once; after it, the
 * target holds no view references.
 */
package com.free.innovations.mobile.security.antivirus.clean;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.clean.view.CleanningView;
import com.free.innovations.mobile.security.antivirus.clean.view.FloatTitleExpandableListView;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.LineProgress;

public class CleanActivity_ViewBinding<T extends CleanActivity> implements Unbinder {
  /**
   * Held until unbind, where a null value marks the binding as already cleared.
   */
  protected T target;

  private View cleanButtonView;

  public CleanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so the layout must contain every id used here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_scan_recycler, "field 'mRecyclerView'", FloatTitleExpandableListView.class);
    target.mScanSizeView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_size_textview, "field 'mScanSizeView'", TextView.class);
    target.mScanUnitView = Utils.findRequiredViewAsType(source, R.id.common_collapsing_unit_textview, "field 'mScanUnitView'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_progressbar, "field 'mProgressbar'", LineProgress.class);
    target.mScanPathView = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_path_textview, "field 'mScanPathView'", TextView.class);
    // The clean button is looked up once as a plain View so that the same instance can be cast
    // into the field and also receive the click listener.
    View view = Utils.findRequiredView(source, R.id.clean_scan_clean_btn, "field 'mCleanButton' and method 'onCleanClick'");
    target.mCleanButton = Utils.castView(view, R.id.clean_scan_clean_btn, "field 'mCleanButton'", Button.class);
    cleanButtonView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not run onCleanClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    target.mCleanBtnWrapper = Utils.findRequiredViewAsType(source, R.id.clean_scan_clean_btn_wrapper, "field 'mCleanBtnWrapper'", ViewGroup.class);
    target.mSelectedSizeView = Utils.findRequiredViewAsType(source, R.id.clean_scanning_collapsing_selected_size_textview, "field 'mSelectedSizeView'", TextView.class);
    target.mCleanningLayout = Utils.findRequiredView(source, R.id.clean_cleanning_layout, "field 'mCleanningLayout'");
    target.mCleanningView = Utils.findRequiredViewAsType(source, R.id.clean_cleanning_view, "field 'mCleanningView'", CleanningView.class);
    target.mCleanRecyclerView = Utils.findRequiredViewAsType(source, R.id.clean_clean_recycler, "field 'mCleanRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mScanSizeView = null;
    target.mScanUnitView = null;
    target.mProgressbar = null;
    target.mScanPathView = null;
    target.mCleanButton = null;
    target.mCleanBtnWrapper = null;
    target.mSelectedSizeView = null;
    target.mCleanningLayout = null;
    target.mCleanningView = null;
    target.mCleanRecyclerView = null;

    // Detaching the listener stops the anonymous class, which captures the target, from keeping
    // the activity reachable through the button.
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;

    this.target = null;
  }
}
