/*
 * Binds SpeedFragment's annotated view fields to views in the inflated layout and releases them
 * again. The constructor looks up each id and casts the view to the field's type, failing if a
 * view is absent or of another type. unbind sets every field, and its own target, to null so the
 * fragment no longer holds those views.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.view.dashboard.DashboardView;

public class SpeedFragment_ViewBinding<T extends SpeedFragment> implements Unbinder {
    protected T target;

    public SpeedFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view's
        // type does not match.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_name_tv, "field 'mNameTv'", TextView.class);
        target.mDashBoardView = Utils.findRequiredViewAsType(source, R.id.wifi_speed_dashboard_view, "field 'mDashBoardView'", DashboardView.class);
        target.mCompleteTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_completed_tv, "field 'mCompleteTv'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.wifi_speed_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mNameTv = null;
        target.mDashBoardView = null;
        target.mCompleteTv = null;
        target.mProgressBar = null;

        this.target = null;
    }
}
