package com.free.innovations.mobile.security.antivirus.settings;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.common.Toggleable;

/**
 * SettingsView is implemented by SettingsPresenterImpl, which reads and writes the stored
 * settings. SettingsPresenter receives those values through its apply methods.
 */
public class SettingsContracts {

    public interface SettingsView extends Toggleable {
        int findIndex(int i, int i2);

        void setScale(float value);

        void setSelection(int value);

        void setToggle(boolean enabled);

        void setDelay(int value);

        void setAutoStart(boolean enabled);

        int getSelection();

        void setLevel(int value);

        void setEnabledState(boolean enabled);

        int getLevel();

        void setCount(int value);

        void setRepeat(boolean enabled);

        int getCount();

        void setVisible(boolean enabled);

        String[] getOptions(int index);

        double getScale();

        int[] getValues(int index);

        String getLabel(int index);

        void refresh();

        String getTitle();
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
