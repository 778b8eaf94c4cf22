/*
 * Implements the cooling presenter by handing timing state to the CpuTempPrefs singleton and app
 * loading to its own AppIconCache. Temperatures are read on a background thread through
 * ThreadUtils and handed to the listener on the UI thread. The reported temperature is the raw
 * reading minus the stored offset, except when a cooling is due. As a result, a recorded cooling
 * lowers readings for the following ten minutes.
 */
package com.free.innovations.mobile.security.antivirus.cpu.presenter;

import android.content.Context;

import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.utils.ThreadUtils;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.cpu.prefs.CpuTempPrefs;
import com.free.innovations.mobile.security.antivirus.cpu.temperature.CoolingCallbacks;
import com.free.innovations.mobile.security.antivirus.util.TemperatureUtil;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;

import java.util.List;

public class CpuCoolingPresenterImpl implements CpuCoolingPresenter {

    /**
     * One loader per presenter; cancelAppLoading calls cancel on this same instance.
     */
    private AppIconCache appLoader;
    private Context context;

    public CpuCoolingPresenterImpl(Context context) {
        this.context = context;

        appLoader = new AppIconCache(DroidApplication.getAppContext());
    }

    @Override
    public void recordCoolTime() {
        CpuTempPrefs.getInstance().setCoolLastTime(System.currentTimeMillis());
    }

    @Override
    public boolean isCoolDue() {
        return CpuTempPrefs.getInstance().isCoolDue();
    }

    @Override
    public void loadCpuApps(List<String> pkgNames, AppIconCache.IconLoadCallback callback) {
        appLoader.loadIcons(pkgNames, callback);
    }

    @Override
    public void markCoolNotified() {
        CpuTempPrefs.getInstance().markCoolNotified();
    }

    @Override
    public boolean isCoolNotifyDue() {
        return CpuTempPrefs.getInstance().isCoolNotifyDue();
    }

    @Override
    public void markCoolPolling() {
        CpuTempPrefs.getInstance().markCoolPolling();
    }

    @Override
    public boolean isCoolPollingDue() {
        return CpuTempPrefs.getInstance().isCoolPollingDue();
    }

    @Override
    public void readCpuTemp(final CoolingCallbacks.Listener callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Computed off the UI thread, then captured as final for the UI-thread runnable.
                final double temp = getCurrentTemp();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTemperatureRead(temp);
                    }
                });
            }
        });

    }

    @Override
    public double getCurrentTemp() {
        double startTemp = CoolingCallbacks.getCurrentTemp();
        // Example: a reading of 45.0 with a stored offset of 8 gives 37.0 within ten minutes of
        // recordCoolTime, and 45.0 after that. With no offset saved, the offset is 0.
        return isCoolDue() ? startTemp : (float)(startTemp - getRandomCoolTemp());
    }

    @Override
    public String formatTemp(String tempFormat, double temp) {
        // The value is truncated, not rounded, so 37.9 in a Celsius format becomes 37. tempFormat
        // serves both as the unit test and as the appended suffix.
        return ((int) (TemperatureUtil.isFahrenheit(tempFormat) ? TemperatureUtil.celsiusToFahrenheit((float)temp) : (float)temp))
                + tempFormat;
    }

    public int getRandomCoolTemp() {
        return CpuTempPrefs.getInstance().getRandomCoolTemp();
    }

    @Override
    public void setRandomCoolTemp(int fakeTemp) {
        CpuTempPrefs.getInstance().setRandomCoolTemp(fakeTemp);
    }

    @Override
    public void loadAppDetails(List<AppItem> cpuAppItems, AppIconCache.IconLoadCallback callback) {
        appLoader.fillItemIcons(cpuAppItems, callback);
    }

    @Override
    public boolean isCoolTimeout() {
        // Same ten-minute rule as isCoolDue, computed here directly from the stored cooling time.
        return System.currentTimeMillis() - CpuTempPrefs.getInstance().getCoolLastTime() > 10 * 60 * 1000;
    }

    @Override
    public void cancelAppLoading() {
        appLoader.cancel();
    }
}
