/*
 * Binds the fragment's views by id into its fields and routes taps on the back image to
 * onClickEndViewBack through a debouncing click listener. unbind nulls every bound field and
 * detaches that listener, and it can run only once.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class EndNativeFragment_ViewBinding<T extends EndNativeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View backView;

  public EndNativeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mItemTittle = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_tv, "field 'mItemTittle'", TextView.class);
    target.mItemTittleTo = Utils.findRequiredViewAsType(source, R.id.end_page_tittle_to_tv, "field 'mItemTittleTo'", TextView.class);
    target.mItemInfo = Utils.findRequiredViewAsType(source, R.id.end_page_info_tv, "field 'mItemInfo'", TextView.class);
    target.mItemInfoTo = Utils.findRequiredViewAsType(source, R.id.end_page_info_to_tv, "field 'mItemInfoTo'", TextView.class);
    View view;
    // The back image is looked up once and used both for the mItemBack field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.end_page_back_img, "field 'mItemBack' and method 'onClickEndViewBack'");
    target.mItemBack = Utils.castView(view, R.id.end_page_back_img, "field 'mItemBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndViewBack();
      }
    });
    target.mItemIcon = Utils.findRequiredViewAsType(source, R.id.end_page_icon_img, "field 'mItemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled on the first call, so any second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mItemTittle = null;
    target.mItemTittleTo = null;
    target.mItemInfo = null;
    target.mItemInfoTo = null;
    target.mItemBack = null;
    target.mItemIcon = null;

    backView.setOnClickListener(null);
    backView = null;

  }
}
