/*
 * A single presenter shows and hides three overlay windows through the system WindowManager:
 * scanning, error and result. startScan hides any result windows, sets the network name and adds
 * the scanning window. showError or showSafe then swaps the scanning window for a result window,
 * and updateScanResult and updateError push text into the matching view. Each window's attached
 * flag guards addWindow and removeWindow, so repeated calls never add or remove the same view
 * twice. Switch changes from the result view come back through onCheckedChanged and go to
 * whichever ToggleListener was set last.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.content.Context;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.WindowParamsFactory;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

public class AutoScanPresenter implements CompoundButton.OnCheckedChangeListener,AutoScanListeners.WindowListener  {


    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, so the
     * presenter and its three windows are built only on first use.
     */
    private static class InstanceHolder {
        static final AutoScanPresenter INSTANCE = new AutoScanPresenter();
    }

    private WindowManager windowManager;
    /**
     * One set of layout params, built once, is used for every window this presenter adds.
     */
    private WindowManager.LayoutParams layoutParams;

    private AutoScanView scanView;

    private AutoScanError errorView;
    private AutoScanSafeView safeView;
    private AutoScanListeners.ToggleListener checkListener;
    public static AutoScanPresenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * attached is cleared even when there is no root view. Calling this for a window that is not
     * attached does nothing; onDetached runs after the view is removed.
     */
    public void removeWindow(AutoScanWindow window) {
        if(window.attached) {
            window.attached = false;
            if(window.getRootView() != null) {
                windowManager.removeViewImmediate(window.getRootView());
                window.onDetached();
                Logger.debug("WifiAutoScanWindowManag", window.toString());
            }
        }

    }

    /**
     * Mirrors removeWindow: attached is set before the root-view check, so a window without a root
     * view still counts as attached, and a second addWindow on an attached window adds nothing.
     */
    public void addWindow(AutoScanWindow window) {
        if(!window.attached) {
            window.attached = true;
            if(window.getRootView() != null) {
                windowManager.addView(window.getRootView(), layoutParams);
                window.onAttached();
            }
        }
    }

    private AutoScanPresenter() {
        initialize();
    }

    private void initialize() {
        windowManager = (WindowManager) DroidApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = WindowParamsFactory.createScanParams();

        // Each window constructor inflates its layout right away, so all three views exist before
        // any scan starts even though none is on screen.
        createScanView();
        createErrorView();
        createSafeView();
    }

    private void createScanView() {
        Logger.debug("WifiAutoScanPresenter", "mWifiAutoScanView == null:" + (scanView == null));
        scanView = new AutoScanView();
    }

    public void createErrorView() {
        Logger.debug("WifiAutoScanPresenter", "mWifiAutoScanError == null:" + (errorView == null));
        errorView = new AutoScanError(this);
    }

    public void createSafeView() {
        Logger.debug("WifiAutoScanPresenter", "mWifiAutoScanSafeView==null:" + (safeView == null));
        safeView = new AutoScanSafeView(this);
        // Routes the result view's switch changes into onCheckedChanged, which forwards them to
        // the current ToggleListener.
        safeView.setCheckedListener(this);

    }

    public void startScan(String wifiName) {
        // Clears result windows left from an earlier scan; for windows that are not attached these
        // calls do nothing.
        onWindowHidden(safeView);
        onWindowHidden(errorView);

        scanView.setWifiName(wifiName);
        Analytics.umeng().onEvent("wifi_auto_scan_boot");
        Analytics.appsFlyer().onEvent("开机后自动WiFi扫描");
        addWindow(scanView);
        if(safeView != null){
            // The result view's ad is requested at scan start, before showSafe adds that view.
            safeView.loadAd();
        }
    }

    public void showError() {
        addWindow(errorView);
        removeWindow(scanView);
    }

    public void showSafe() {
        removeWindow(scanView);
        addWindow(safeView);
    }

    /**
     * Forwards to the scanning view whether or not it is attached.
     */
    public void updateScanResult(WifiScanResult scanResult) {
        scanView.updateScanItem(scanResult);
    }

    public void updateError(String errorTxt) {
        errorView.showError(errorTxt);
    }



    /**
     * 设置开关状态变化的监听
     */
    public void setCheckListener(AutoScanListeners.ToggleListener checkListener) {
        this.checkListener = checkListener;
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes are dropped while no listener has been set.
        if (checkListener != null) {
            checkListener.onToggled(isChecked);
        }

    }

    @Override
    public void onWindowHidden(AutoScanWindow wifiAutoScanWindow) {
        // Every hide, including hideScanView and hideAll, ends in removeWindow, so hiding a window
        // that is already hidden does nothing.
        removeWindow(wifiAutoScanWindow);
    }

    public void hideScanView() {
        onWindowHidden(scanView);
    }
    public void hideAll(){
        onWindowHidden(scanView);
        onWindowHidden(errorView);
        onWindowHidden(safeView);
    }
}
