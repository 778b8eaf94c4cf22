/*
 * Connects BatteryActivity's annotated fields to views found by id under a source view, and sends
 * clicks on the start button to onHibernating. The constructor does every lookup and writes the
 * results straight into the target's fields. unbind sets those fields back to null, detaches the
 * click listener and drops the target, so it can succeed only once.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.charge.view.BatterySaverScanView;
import com.free.innovations.mobile.security.antivirus.charge.view.BlackHoleView;

public class BatteryActivity_ViewBinding<T extends BatteryActivity> implements Unbinder {
    protected T mTarget;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View mClickableView;

    public BatteryActivity_ViewBinding(final T target, View source) {
        mTarget = target;

        View view;
        // The required lookups throw if the id is missing, and the AsType variants also throw if
        // the view has another type; the quoted text names the field in that error.
        target.mScanView = Utils.findRequiredViewAsType(source, R.id.battery_saver_scan_view, "field 'mScanView'", BatterySaverScanView.class);
        target.mLoading = Utils.findRequiredView(source, R.id.battery_saver_loading_layout, "field 'mLoading'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_txt, "field 'mTitleTxt'", TextView.class);
        // The start button is looked up once and serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.battery_saver_start_btn, "field 'mBatteryBtn' and method 'onHibernating'");
        target.mBatteryBtn = Utils.castView(view, R.id.battery_saver_start_btn, "field 'mBatteryBtn'", Button.class);
        mClickableView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // has run, so a quick double tap calls onHibernating once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHibernating();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.battery_saver_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.battery_saver_time_txt, "field 'mTimeTxt'", TextView.class);
        target.mUnitTxt = Utils.findRequiredViewAsType(source, R.id.battery_saver_unit_txt, "field 'mUnitTxt'", TextView.class);
        target.mHibernatingRoot = Utils.findRequiredView(source, R.id.battery_saver_hibernating_layout_root, "field 'mHibernatingRoot'");
        target.mHibernatingView = Utils.findRequiredViewAsType(source, R.id.battery_saver_hibernating_view, "field 'mHibernatingView'", BlackHoleView.class);
        target.mLockerGuide = Utils.findRequiredView(source, R.id.battery_saver_locker_card, "field 'mLockerGuide'");
        target.mLockerSwitch = Utils.findRequiredViewAsType(source, R.id.battery_saver_locker_switch, "field 'mLockerSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        T target = mTarget;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScanView = null;
        target.mLoading = null;
        target.mToolbar = null;
        target.mTitleTxt = null;
        target.mBatteryBtn = null;
        target.mRecyclerView = null;
        target.mTimeTxt = null;
        target.mUnitTxt = null;
        target.mHibernatingRoot = null;
        target.mHibernatingView = null;
        target.mLockerGuide = null;
        target.mLockerSwitch = null;

        // Removing the listener first means a click arriving after unbind cannot reach the cleared
        // target.
        mClickableView.setOnClickListener(null);
        mClickableView = null;

        mTarget = null;
    }
}
