/*
 * Connects the fragment's four view fields and its protect-button click to the inflated layout,
 * and undoes this on unbind. The constructor looks up each required view by id and fails with a
 * message naming the field if a view is missing. unbind clears the fields, detaches the click
 * listener, and can run only once.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class LockerDefaultLockAppFragment_ViewBinding<T extends LockerDefaultLockAppFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener set up here.
     */
    private View protectBtnView;

    public LockerDefaultLockAppFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.applock_protect_app_btn, "field 'mProtectBtn' and method 'clickProtectAppBtn'");
        target.mProtectBtn = Utils.castView(view, R.id.applock_protect_app_btn, "field 'mProtectBtn'", Button.class);
        this.protectBtnView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
        // double tap calls clickProtectAppBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickProtectAppBtn();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.applock_container_recyvew, "field 'mRecyclerView'", RecyclerView.class);
        target.mCommonHeadImg = Utils.findRequiredViewAsType(source, R.id.applock_common_head_img, "field 'mCommonHeadImg'", ImageView.class);
        target.mLoadAppPb = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mLoadAppPb'", CircularProgressView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mProtectBtn = null;
        target.mRecyclerView = null;
        target.mCommonHeadImg = null;
        target.mLoadAppPb = null;
        // Detaching the listener stops clicks from reaching a fragment whose fields are now null.
        this.protectBtnView.setOnClickListener(null);
        this.protectBtnView = null;
        this.target = null;
    }
}
