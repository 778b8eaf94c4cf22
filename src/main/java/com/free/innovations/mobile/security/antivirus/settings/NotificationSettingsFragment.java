package com.free.innovations.mobile.security.antivirus.settings;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;

/**
 * Notification and scan thresholds. Smart mode (0) keeps every option at its default and locks
 * the rows; manual mode (1) lets each one be chosen. The values come and go through
 * SettingsContracts.SettingsPresenter (SettingsPresenterImpl), option lists 0-4 as in ScanSettings.
 */
public class NotificationSettingsFragment extends BaseFragment implements SettingsContracts.SettingsView {

    private SettingsContracts.SettingsPresenter presenter;

    private TextView mModeTv;
    private TextView mScanDaysTv;
    private TextView mLowMemoryTv;
    private TextView mLowBatteryTv;
    private TextView mCpuTempTv;
    private SwitchCompat mDatabaseSwt;
    private SwitchCompat mStrangeWifiSwt;
    private SwitchCompat mWifiBoostSwt;
    private SwitchCompat mCpuOptimizationSwt;
    private SwitchCompat mBatteryOptimizerSwt;
    private View mOptionsLayout;

    private AlertDialog alertDialog;

    public static NotificationSettingsFragment newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.notification_settings_fragment;
    }

    @Override
    protected void initViews(View view) {
        mModeTv = (TextView) view.findViewById(R.id.notification_setting_mode_tv);
        mScanDaysTv = (TextView) view.findViewById(R.id.notification_setting_scan_days_tv);
        mLowMemoryTv = (TextView) view.findViewById(R.id.notification_setting_low_memory_tv);
        mLowBatteryTv = (TextView) view.findViewById(R.id.notification_setting_low_battery_tv);
        mCpuTempTv = (TextView) view.findViewById(R.id.notification_setting_cpu_temp_tv);
        mOptionsLayout = view.findViewById(R.id.notification_setting_options_layout);
        mDatabaseSwt = bindSwitch(view, R.id.notification_setting_database_swt);
        mStrangeWifiSwt = bindSwitch(view, R.id.notification_setting_strange_wifi_swt);
        mWifiBoostSwt = bindSwitch(view, R.id.notification_setting_wifi_boost_swt);
        mCpuOptimizationSwt = bindSwitch(view, R.id.notification_setting_cpu_optimization_swt);
        mBatteryOptimizerSwt = bindSwitch(view, R.id.notification_setting_battery_optimizer_swt);

        view.findViewById(R.id.notification_setting_mode_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] modes = {getString(R.string.settings_notification_mode_smart),
                        getString(R.string.settings_notification_mode_manual)};
                int[] values = {0, 1};
                choose(getString(R.string.settings_item_notification), modes, values, mModeTv.getTag(), -1);
            }
        });
        bindChoice(view, R.id.notification_setting_scan_days_layout, 0, mScanDaysTv);
        bindChoice(view, R.id.notification_setting_low_memory_layout, 1, mLowMemoryTv);
        bindChoice(view, R.id.notification_setting_low_battery_layout, 2, mLowBatteryTv);
        bindChoice(view, R.id.notification_setting_cpu_temp_layout, 3, mCpuTempTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    private SwitchCompat bindSwitch(View root, int id) {
        SwitchCompat switchCompat = (SwitchCompat) root.findViewById(id);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A value pushed in by refresh is stored again unchanged
                onSwitchChanged(buttonView.getId(), isChecked);
            }
        });
        return switchCompat;
    }

    private void onSwitchChanged(int id, boolean isChecked) {
        if (id == R.id.notification_setting_database_swt) {
            presenter.setDatabaseUpdateEnabled(isChecked);
        } else if (id == R.id.notification_setting_strange_wifi_swt) {
            presenter.setStrangeWifiEnabled(isChecked);
        } else if (id == R.id.notification_setting_wifi_boost_swt) {
            presenter.setWifiBoostEnabled(isChecked);
        } else if (id == R.id.notification_setting_cpu_optimization_swt) {
            presenter.setCpuOptimizationEnabled(isChecked);
        } else if (id == R.id.notification_setting_battery_optimizer_swt) {
            presenter.setBatteryOptimizerEnabled(isChecked);
        }
    }

    private void bindChoice(View root, int layoutId, final int type, final TextView valueTv) {
        root.findViewById(layoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int column = getColumn(type);
                choose(presenter.getItemTitle(column), presenter.getOptionLabels(column), presenter.getOptionValues(column),
                        valueTv.getTag(), type);
            }
        });
    }

    /**
     * The CPU temperature list is labelled in the unit chosen in the settings (column 3 or 4).
     */
    private int getColumn(int type) {
        if (type == 3 && getString(R.string.common_unit_fahrenheit).equals(presenter.getTemperatureUnit())) {
            return 4;
        }
        return type;
    }

    /**
     * Single-choice dialog over labels/values; type -1 is the mode, 0-3 the option lists.
     */
    private void choose(String title, String[] labels, final int[] values, Object current, final int type) {
        int checked = 0;
        for (int i = 0; i < values.length; i++) {
            if (current != null && values[i] == (Integer) current) {
                checked = i;
            }
        }
        RegularScanAdapter adapter = new RegularScanAdapter(getContext(), labels);
        adapter.setCheckedPosition(checked);
        alertDialog = DialogUtils.showSingleChoiceDialog(getContext(), title, checked, adapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        select(type, values[which]);
                        presenter.refresh();
                    }
                });
    }

    private void select(int type, int value) {
        switch (type) {
            case -1:
                presenter.setNotificationMode(value);
                break;
            case 0:
                presenter.setRegularScanDays(value);
                break;
            case 1:
                presenter.setLowMemoryPercent(value);
                break;
            case 2:
                presenter.setLowBatteryPercent(value);
                break;
            default:
                presenter.setCpuHighTemp(value);
                break;
        }
    }

    private void showOption(TextView textView, int type, int value) {
        textView.setTag(value);
        int column = getColumn(type);
        int index = presenter.findIndex(value, column);
        textView.setText(index >= 0 ? presenter.getOptionLabels(column)[index] : String.valueOf(value));
    }

    @Override
    public void onResult(SettingsContracts.SettingsPresenter data) {
        this.presenter = data;
    }

    @Override
    public void applyNotificationMode(int value) {
        mModeTv.setTag(value);
        mModeTv.setText(value == 0 ? R.string.settings_notification_mode_smart : R.string.settings_notification_mode_manual);
    }

    @Override
    public void applyRegularScanLabel(String label) {
        mScanDaysTv.setTag(presenter.getRegularScanDays());
        mScanDaysTv.setText(label);
    }

    @Override
    public void applyDatabaseUpdateEnabled(boolean enabled) {
        mDatabaseSwt.setChecked(enabled);
    }

    @Override
    public void applyLowMemoryPercent(int value) {
        showOption(mLowMemoryTv, 1, value);
    }

    @Override
    public void applyLowBatteryPercent(int value) {
        showOption(mLowBatteryTv, 2, value);
    }

    @Override
    public void applyCpuHighTemp(float value) {
        showOption(mCpuTempTv, 3, (int) value);
    }

    @Override
    public void applyStrangeWifiEnabled(boolean enabled) {
        mStrangeWifiSwt.setChecked(enabled);
    }

    @Override
    public void applyWifiBoostEnabled(boolean enabled) {
        mWifiBoostSwt.setChecked(enabled);
    }

    @Override
    public void applyCpuOptimizationEnabled(boolean enabled) {
        mCpuOptimizationSwt.setChecked(enabled);
    }

    @Override
    public void applyBatteryOptimizerEnabled(boolean enabled) {
        mBatteryOptimizerSwt.setChecked(enabled);
    }

    /**
     * Smart mode: the defaults were just stored, the options are locked.
     */
    @Override
    public void disableOptions() {
        setOptionsEnabled(false);
    }

    /**
     * Manual mode: every option can be chosen.
     */
    @Override
    public void enableOptions() {
        setOptionsEnabled(true);
    }

    private void setOptionsEnabled(boolean enabled) {
        mOptionsLayout.setAlpha(enabled ? 1f : 0.4f);
        View[] rows = {mDatabaseSwt, mStrangeWifiSwt, mWifiBoostSwt, mCpuOptimizationSwt, mBatteryOptimizerSwt,
                getView().findViewById(R.id.notification_setting_scan_days_layout),
                getView().findViewById(R.id.notification_setting_low_memory_layout),
                getView().findViewById(R.id.notification_setting_low_battery_layout),
                getView().findViewById(R.id.notification_setting_cpu_temp_layout)};
        for (View row : rows) {
            row.setEnabled(enabled);
        }
    }
}
