/*
 * Binds StartupActivity's nine view fields from the source view and attaches debouncing click
 * listeners for firstStart, privacyContent, clickClose and clickOpen. The scan text and the
 * privacy row are each both a field and a click target, so each is looked up once and cast with
 * castView. The four clickable views are kept here so unbind can remove their listeners after it
 * clears the activity's fields. A missing id or wrong view type throws during construction, and a
 * second unbind throws.
 */
package com.free.innovations.mobile.security.antivirus.startup;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.startup.view.SplashAdView;
import com.free.innovations.mobile.security.antivirus.startup.view.SplashView;

public final class StartupActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private StartupActivity activity;

    private View privacyView;
    private View scanView;
    private View closeView;
    private View openView;

    public StartupActivity_ViewBinding(StartupActivity target, View source) {
        activity = target;

        View view;
        target.mSplashContain = Utils.findRequiredViewAsType(source, R.id.splash_contain_rl, "field 'mSplashContain'", LinearLayout.class);
        target.mHiddenTv = Utils.findRequiredViewAsType(source, R.id.splash_hidden_tv, "field 'mHiddenTv'", TextView.class);
        // The description names both the field and the method, so a lookup failure message points
        // at both uses.
        view = Utils.findRequiredView(source, R.id.splash_scan_tv, "field 'mScanTv' and method 'firstStart'");
        target.mScanTv = Utils.castView(view, R.id.splash_scan_tv, "field 'mScanTv'", TextView.class);
        scanView = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // main thread runs its next posted task, so a double tap calls firstStart once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.firstStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_splash_privacy, "field 'mLinearLayout' and method 'privacyContent'");
        target.mLinearLayout = Utils.castView(view, R.id.ly_splash_privacy, "field 'mLinearLayout'", LinearLayout.class);
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacyContent();
            }
        });
        target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_privacy_content, "field 'mPrivacyContent'", TextView.class);
        target.mSplashRootRl = Utils.findRequiredViewAsType(source, R.id.splash_root_rl, "field 'mSplashRootRl'", ConstraintLayout.class);
        target.mPreparingView = Utils.findRequiredViewAsType(source, R.id.splash_preparing_layout, "field 'mPreparingView'", SplashView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.splash_ad_layout, "field 'mAdView'", SplashAdView.class);
        target.mBatteryLayout = Utils.findRequiredViewAsType(source, R.id.splash_battery_layout, "field 'mBatteryLayout'", RelativeLayout.class);
        // These ids are also bound in StartFullActivity_ViewBinding; here they must exist in
        // StartupActivity's source view, or construction throws.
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
        StartupActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // activity is cleared before the fields, so a repeated unbind throws before touching the
        // views again.
        activity = null;

        target.mSplashContain = null;
        target.mHiddenTv = null;
        target.mScanTv = null;
        target.mLinearLayout = null;
        target.mPrivacyContent = null;
        target.mSplashRootRl = null;
        target.mPreparingView = null;
        target.mAdView = null;
        target.mBatteryLayout = null;

        // Listeners are detached so the views no longer reference target after unbind.
        scanView.setOnClickListener(null);
        scanView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;

    }
}
