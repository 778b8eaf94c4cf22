/*
 * Connects NotifyManagerFragment's view fields and its clean click handler to an inflated layout,
 * and reverses this in unbind. The constructor finds each view by id, failing with a message
 * naming the field if one is missing. It routes clicks on the clean layout to clickClean. unbind
 * nulls the same four fields and detaches that listener.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class NotifyManagerFragment_ViewBinding<T extends NotifyManagerFragment> implements Unbinder {
    protected T target;

    /**
     * This is kept only so unbind can remove the click listener set on it.
     */
    private View cleanView;

    public NotifyManagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mManagerPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mManagerPb'", CircularProgressView.class);
        target.mNoInfoView = Utils.findRequiredView(source, R.id.common_no_info_layout, "field 'mNoInfoView'");
        View view = Utils.findRequiredView(source, R.id.notify_manager_clean_layout, "field 'mCleanBtn' and method 'clickClean'");
        target.mCleanBtn = Utils.castView(view, R.id.notify_manager_clean_layout, "field 'mCleanBtn'", ImageView.class);
        this.cleanView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps runs clickClean once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClean();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mManagerPb = null;
        target.mNoInfoView = null;
        target.mCleanBtn = null;

        cleanView.setOnClickListener(null);
        cleanView = null;

        this.target = null;
    }
}
