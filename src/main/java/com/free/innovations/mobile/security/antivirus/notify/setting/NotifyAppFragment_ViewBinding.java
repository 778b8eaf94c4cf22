/*
 * Wires NotifyAppFragment's annotated fields to views in the inflated layout and routes touches on
 * the mask layout to touchMask. The constructor fails if any of the three required views is
 * missing or has the wrong type. unbind clears the fields and the mask listener and may be called
 * only once.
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

public class NotifyAppFragment_ViewBinding<T extends NotifyAppFragment> implements Unbinder {
    protected T target;

    private View maskLayoutView;

    public NotifyAppFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method and appears in the error if the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout' and method 'touchMask'");
        target.mMaskLayout = Utils.castView(view, R.id.notify_app_manager_mask_layout, "field 'mMaskLayout'", FrameLayout.class);
        maskLayoutView = view;
        // touchMask's boolean decides whether the mask consumes the touch or lets it through to
        // the lists.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return target.touchMask();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_app_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMaskLayout = null;
        target.mRecyclerView = null;
        target.mManagerPb = null;

        // Detaching the listener stops the view from holding the fragment through the anonymous
        // class.
        maskLayoutView.setOnTouchListener(null);
        maskLayoutView = null;

        this.target = null;
    }
}
