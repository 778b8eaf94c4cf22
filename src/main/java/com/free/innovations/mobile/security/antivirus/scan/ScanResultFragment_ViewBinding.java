/*
 * Connects the fragment's annotated view fields to views found in the inflated layout, and routes
 * clicks on the clean button to clickScanClean. The constructor looks up each required view by id
 * and casts it to the field's type. unbind then nulls those fields and detaches the click
 * listener. The constructor must run before unbind, and unbind may run only once.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanResultFragment_ViewBinding<T extends ScanResultFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View cleanButtonView;

    public ScanResultFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mScanResultBar = Utils.findRequiredViewAsType(source, R.id.scan_result_bar_layout, "field 'mScanResultBar'", CollapsingToolbarLayout.class);
        View view = Utils.findRequiredView(source, R.id.scan_result_clean_btn, "field 'mCleanButton' and method 'clickScanClean'");
        target.mCleanButton = Utils.castView(view, R.id.scan_result_clean_btn, "field 'mCleanButton'", Button.class);
        cleanButtonView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // clickScanClean once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickScanClean();
            }
        });
        target.mResultAllText = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_text, "field 'mResultAllText'", TextView.class);
        target.mGetResultAllContent = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_all_content, "field 'mGetResultAllContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mScanResultBar = null;
        target.mCleanButton = null;
        target.mResultAllText = null;
        target.mGetResultAllContent = null;
        cleanButtonView.setOnClickListener(null);
        cleanButtonView = null;
        this.target = null;
    }
}
