/*
 * Binds three views found by id in source to the target's mAboveView, mBelowView and mLine fields,
 * and clears them again on unbind.
 */
package com.free.innovations.mobile.security.antivirus.cpu.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class CPUScanView_ViewBinding<T extends CPUScanView> implements Unbinder {

    protected T target;

    public CPUScanView_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a CropImageView.
        // The string names the field in that error.
        target.mAboveView = Utils.findRequiredViewAsType(source, R.id.cpu_scan_above_view, "field 'mAboveView'", CropImageView.class);
        target.mBelowView = Utils.findRequiredView(source, R.id.cpu_scan_below_view, "field 'mBelowView'");
        target.mLine = Utils.findRequiredViewAsType(source, R.id.cpu_scan_line, "field 'mLine'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAboveView = null;
        target.mBelowView = null;
        target.mLine = null;

        this.target = null;
    }

}
