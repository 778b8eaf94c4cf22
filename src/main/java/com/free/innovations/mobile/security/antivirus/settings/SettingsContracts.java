package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

/**
 * SettingsView is implemented by SettingsPresenterImpl, which reads and writes the stored
 * settings. SettingsPresenter receives those values through its apply methods.
 */
public class SettingsContracts {

    public interface SettingsView extends Toggleable {
        int findIndex(int value, int type);

        void setCpuHighTemp(float value);

        void setRegularScanDays(int value);

        void setDatabaseUpdateEnabled(boolean enabled);

        void setNotificationMode(int value);

        void setStrangeWifiEnabled(boolean enabled);

        int getRegularScanDays();

        void setLowMemoryPercent(int value);

        void setWifiBoostEnabled(boolean enabled);

        int getLowMemoryPercent();

        void setLowBatteryPercent(int value);

        void setCpuOptimizationEnabled(boolean enabled);

        int getLowBatteryPercent();

        void setBatteryOptimizerEnabled(boolean enabled);

        String[] getOptionLabels(int index);

        double getCpuHighTemp();

        int[] getOptionValues(int index);

        String getItemTitle(int index);

        void refresh();

        String getTemperatureUnit();
    }

    /**
     * The SettingsView is delivered through onResult. SettingsPresenterImpl calls it from its
     * constructor.
     */
    public interface SettingsPresenter extends ResultCallback<SettingsView> {
        void applyAutoStart(boolean enabled);

        void applyDelay(int value);

        void applyEnabledState(boolean enabled);

        void applyLevel(int value);

        void applyRepeat(boolean enabled);

        void applyScale(float value);

        void applySelection(int value);

        void applyTitle(String title);

        void applyToggle(boolean enabled);

        void applyVisible(boolean enabled);

        void loadSettings();

        void resetOptions();
    }
}
