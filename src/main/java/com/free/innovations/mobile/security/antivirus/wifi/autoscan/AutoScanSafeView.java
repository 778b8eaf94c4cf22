/*
 * A floating window shown after an automatic Wi-Fi scan finds the network safe, carrying a native
 * ad, a switch for automatic scanning and a settings panel. Calls must go initView, then loadAd,
 * then onAttached, since onAttached reads the ad controller that loadAd creates. When attached,
 * the window either shows a ready ad or starts a timeout message. An ad click, the retract row or
 * the timeout all lead to hideWindow. hideWindow blocks further ads, cancels pending messages,
 * destroys the controller and tells the listener the window is hidden.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;
import com.kyleduo.switchbutton.SwitchButton;

public class AutoScanSafeView extends AutoScanWindow implements NativeController.NativeListener, GuideHandler.HandlerCallback {

    private View rootView;
    /**
     * Delivers delayed messages back to handleMessage through this class's HandlerCallback.
     */
    private GuideHandler.ScanTimeoutHandler handler;
    private NativeController nativeController;
    /**
     * True only between onAttached and hideWindow. showAd checks it so that an ad finishing its
     * load after the window is hidden is not shown.
     */
    private boolean adAllowed;
    private WifiBoostData wifiStatusSource;
    private ServiceState serviceSource;
    private AdPageManager adConfigSource;
    @BindView(R.id.wifi_auto_scan_settings_im)
    ImageView mWifiAutoScanSettingsIm;
    @BindView(R.id.wifi_auto_scan_status_sc)
    SwitchButton mWifiAutoScanStatusSc;
    @BindView(R.id.wifi_auto_scan_retracting_rl)
    RelativeLayout mWifiAutoScanRetractingRl;
    @BindView(R.id.wifi_auto_settings_ll)
    LinearLayout mWifiAutoSettingsLl;
    @BindView(R.id.applock_service_ad_contain_rlyt)
    RelativeLayout mApplockServiceAdContainRlyt;
    @BindView(R.id.applock_service_ad_ps_llyt)
    LinearLayout mAdPsItem;
    @BindView(R.id.wifi_auto_scan_result)
    TextView mWifiAutoScanResult;
    private AutoScanListeners.WindowListener windowListener;

    public AutoScanSafeView(AutoScanListeners.WindowListener windowListener) {
        this.windowListener = windowListener;
    }

    @Override
    void initView() {
        Logger.debug("AutoScanSafeView", "System.currentTimeMillis():" + System.currentTimeMillis());
        handler = new GuideHandler.ScanTimeoutHandler(this);
        wifiStatusSource = new WifiScanRepository(DroidApplication.getAppContext());
        serviceSource = new ConfigRepository(DroidApplication.getAppContext());
        adConfigSource = new AdPageManagerImpl(DroidApplication.getAppContext());
        rootView = inflater.inflate(R.layout.wifi_auto_scan_window_view_safty, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @OnClick(R.id.wifi_auto_scan_settings_im)
    public void showSettingLinearLayout() {
        // Each tap flips the settings panel between visible and gone.
        if (mWifiAutoSettingsLl.getVisibility() == View.VISIBLE) {
            mWifiAutoSettingsLl.setVisibility(View.GONE);
        } else {
            mWifiAutoSettingsLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.wifi_auto_scan_retracting_rl)
    public void removeSafeWindow() {
        hideWindow();
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        mWifiAutoScanStatusSc.setOnCheckedChangeListener(listener);
    }

    public void loadAd() {
        // Any previous controller is destroyed before a new one replaces it, so repeated calls
        // keep one live controller.
        if (nativeController != null) {
            nativeController.destroy();
        }
        nativeController = NativeController.create(DroidApplication.getAppContext(),
                adConfigSource.getNativeAdIds(12288));
        nativeController.load(this);
    }

    @Override
    public void onAttached() {
        adAllowed = true;
        Logger.debug("AutoScanSafeView", "mWifiAutoScanRetractingRl is prepare");
        mWifiAutoScanResult.setText(DroidApplication.getContext().getString(R.string.wifi_auto_scan_window_safty));
        // The switch shows the current scanning state from the Wi-Fi repository each time the
        // window attaches.
        mWifiAutoScanStatusSc.setChecked(wifiStatusSource.isScanning());
        // nativeController is set only by loadAd, so loadAd must have been called before this.
        if (nativeController.isReady()) {
            showAd();
        } else {
            Logger.debug("AutoScanSafeView", "mWifiAutoScanRetractingRl is Gone");
            // close the window if no ad is shown within 3 seconds
            handler.sendEmptyMessageDelayed(8192, 3000L);
        }
    }

    private void hideWindow() {
        // Cleared first so that no ad is shown from a callback arriving during or after teardown.
        adAllowed = false;
        // Passing null removes every pending message, including the timeout, so it cannot call
        // hideWindow a second time.
        handler.removeCallbacksAndMessages(null);
        nativeController.destroy();
        onDetached();
    }

    @Override
    public void onDetached() {
        if (windowListener != null) {
            windowListener.onWindowHidden(this);
        }
    }

    @Override
    public void onLoaded() {
        showAd();
    }

    @Override
    public void onFailed(String error) {
        // On failure the ad area and settings icon are hidden. A pending timeout message still
        // closes the window later.
        mApplockServiceAdContainRlyt.setVisibility(View.GONE);
        mWifiAutoScanSettingsIm.setVisibility(View.GONE);
    }

    @Override
    public void onClicked() {
        hideWindow();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only the timeout code sent from onAttached is handled; other message codes are
            // ignored.
            case 8192:
                hideWindow();
                break;
            default:
                break;
        }
    }

    private void showAd() {
        if (adAllowed && nativeController.isReady()) {
            // Old ad views are removed before the controller fills the container again.
            mAdPsItem.removeAllViews();
            nativeController.show(R.layout.applock_ad_item, mAdPsItem);
            mAdPsItem.setVisibility(View.VISIBLE);
            mApplockServiceAdContainRlyt.setVisibility(View.VISIBLE);
            mWifiAutoScanSettingsIm.setVisibility(View.VISIBLE);
            // Once an ad is showing, the pending timeout is cancelled so the window stays open.
            handler.removeMessages(8192);
        }
    }
}
