/*
 * Settings screen view. Its switches and rows are bound by ButterKnife, every user change is
 * forwarded to a ScanSettingsPresenter, and the presenter pushes saved state back through the
 * toggle and show methods. The presenter arrives through onResult. It must be set before onResume,
 * because the lifecycle methods and every listener call it without a null check. onResume and
 * onPause flip the presenter's toggled flag, and the float-ball and charge handlers send analytics
 * events only while that flag is true. The virus database check shows a loading dialog first, then
 * a result dialog chosen by network state.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.access.AccessPermissions;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.IndexHolder;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.service.FloatWindowService;
import com.free.innovations.mobile.security.antivirus.trustlist.TrustListActivity;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.NetworkUtils;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.google.common.base.Preconditions;

public class SettingsFragment extends BaseFragment implements ScanSettingsContract.ScanSettingsView {
    /**
     * Assigned only in onResult, so it stays null until the presenter hands itself over.
     */
    private ScanSettingsContract.ScanSettingsPresenter presenter;
    /**
     * Bindings
     */
    //自动查杀开关
    @BindView(R.id.auto_clean_swt)
    SwitchCompat mAutoCleanSwt;
    @BindView(R.id.charge_dialog_swt)
    SwitchCompat mChargeDialogSwt;
    //充电加速开关
    @BindView(R.id.boost_charge_swt)
    SwitchCompat mChargeMasterSwt;
    @BindView(R.id.float_ball_launch_swt)
    SwitchCompat mFloatBallLaunchSwt;
    /**
     * Sits over the float-ball launch switch. Its visibility comes from toggleFloatBallLaunchMask,
     * and touchMask decides whether it swallows touches.
     */
    @BindView(R.id.float_ball_launch_mark_layout)
    FrameLayout mFloatBallLaunchMaskLayout;
    //悬浮球开关
    @BindView(R.id.float_ball_swt)
    SwitchCompat mFloatBallSwt;
    //温度切换
    @BindView(R.id.temp_unit_tv)
    TextView mTempUnitTv;
    //设置语言
    @BindView(R.id.language_tv)
    TextView mLanguageTv;
    //关于我们
    @BindView(R.id.about_tv)
    TextView mAboutTv;
    //病毒库更新
    @BindView(R.id.setting_virus_date)
    LinearLayout mSettingVirusDate;
    @BindView(R.id.real_time_swt)
    SwitchCompat mRealTimeSwt;
    //白名单
    @BindView(R.id.setting_white_list_Llyt)
    LinearLayout mWhiteListLlyt;
    @BindView(R.id.wifi_swt)
    SwitchCompat mWifiSwt;
    //安全锁 锁选项
    @BindView(R.id.setting_security_widget_layout)
    LinearLayout mSecurityWidgetLayout;
    //底部阴影
    @BindView(R.id.setting_security_widget_shadow)
    View mSecurityWidgetShadow;
    //底部空格
    @BindView(R.id.setting_security_widget_Space)
    Space mSecurityWidgetSpace;
    //通知栏开关
    @BindView(R.id.setting_notification_toggle)
    SwitchCompat mNotificatoinToggle;
    //通知模式
    @BindView(R.id.setting_notification_mode_txt)
    TextView mNotificationMode;

    /**
     * Holds the progress dialog opened by virusDate so that showDatabaseCheckResult can close it
     * later.
     */
    private Dialog loadingDialog;
    /**
     * Holds the temperature-unit dialog so that the item listener in clickTempUnit can dismiss it
     * after a choice.
     */
    private AlertDialog alertDialog;

    /**
     * 创建SettingsFragment
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载布局
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.settings_fragment;
    }

    @Override
    protected void initViews(View view) {
    }

    /**
     * onShow runs before setToggled(true). Any switch listener that fires as a result of onShow
     * therefore sees isToggled as false and sends no analytics event.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
        presenter.setToggled(true);
    }

    /**
     * onHide runs before super.onPause, but the toggled flag is cleared only after it.
     */
    @Override
    public void onPause() {
        presenter.onHide();
        super.onPause();
        presenter.setToggled(false);
    }

    /**
     * 白名单
     */
    @OnClick(R.id.setting_white_list_Llyt)
    public void clickWhiteList() {
        TrustListActivity.start(getContext());

    }


    /**
     * 点击病毒库更新
     */
    @OnClick(R.id.setting_virus_date)
    public void virusDate() {
        // Records an analytics event for the update click before the check starts.
        Analytics.umeng().onEvent("database_update_click");
        // The dialog is kept in a field so showDatabaseCheckResult can close it when the check
        // result is shown.
        loadingDialog =
                DialogUtils.showLoadingDialog(getContext(), true, getString(R.string.virus_data_update_checking));
        presenter.checkVirusDatabase();
    }


    @OnClick(R.id.setting_notification_mode_layout)
    public void clickNotificationMode() {
        NotificationSettingsActivity.start(getContext());
    }

    /**
     * The loading dialog is closed only if it still exists and is showing. The branch is chosen by
     * connectivity at the moment the result arrives. When connected, the dialog shows the database
     * version and OK opens a scan. When offline, OK opens the network settings instead. Both
     * dialogs are non-cancelable, so one of their buttons must close them.
     */
    @Override
    public void showDatabaseCheckResult() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (NetworkUtils.isNetworkConnected()) {
            String updateDate = presenter.getDatabaseVersion();
            DialogFactory.forType(0).setCancelable(false)
                    .setTitle(getString(R.string.virus_update_info))
                    .setContent(getString(R.string.virus_data_update_version) + updateDate)
                    .setOkText(getString(R.string.main_scan))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            ScanActivity.start(getContext());
                        }
                    })
                    .show(getActivity());
        } else {
            DialogFactory.forType(0).setCancelable(false)
                    .setTitle(getString(R.string.virus_data_update_net_check_error))
                    .setContent(getString(R.string.virus_data_update_net_error_notice))
                    .setOkText(getString(R.string.virus_data_update_set))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            AppIconHelper.openNetworkSettings(getContext());
                        }
                    })
                    .show(getActivity());
        }
    }

    @Override
    public void onResult(ScanSettingsContract.ScanSettingsPresenter contract) {
        // checkNotNull throws a NullPointerException on a null contract, so the presenter can
        // never be reset to null here.
        presenter = Preconditions.checkNotNull(contract);
    }

    @OnCheckedChanged(R.id.real_time_swt)
    public void checkedRealTimeChanged(boolean isChecked) {
        // toggleRealTime sets this switch from code. CompoundButton fires its checked listener
        // whenever the state actually changes, so a presenter-driven change also comes back
        // through this method.
        presenter.setRealTimeEnabled(isChecked);
    }

    @Override
    public void toggleRealTime(boolean isChecked) {
        mRealTimeSwt.setChecked(isChecked);
    }

    /**
     * 创建桌面快捷键
     */

    @OnClick(R.id.wifi_shortcut_tv)
    public void clickWifiShortcut() {
        ShortcutUtil.createWifiShortcut(getContext());
    }

    @OnCheckedChanged(R.id.wifi_swt)
    public void checkedWifiAutoScanChanged(boolean isChecked) {

        presenter.setWifiAutoScanEnabled(isChecked);
    }

    @Override
    public void toggleWifiAutoScan(boolean isChecked) {
        mWifiSwt.setChecked(isChecked);
    }

    /**
     * 切换安全锁
     */
    @Override
    public void toggleSecurityWidget(boolean isChecked) {
        // The widget row, its shadow and its spacer always share one visibility, so they appear or
        // disappear together.
        mSecurityWidgetLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mSecurityWidgetShadow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        mSecurityWidgetSpace.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnCheckedChanged(R.id.setting_notification_toggle)
    public void checkedNotificationToggleChanged(boolean isChecked) {
        // The enabled flag is saved first, then the bar is shown or closed to match it.
        presenter.setNotificationBarEnabled(isChecked);
        if (isChecked){
            presenter.showNotificationBar();
        } else{
            presenter.closeNotificationBar();
        }
    }

    @Override
    public void toggleChargeMaster(boolean isChecked) {
        mChargeMasterSwt.setChecked(isChecked);
    }

    @Override
    public void toggleNotificationBar(boolean isChecked) {
        mNotificatoinToggle.setChecked(isChecked);
    }

    @Override
    public void showNotificationMode(int mode) {
        String ent;
        // Mode 0 maps to the smart label. Every other value, including unexpected ones, shows the
        // manual label.
        if (mode == 0) {
            ent = getString(R.string.settings_notification_mode_smart);
        } else {
            ent = getString(R.string.settings_notification_mode_manual);
        }
        mNotificationMode.setText(ent);
    }

    /**
     * 悬浮球全局开关
     */
    @OnCheckedChanged(R.id.float_ball_swt)
    public void checkedFloatBallChanged(boolean isChecked) {

        // The order is: save the setting, update the launch mask, then start or stop the floating
        // window service. Turning the feature off also unchecks the launch switch. If that switch
        // was on, this fires checkedFloatBallLaunchChanged(false), which saves the launch setting
        // as off.
        presenter.setFloatBallEnabled(isChecked);

        toggleFloatBallLaunchMask(isChecked);

        if (isChecked) {
            FloatWindowService.startFloatWindow(getContext());
        } else {
            FloatWindowService.stopFloatWindow(getContext());
            mFloatBallLaunchSwt.setChecked(false);
        }

        // Analytics are sent only while the screen is resumed, so state restored by the presenter
        // is not counted as a user action.
        if (presenter.isToggled()) {
            Analytics.umeng().onEvent(
                    isChecked ? "float_ball_setting_create" : "float_ball_setting_close");
        }
    }

    @Override
    public void toggleFloatBall(boolean isChecked) {
        mFloatBallSwt.setChecked(isChecked);
    }

    /**
     * 悬浮layout
     */
    @OnTouch(R.id.float_ball_launch_mark_layout)
    public boolean touchMask() {
        // Returning true consumes the touch, so the mask's click handler does not run while the
        // float ball is disabled. Once it is enabled, the method returns false and clickMask can
        // react.
        return !presenter.isFloatBallEnabled();
    }

    @OnClick(R.id.float_ball_launch_mark_layout)
    public void clickMask() {
        // The permission dialog appears only when usage access is missing and the presenter
        // reports the ignored flag as true. In any other case a tap does nothing.
        if (!AccessPermissions.isGranted(getContext()) && presenter.isUsageAccessSettingsIgnored()) {
            DialogFactory.forType(2)
                    .setContent(getString(R.string.applock_open_permission_description,
                            getString(R.string.float_window_name))).setCanceledOnTouchOutside(false)
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            try {
                                // Access is checked again here because it may have been granted
                                // between showing the dialog and pressing OK. After requesting it,
                                // an index of 0 is posted on the event bus.
                                if (!AccessPermissions.isGranted(getContext())) {
                                    AccessPermissions.request(SettingsFragment.this);
                                    BusProvider.getInstance()
                                            .post(new IndexHolder().setIndex(0));
                                }
                            } catch (Exception e) {
                                // If the request throws, the usage access flag is cleared
                                // and the mask stays over the launch switch.
                                presenter.setUsageAccessSettingsIgnored(false);
                                mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .show(getActivity());
        }
    }

    /**
     * 悬浮球启动开关
     */
    @OnCheckedChanged(R.id.float_ball_launch_swt)
    public void checkedFloatBallLaunchChanged(boolean isChecked) {
        presenter.setFloatBallLaunchEnabled(isChecked);
    }

    @Override
    public void toggleFloatBallLaunch(boolean isChecked) {
        mFloatBallLaunchSwt.setChecked(isChecked);
    }

    @Override
    public void toggleFloatBallLaunchMask(boolean isChecked) {
        // The mask is hidden only when the float ball is on and usage access is granted. For
        // example, on but not granted leaves it visible, and off leaves it visible whatever the
        // permission state.
        if (isChecked) {
            if (AccessPermissions.isGranted(getContext())) {
                mFloatBallLaunchMaskLayout.setVisibility(View.GONE);
            } else {
                mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mFloatBallLaunchMaskLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 充电加速开关
     */

    @OnCheckedChanged(R.id.boost_charge_swt)
    public void checkedChargeMasterChanged(boolean isChecked) {
        presenter.setChargeMasterEnabled(isChecked);
        // As with the float ball, events are recorded only for changes made while the screen is
        // resumed. Turning the switch on sends two events to separate analytics providers, and
        // turning it off sends one.
        if (presenter.isToggled()) {
            if (isChecked) {
                Analytics.umeng().onEvent("charge_master_open");
                Analytics.appsFlyer().onEvent("开启充电锁屏");
            } else {
                Analytics.umeng().onEvent("smart_locker_close");
            }
        }
    }

    @OnCheckedChanged(R.id.charge_dialog_swt)
    public void checkedChargeDialogChanged(boolean isChecked) {
        presenter.setChargeDialogEnabled(isChecked);
    }

    @Override
    public void toggleChargeDialog(boolean isChecked) {
        mChargeDialogSwt.setChecked(isChecked);
    }

    /**
     * 自动查杀开关
     */

    @OnCheckedChanged(R.id.auto_clean_swt)
    public void checkedAutoCleanChanged(boolean isChecked) {
        presenter.setAutoCleanEnabled(isChecked);
    }

    @Override
    public void toggleAutoClean(boolean isChecked) {
        mAutoCleanSwt.setChecked(isChecked);
    }

    /**
     * 关于我们
     */

    @OnClick(R.id.about_tv)
    public void clickAbout() {
        AboutActivity.start(getContext());
    }

    /**
     * 点击语言
     */

    @OnClick(R.id.language_tv)
    public void clickLanguage() {
        LanguageActivity.start(getContext());

    }

    /**
     * 温度单位
     */
    @OnClick(R.id.temp_unit_tv)
    public void clickTempUnit() {
        // The dialog position indexes into entries, while the adapter gets its own
        // getTemperatureUnits call. Both lists must come back in the same order.
        final String[] entries = presenter.getTemperatureUnits();
        final RegularScanAdapter adapter =
                new RegularScanAdapter(getContext(), presenter.getTemperatureUnits());
        show(adapter, presenter.getTemperatureUnit(), entries, presenter.getTemperatureUnitTitle(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the chosen row, saves the entry at that position and closes the
                        // dialog. For example, which = 1 saves entries[1].
                        adapter.setCheckedPosition(which);
                        adapter.notifyDataSetChanged();

                        String entry = entries[which];
                        presenter.setTemperatureUnit(entry);
                        alertDialog.dismiss();
                    }
                });
    }

    /**
     * The selected entry is turned into a checked position by indexOf. The resulting dialog is
     * stored in alertDialog so that the listener can dismiss it.
     */
    public void show(RegularScanAdapter adapter, String selectedEntry, final String[] entries,
                     String title, DialogInterface.OnClickListener listener) {
        alertDialog = DialogUtils.showSingleChoiceDialog(getContext(), title, indexOf(selectedEntry, entries),
                adapter, listener);
    }

    /**
     * 获取角标
     */
    private int indexOf(String val, String[] list) {
        // A linear scan using TextUtils.equals, which also treats two nulls as equal. If val
        // equals list[1], this returns 1. If nothing matches, including when the list is empty, it
        // returns -1.
        for (int i = 0; i < list.length; i++) {
            if (TextUtils.equals(val, list[i])) {
                return i;
            }
        }
        return -1;
    }
}
