/*
 * Declares the general settings screen contract. The presenter stores thresholds, switches and
 * scan days and lists each setting's option labels and values. The view shows those values and can
 * enable or disable its options as a group.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

/**
 * SettingsPresenter is implemented by SettingsPresenterImpl, which reads and writes the stored
 * settings. SettingsView receives those values through its apply methods.
 */
public class SettingsContracts {

    public interface SettingsPresenter extends Toggleable {
        /**
         * Takes a value and a type and returns an int; SettingsPresenterImpl passes both straight
         * to ScanSettings.findIndex.
         */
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

        /**
         * Returned as a double although setCpuHighTemp takes a float, so SettingsPresenterImpl
         * narrows it to float before calling applyCpuHighTemp.
         */
        double getCpuHighTemp();

        int[] getOptionValues(int index);

        String getItemTitle(int index);

        /**
         * refresh is what fills the view: SettingsPresenterImpl may first reset or unlock options
         * depending on the notification mode, then pushes the values through the apply methods.
         */
        void refresh();

        String getTemperatureUnit();
    }

    /**
     * The SettingsPresenter is delivered through onResult. SettingsPresenterImpl calls it from its
     * constructor.
     */
    public interface SettingsView extends ResultCallback<SettingsPresenter> {
        void applyStrangeWifiEnabled(boolean enabled);

        void applyLowMemoryPercent(int value);

        void applyWifiBoostEnabled(boolean enabled);

        void applyLowBatteryPercent(int value);

        void applyCpuOptimizationEnabled(boolean enabled);

        void applyCpuHighTemp(float value);

        void applyNotificationMode(int value);

        void applyRegularScanLabel(String label);

        void applyDatabaseUpdateEnabled(boolean enabled);

        void applyBatteryOptimizerEnabled(boolean enabled);

        /**
         * In SettingsPresenterImpl, disableOptions follows a reset to defaults, and enableOptions
         * follows notification mode 1.
         */
        void disableOptions();

        void enableOptions();
    }
}
