/*
 * Connects a MessageAppFragment to its views. The constructor looks up the mask, list and progress
 * views by ID and routes mask touches to touchMask; unbind clears those fields and the listener so
 * the views can be released.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class MessageAppFragment_ViewBinding<T extends MessageAppFragment> implements Unbinder {
  protected T target;

  private View maskLayoutView;

  public MessageAppFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout' and method 'touchMask'");
    target.mMaskLayout = Utils.castView(view, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout'", FrameLayout.class);
    maskLayoutView = view;
    // Whatever touchMask returns is passed back to the view system, so a true result consumes the
    // touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchMask();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_app_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMaskLayout = null;
    target.mRecyclerView = null;
    target.mManagerPb = null;

    maskLayoutView.setOnTouchListener(null);
    maskLayoutView = null;

    this.target = null;
  }
}
