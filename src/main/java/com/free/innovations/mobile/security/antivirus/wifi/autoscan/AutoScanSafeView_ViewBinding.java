/*
 * Binds AutoScanSafeView's seven annotated fields to views in the given root and connects the
 * settings icon and the retract row to its click methods. The constructor finds each id, casts it
 * to the field's type and keeps the two clickable views so unbind can remove their listeners.
 * Unbind sets every bound field to null and works only once.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AutoScanSafeView_ViewBinding<T extends AutoScanSafeView> implements Unbinder {
    protected T target;
    private View settingsView;
    private View retractView;

    public AutoScanSafeView_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing id fails here with the description naming the field and method, instead of
        // leaving a null field.
        View settingV = Utils.findRequiredView(source, R.id.wifi_auto_scan_settings_im, "field 'mWifiAutoScanSettingsIm' and method 'showSettingLinearLayout'");
        target.mWifiAutoScanSettingsIm = Utils.castView(settingV, R.id.wifi_auto_scan_settings_im, "field 'mWifiAutoScanSettingsIm'", ImageView.class);
        settingsView = settingV;
        // The settings icon toggles the settings panel through showSettingLinearLayout. The
        // debouncing listener drops repeat taps that arrive before it resets.
        settingV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSettingLinearLayout();
            }
        });
        // The switch is bound without a click handler; AutoScanSafeView.setCheckedListener
        // attaches its change listener later.
        target.mWifiAutoScanStatusSc = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_status_sc, "field 'mWifiAutoScanStatusSc'", SwitchButton.class);
        View retractViewV = Utils.findRequiredView(source, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl' and method 'removeSafeWindow'");
        target.mWifiAutoScanRetractingRl = Utils.castView(retractViewV, R.id.wifi_auto_scan_retracting_rl, "field 'mWifiAutoScanRetractingRl'", RelativeLayout.class);
        retractView = retractViewV;
        // Tapping the retract row calls removeSafeWindow, which hides the window.
        retractViewV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeSafeWindow();
            }
        });
        target.mWifiAutoSettingsLl = Utils.findRequiredViewAsType(source, R.id.wifi_auto_settings_ll, "field 'mWifiAutoSettingsLl'", LinearLayout.class);
        target.mApplockServiceAdContainRlyt = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_contain_rlyt, "field 'mApplockServiceAdContainRlyt'", RelativeLayout.class);
        target.mAdPsItem = Utils.findRequiredViewAsType(source, R.id.applock_service_ad_ps_llyt, "field 'mAdPsItem'", LinearLayout.class);
        target.mWifiAutoScanResult = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_result, "field 'mWifiAutoScanResult'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWifiAutoScanSettingsIm = null;
        target.mWifiAutoScanStatusSc = null;
        target.mWifiAutoScanRetractingRl = null;
        target.mWifiAutoSettingsLl = null;
        target.mApplockServiceAdContainRlyt = null;
        target.mAdPsItem = null;
        target.mWifiAutoScanResult = null;

        // Both click listeners are cleared before the stored views are dropped, so the views stop
        // referencing the target.
        settingsView.setOnClickListener(null);
        settingsView = null;
        retractView.setOnClickListener(null);
        retractView = null;

        this.target = null;
    }
}
