/*
 * Binds AutoScanError's annotated fields to views in a given root and connects two of those views
 * to its click methods. The constructor looks up each id, casts it to the field's type and keeps
 * the two clickable views so unbind can later remove their listeners. Unbind nulls every bound
 * field and may run only once.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class AutoScanError_ViewBinding<T extends AutoScanError> implements Unbinder {
    protected T target;
    private View goView;
    private View retractView;

    public AutoScanError_ViewBinding(final T target, View source) {
        this.target = target;
        target.mWifiAutoScanErrorInfoTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_error_info_tv, "field 'mWifiAutoScanErrorInfoTv'", TextView.class);
        // If the id is missing from the layout, the lookup fails with this description naming the
        // field and method.
        View view = Utils.findRequiredView(source, R.id.wifi_auto_scan_error_go_tv, "field 'mWifiAutoScanErrorGoTv' and method 'moveToWifiSetting'");
        target.mWifiAutoScanErrorGoTv = Utils.castView(view, R.id.wifi_auto_scan_error_go_tv, "field 'mWifiAutoScanErrorGoTv'", TextView.class);
        goView = view;
        // Debouncing listener: repeat taps that arrive before it resets are dropped, so
        // moveToWifiSetting is not called several times in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToWifiSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl' and method 'removeSafeWindow'");
        target.mWifiAutoScanRetractingRl = Utils.castView(view, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl'", RelativeLayout.class);
        retractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeSafeWindow();
            }
        });
        target.mWifiAutoScanErrorAdviceTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_error_advice_tv, "field 'mWifiAutoScanErrorAdviceTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWifiAutoScanErrorInfoTv = null;
        target.mWifiAutoScanErrorGoTv = null;
        target.mWifiAutoScanRetractingRl = null;
        target.mWifiAutoScanErrorAdviceTv = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the target through the anonymous listeners.
        goView.setOnClickListener(null);
        goView = null;
        retractView.setOnClickListener(null);
        retractView = null;

        this.target = null;
    }
}
