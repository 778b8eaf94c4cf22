/*
 * Connects a MessagePermissionFragment to its layout. The constructor finds five views by ID,
 * casts them to the field types and attaches click handlers that call clickPermission and
 * clickClose; unbind reverses each step. A missing or wrongly typed view makes the constructor
 * throw, using the field description passed in.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.view.NotifyLayout;

public class MessagePermissionFragment_ViewBinding<T extends MessagePermissionFragment> implements Unbinder {
  protected T target;

  private View permissionBtnView;

  private View closeImgView;

  public MessagePermissionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notify_permission_btn, "field 'mPermissionBtn' and method 'clickPermission'");
    target.mPermissionBtn = Utils.castView(view, R.id.notify_permission_btn, "field 'mPermissionBtn'", Button.class);
    permissionBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the first click's reset has
    // run. A double tap therefore does not open settings or finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission();
      }
    });
    target.mNotifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_notify_layout, "field 'mNotifyLayout'", NotifyLayout.class);
    target.mManyTv = Utils.findRequiredViewAsType(source, R.id.notify_permission_many_tv, "field 'mManyTv'", TextView.class);
    target.mManyContentTv = Utils.findRequiredViewAsType(source, R.id.notify_permission_many_content_tv, "field 'mManyContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_permission_close_img, "field 'mCloseImg' and method 'clickClose'");
    target.mCloseImg = Utils.castView(view, R.id.notify_permission_close_img, "field 'mCloseImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPermissionBtn = null;
    target.mNotifyLayout = null;
    target.mManyTv = null;
    target.mManyContentTv = null;
    target.mCloseImg = null;

    // Listeners are removed through the kept view references rather than the target fields,
    // because those fields were set to null just above.
    permissionBtnView.setOnClickListener(null);
    permissionBtnView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;

    this.target = null;
  }
}
