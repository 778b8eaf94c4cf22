/*
 * Wires StartFullActivity's close and open views to clickClose and clickOpen with debouncing click
 * listeners, and keeps both views so unbind can detach them. findRequiredView throws during
 * construction if either id is missing from source. unbind may run only once.
 */
package com.free.innovations.mobile.security.antivirus.startup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public final class StartFullActivity_ViewBinding implements Unbinder {
    private StartFullActivity target;

    private View closeView;
    private View openView;

    public StartFullActivity_ViewBinding(StartFullActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.full_close_img, "method 'clickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.full_open_btn, "method 'clickOpen'");
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOpen();
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        

        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;

        target = null;
    }
}
