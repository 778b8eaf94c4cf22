/*
 * Connects TempActivity's annotated fields to the views in its layout, wires the cool button to
 * onCooling, and undoes both in unbind. The constructor looks up each view by id under source.
 * Butterknife's required lookups throw IllegalStateException naming the field when an id is
 * missing or the view has the wrong type, so every id must exist in the layout. unbind may be
 * called only once, because it clears target and a second call throws.
 */
package com.free.innovations.mobile.security.antivirus.cpu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.cpu.view.CPUCoolingOreoView;
import com.free.innovations.mobile.security.antivirus.cpu.view.CPUScanOreoView;

public final class TempActivity_ViewBinding implements Unbinder {
    
    private TempActivity target;
    /**
     * Kept only so that unbind can detach the click listener from the button.
     */
    private View coolButtonView;
    
    public TempActivity_ViewBinding(TempActivity target, View source) {
        this.target = target;
        target.mScanView = Utils.findRequiredViewAsType(source,
                R.id.cpu_temp_scan_view, "field 'mScanView'", CPUScanOreoView.class);
        target.mLoading = Utils.findRequiredView(source,
                R.id.cpu_temp_loading_layout, "field 'mLoading'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.cpu_cool_result_recycler, "field 'mRecyclerView'", RecyclerView.class);
        
        // The button is looked up once and then cast, because the same view backs both the
        // mCoolBtn field and the onCooling click handler; the description string names both for
        // the error message.
        View coolBtn = Utils.findRequiredView(source, R.id.cpu_cool_start_btn,
                "field 'mCoolBtn' and method 'onCooling'");
        target.mCoolBtn = Utils.castView(coolBtn, R.id.cpu_cool_start_btn,
                "field 'mCoolBtn'", Button.class);
        coolButtonView = coolBtn;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start cooling twice.
        coolBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCooling();
            }
        });
        
        target.mToolbar = Utils.findRequiredViewAsType(source,
                R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source,
                R.id.common_toolbar_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mCoolingLayout = Utils.findRequiredView(source,
                R.id.cpu_cooling_layout, "field 'mCoolingLayout'");
        target.mFanView = Utils.findRequiredViewAsType(source,
                R.id.cpu_cooling_fanview, "field 'mFanView'", CPUCoolingOreoView.class);
        target.mCoolingView = Utils.findRequiredView(source,
                R.id.cpu_cooling_view, "field 'mCoolingView'");
        target.mResultData = Utils.findRequiredView(source,
                R.id.cpu_cooling_result_data_lLyt, "field 'mResultData'");
        target.mResultTempTxt = Utils.findRequiredViewAsType(source,
                R.id.cpu_cooling_result_temp_txt, "field 'mResultTempTxt'", TextView.class);
        target.mResultUnitTxt = Utils.findRequiredViewAsType(source,
                R.id.cpu_cool_result_temp_unit_txt, "field 'mResultUnitTxt'", TextView.class);
        target.mStatusTxt = Utils.findRequiredViewAsType(source,
                R.id.cpu_cooling_status, "field 'mStatusTxt'", TextView.class);
        target.mTopTempTxt = Utils.findRequiredViewAsType(source,
                R.id.cpu_cool_temp_txt, "field 'mTopTempTxt'", TextView.class);
        target.mTopTempUnitTxt = Utils.findRequiredViewAsType(source,
                R.id.cpu_cool_temp_unit_txt, "field 'mTopTempUnitTxt'", TextView.class);
        target.mTopStatusTxt = Utils.findRequiredViewAsType(source,
                R.id.cpu_cool_status_txt, "field 'mTopStatusTxt'", TextView.class);
        target.mTopLayout = Utils.findRequiredView(source,
                R.id.cpu_cool_top_layout, "field 'mTopLayout'");
    }
    
    @Override
    public void unbind() {
        TempActivity target = this.target;
        // A null target means unbind already ran, and a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        this.target = null;
        
        // Clearing every bound field drops the activity's references to the view hierarchy.
        target.mScanView = null;
        target.mLoading = null;
        target.mRecyclerView = null;
        target.mCoolBtn = null;
        target.mToolbar = null;
        target.mTitleTxt = null;
        target.mCoolingLayout = null;
        target.mFanView = null;
        target.mCoolingView = null;
        target.mResultData = null;
        target.mResultTempTxt = null;
        target.mResultUnitTxt = null;
        target.mStatusTxt = null;
        target.mTopTempTxt = null;
        target.mTopTempUnitTxt = null;
        target.mTopStatusTxt = null;
        target.mTopLayout = null;
        
        // The anonymous listener captures target, so it is removed from the button as well.
        coolButtonView.setOnClickListener(null);
        coolButtonView = null;
    }
}
