/*
 * A floating window view for a failed automatic Wi-Fi scan. It shows an error text with fixed
 * advice and offers two actions, opening Wi-Fi settings and the retract row. Both actions end in
 * onDetached, which reports the window as hidden to the listener passed in at construction.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;

public class AutoScanError extends AutoScanWindow {

    private View rootView;
    private AutoScanListeners.WindowListener windowListener;
    @BindView(R.id.wifi_auto_scan_error_advice_tv)
    TextView mWifiAutoScanErrorAdviceTv;
    @BindView(R.id.wifi_auto_scan_error_info_tv)
    TextView mWifiAutoScanErrorInfoTv;
    @BindView(R.id.wifi_auto_scan_error_go_tv)
    TextView mWifiAutoScanErrorGoTv;
    @BindView(R.id.wifi_auto_scan_retracting_rl)
    RelativeLayout mWifiAutoScanRetractingRl;

    public AutoScanError(AutoScanListeners.WindowListener windowListener) {
        this.windowListener = windowListener;
    }

    @Override
    void initView() {
        // Uses the inflater inherited from AutoScanWindow. The bound fields stay null until this
        // runs, so showError needs initView first.
        rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_error, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @OnClick(R.id.wifi_auto_scan_retracting_rl)
    public void removeSafeWindow() {
        onDetached();
    }

    @Override
    public void onDetached() {
        // The listener may be null, in which case hiding is not reported anywhere.
        if (windowListener != null) {
            windowListener.onWindowHidden(this);
        }
    }

    @OnClick(R.id.wifi_auto_scan_error_go_tv)
    public void moveToWifiSetting() {
        // Settings are opened with the application context, and then the window reports itself
        // hidden.
        AppIconHelper.openWifiSettings(DroidApplication.getAppContext());
        onDetached();
    }

    public void showError(String error) {
        mWifiAutoScanErrorInfoTv.setText(error);
        // The advice line is the same string resource whatever error is passed.
        mWifiAutoScanErrorAdviceTv.setText(DroidApplication.getContext().getString(R.string.wifi_result_select_wifi));
    }
}
