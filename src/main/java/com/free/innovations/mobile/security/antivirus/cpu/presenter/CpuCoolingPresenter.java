/*
 * Contract for the CPU cooling screen's logic. It covers timing checks and marks for cooling,
 * notification and polling, and asynchronous app and icon loading with cancellation. It also
 * covers temperature reading and formatting, and storing the integer offset applied to readings.
 */
package com.free.innovations.mobile.security.antivirus.cpu.presenter;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.cpu.temperature.CoolingCallbacks;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

public interface CpuCoolingPresenter {
    void recordCoolTime();
    boolean isCoolTimeout();
    boolean isCoolDue();
    boolean isCoolNotifyDue();
    void markCoolNotified();

    void loadCpuApps(List<String> processInfos, AppIconCache.IconLoadCallback callback);
    void loadAppDetails(List<AppItem> items, AppIconCache.IconLoadCallback callback);
    void cancelAppLoading();

    /**
     * The reading is delivered through the listener rather than returned.
     */
    void readCpuTemp(CoolingCallbacks.Listener callback);

    double getCurrentTemp();
    String formatTemp(String tempFormat, double currentTemp);
    void setRandomCoolTemp(int fakeTemp);

    boolean isCoolPollingDue();
    void markCoolPolling();
}
