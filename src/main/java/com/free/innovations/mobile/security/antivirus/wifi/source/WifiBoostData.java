/*
 * Defines the wifi data source that the presenters use. It covers network state, scan control,
 * string lookup and Rx streams for timer ticks, messages, downloads and per-network checks. Speed
 * is kept as state: SafePresenterImpl reads getMaxSpeed on a background thread, stores each
 * reading with setSpeed and reads it back with getSpeed when the scan ends.
 */
package com.free.innovations.mobile.security.antivirus.wifi.source;

import retrofit2.Response;

import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiCacheItem;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

import rx.Observable;

public interface WifiBoostData {

    boolean isWifiConnected();

    double getSpeed();

    /**
     * SafePresenterImpl passes 1000L and treats emitted values above 8 as the end of the scan.
     */
    Observable<Long> observeTimer(long interval);

    Observable<WifiScanResult> checkSignal(WifiScanResult scanResult);

    String getString(int resId);

    String getString(int resId, String ssid);

    void setSpeed(double speed);

    void addRemindedSsid(String ssid);

    void setEnabled(boolean enabled);

    double getMaxSpeed();

    Observable<WifiScanResult> checkEncryption(WifiScanResult scanResult);

    Observable<WifiScanResult> checkNetworkSpeed(WifiScanResult scanResult);

    String getSsid();

    Observable<WifiScanResult> checkConnection(WifiScanResult scanResult);

    String getGateway();

    WifiScanResult getCurrentNetwork();

    WifiScanResult getCurrentDevice();

    Observable<Response<String>> observeDownloadFile();

    WifiScanResult getTargetNetwork();

    Observable<String> observeStatus();

    WifiScanResult getNextNetwork();

    WifiScanResult getPreviousNetwork();

    WifiScanResult getLastNetwork();

    /**
     * SafePresenterImpl subscribes to this while a speed test runs and only logs what it emits.
     */
    Observable<String> observeMessage();

    int getCount();

    /**
     * A null or empty value makes SafePresenterImpl.onShow skip the scan.
     */
    String getCurrentSsid();

    void startScan();

    void stopScan();

    void resetScan();

    void pauseScan();

    void resumeScan();

    void refresh();

    boolean isScanning();

    WifiCacheItem getScanStatus();

    void clearCache();

    void release();

    WifiCacheItem getScanResult();
}
