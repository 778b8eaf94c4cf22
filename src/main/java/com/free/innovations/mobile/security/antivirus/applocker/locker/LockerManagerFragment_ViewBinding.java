/*
 * Binds the manager fragment's list and spinner fields from the inflated layout and clears them on
 * unbind. No click listener is bound, because the header clicks are set up in code.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class LockerManagerFragment_ViewBinding<T extends LockerManagerFragment> implements Unbinder {
    protected T target;

    public LockerManagerFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applock_container_recyvew, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.mLoadAppPb = null;
        this.target = null;
    }
}
