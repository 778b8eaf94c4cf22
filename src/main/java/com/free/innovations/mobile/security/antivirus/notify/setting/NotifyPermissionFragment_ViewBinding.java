package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.view.NotifyLayout;

/**
 * Binds NotifyPermissionFragment's button, notify layout and close image from the inflated view,
 * and sends clicks on the button and the image to clickPermission and clickClose. The constructor
 * fails if any required view is missing or has the wrong type. unbind clears the fields and both
 * listeners and may be called only once.
 */
public class NotifyPermissionFragment_ViewBinding<T extends NotifyPermissionFragment> implements Unbinder {
    protected T target;

    private View permissionBtnView;
    private View closeImgView;

    public NotifyPermissionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.notify_permission_btn, "field 'mPermissionBtn' and method 'clickPermission'");
        target.mPermissionBtn = Utils.castView(view, R.id.notify_permission_btn, "field 'mPermissionBtn'", Button.class);
        permissionBtnView = view;
        // DebouncingOnClickListener ignores a click that closely follows another, so a double tap
        // doesn't open settings twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickPermission();
            }
        });
        // The notify layout gets a field only, with no click handler.
        target.mNotifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_permission_notify_layout, "field 'mNotifyLayout'", NotifyLayout.class);
        view = Utils.findRequiredView(source, R.id.notify_permission_close_img, "field 'mCloseImg' and method 'clickClose'");
        target.mCloseImg = Utils.castView(view, R.id.notify_permission_close_img, "field 'mCloseImg'", ImageView.class);
        closeImgView = view;
        // Also debounced, so a quick double tap runs finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickClose();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPermissionBtn = null;
        target.mNotifyLayout = null;
        target.mCloseImg = null;

        // Removing both listeners stops the views from holding the fragment through the anonymous
        // classes.
        permissionBtnView.setOnClickListener(null);
        permissionBtnView = null;
        closeImgView.setOnClickListener(null);
        closeImgView = null;

        this.target = null;
    }
}
