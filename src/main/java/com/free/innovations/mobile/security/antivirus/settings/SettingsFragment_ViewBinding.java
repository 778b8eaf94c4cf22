/*
 * Connects a settings fragment's layout to its fields and handlers. The constructor looks up each
 * required view by id, stores it in the fragment's field with a type check, and attaches a
 * listener that forwards to a fragment method. Switches report through checked-change listeners,
 * and taps on rows and text go through debouncing click listeners. Views that carry a listener are
 * also kept here, so unbind can clear the fragment's fields, detach every listener and drop its
 * references, after which the binding cannot be used again.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Generic in T so the same binding serves SettingsFragment and its subclasses; because target is
 * typed T, the field writes need no cast.
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to refuse a second call.
     */
    protected T target;
    /**
     * Each of these keeps a bound view that has a listener, so unbind can remove that listener;
     * views bound only into fields are not kept here.
     */
    private View realTimeSwtView;
    private View whiteListView;
    private View wifiSwtView;
    private View chargeMasterSwtView;
    private View chargeDialogSwtView;
    private View autoCleanSwtView;
    private View notificationToggleView;
    private View floatBallSwtView;
    private View floatBallLaunchSwtView;
    private View floatBallLaunchMaskView;
    private View aboutView;
    private View languageView;
    private View tempUnitView;
    private View virusDateView;
    private View notificationModeView;
    private View wifiShortcutView;

    /**
     * Every lookup uses findRequiredView or findRequiredViewAsType, which throw if the id is
     * missing from source, so the layout must contain all twenty ids looked up here. The quoted
     * description names the field and method and goes into that error message.
     */
    public SettingsFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.real_time_swt, "field 'mRealTimeSwt' and method 'checkedRealTimeChanged'");
        // castView throws if the found view is not a SwitchCompat, so changing the widget type in
        // the layout also requires changing the field type.
        target.mRealTimeSwt = Utils.castView(view, R.id.real_time_swt, "field 'mRealTimeSwt'", SwitchCompat.class);
        this.realTimeSwtView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedRealTimeChanged(isChecked);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.setting_white_list_Llyt, "field 'mWhiteListLlyt' and method 'clickWhiteList'");
        target.mWhiteListLlyt = Utils.castView(view2, R.id.setting_white_list_Llyt, "field 'mWhiteListLlyt'", LinearLayout.class);
        this.whiteListView = view2;
        // DebouncingOnClickListener drops clicks that arrive before the previous debounced click
        // has been handled, so a quick double tap runs clickWhiteList once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWhiteList();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.wifi_swt, "field 'mWifiSwt' and method 'checkedWifiAutoScanChanged'");
        target.mWifiSwt = Utils.castView(view3, R.id.wifi_swt, "field 'mWifiSwt'", SwitchCompat.class);
        this.wifiSwtView = view3;
        ((CompoundButton) view3).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedWifiAutoScanChanged(isChecked);
            }
        });
        // These three security widget views are bound to fields only, with no listener, so they
        // are not kept for unbind.
        target.mSecurityWidgetLayout = Utils.findRequiredViewAsType(source, R.id.setting_security_widget_layout, "field 'mSecurityWidgetLayout'", LinearLayout.class);
        // Bound as a plain View, so no cast or type check applies.
        target.mSecurityWidgetShadow = Utils.findRequiredView(source, R.id.setting_security_widget_shadow, "field 'mSecurityWidgetShadow'");
        target.mSecurityWidgetSpace = Utils.findRequiredViewAsType(source, R.id.setting_security_widget_Space, "field 'mSecurityWidgetSpace'", Space.class);
        View view4 = Utils.findRequiredView(source, R.id.boost_charge_swt, "field 'mChargeMasterSwt' and method 'checkedChargeMasterChanged'");
        target.mChargeMasterSwt = Utils.castView(view4, R.id.boost_charge_swt, "field 'mChargeMasterSwt'", SwitchCompat.class);
        this.chargeMasterSwtView = view4;
        ((CompoundButton) view4).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedChargeMasterChanged(isChecked);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.charge_dialog_swt, "field 'mChargeDialogSwt' and method 'checkedChargeDialogChanged'");
        target.mChargeDialogSwt = Utils.castView(view5, R.id.charge_dialog_swt, "field 'mChargeDialogSwt'", SwitchCompat.class);
        this.chargeDialogSwtView = view5;
        ((CompoundButton) view5).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedChargeDialogChanged(isChecked);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.auto_clean_swt, "field 'mAutoCleanSwt' and method 'checkedAutoCleanChanged'");
        target.mAutoCleanSwt = Utils.castView(view6, R.id.auto_clean_swt, "field 'mAutoCleanSwt'", SwitchCompat.class);
        this.autoCleanSwtView = view6;
        ((CompoundButton) view6).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedAutoCleanChanged(isChecked);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.setting_notification_toggle, "field 'mNotificatoinToggle' and method 'checkedNotificationToggleChanged'");
        target.mNotificatoinToggle = Utils.castView(view7, R.id.setting_notification_toggle, "field 'mNotificatoinToggle'", SwitchCompat.class);
        this.notificationToggleView = view7;
        ((CompoundButton) view7).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedNotificationToggleChanged(isChecked);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.float_ball_swt, "field 'mFloatBallSwt' and method 'checkedFloatBallChanged'");
        target.mFloatBallSwt = Utils.castView(view8, R.id.float_ball_swt, "field 'mFloatBallSwt'", SwitchCompat.class);
        this.floatBallSwtView = view8;
        ((CompoundButton) view8).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedFloatBallChanged(isChecked);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.float_ball_launch_swt, "field 'mFloatBallLaunchSwt' and method 'checkedFloatBallLaunchChanged'");
        target.mFloatBallLaunchSwt = Utils.castView(view9, R.id.float_ball_launch_swt, "field 'mFloatBallLaunchSwt'", SwitchCompat.class);
        this.floatBallLaunchSwtView = view9;
        ((CompoundButton) view9).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.checkedFloatBallLaunchChanged(isChecked);
            }
        });
        // The mask layout takes both a click and a touch listener, and this one kept view serves
        // both in unbind.
        View view10 = Utils.findRequiredView(source, R.id.float_ball_launch_mark_layout, "field 'mFloatBallLaunchMaskLayout', method 'clickMask', and method 'touchMask'");
        target.mFloatBallLaunchMaskLayout = Utils.castView(view10, R.id.float_ball_launch_mark_layout, "field 'mFloatBallLaunchMaskLayout'", FrameLayout.class);
        this.floatBallLaunchMaskView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMask();
            }
        });
        // The result of touchMask goes back to the touch system. When it is true the touch counts
        // as consumed, the view's own touch handling is skipped, and clickMask is not reached for
        // that gesture.
        view10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return target.touchMask();
            }
        });
        // Only the text is a field; taps are handled by the separate
        // setting_notification_mode_layout view bound below.
        target.mNotificationMode = Utils.findRequiredViewAsType(source, R.id.setting_notification_mode_txt, "field 'mNotificationMode'", TextView.class);
        View view11 = Utils.findRequiredView(source, R.id.about_tv, "field 'mAboutTv' and method 'clickAbout'");
        target.mAboutTv = Utils.castView(view11, R.id.about_tv, "field 'mAboutTv'", TextView.class);
        this.aboutView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAbout();
            }
        });
        // The about, language and temperature unit rows are TextViews cast with a type check, and
        // each tap goes to its own fragment method.
        View view12 = Utils.findRequiredView(source, R.id.language_tv, "field 'mLanguageTv' and method 'clickLanguage'");
        target.mLanguageTv = Utils.castView(view12, R.id.language_tv, "field 'mLanguageTv'", TextView.class);
        this.languageView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLanguage();
            }
        });
        View view13 = Utils.findRequiredView(source, R.id.temp_unit_tv, "field 'mTempUnitTv' and method 'clickTempUnit'");
        target.mTempUnitTv = Utils.castView(view13, R.id.temp_unit_tv, "field 'mTempUnitTv'", TextView.class);
        this.tempUnitView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTempUnit();
            }
        });
        // The LinearLayout row, not a text view, takes this click.
        View view14 = Utils.findRequiredView(source, R.id.setting_virus_date, "field 'mSettingVirusDate' and method 'virusDate'");
        target.mSettingVirusDate = Utils.castView(view14, R.id.setting_virus_date, "field 'mSettingVirusDate'", LinearLayout.class);
        this.virusDateView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.virusDate();
            }
        });
        // Bound for its click only: the fragment holds no field for this layout, so only this
        // class keeps a reference to it.
        View view15 = Utils.findRequiredView(source, R.id.setting_notification_mode_layout, "method 'clickNotificationMode'");
        this.notificationModeView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNotificationMode();
            }
        });
        // Like the notification mode layout, the wifi shortcut view gets no fragment field, only
        // the clickWifiShortcut handler.
        View view16 = Utils.findRequiredView(source, R.id.wifi_shortcut_tv, "method 'clickWifiShortcut'");
        this.wifiShortcutView = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWifiShortcut();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the check and the clearing work on the same reference.
        T target = this.target;
        if (target == null) {
            // A second unbind fails here because the last step sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears all eighteen view fields the constructor set; the two click-only layouts have no
        // field to clear.
        target.mRealTimeSwt = null;
        target.mWhiteListLlyt = null;
        target.mWifiSwt = null;
        target.mSecurityWidgetLayout = null;
        target.mSecurityWidgetShadow = null;
        target.mSecurityWidgetSpace = null;
        target.mChargeMasterSwt = null;
        target.mChargeDialogSwt = null;
        target.mAutoCleanSwt = null;
        target.mNotificatoinToggle = null;
        target.mFloatBallSwt = null;
        target.mFloatBallLaunchSwt = null;
        target.mFloatBallLaunchMaskLayout = null;
        target.mNotificationMode = null;
        target.mAboutTv = null;
        target.mLanguageTv = null;
        target.mTempUnitTv = null;
        target.mSettingVirusDate = null;
        ((CompoundButton) this.realTimeSwtView).setOnCheckedChangeListener(null);
        this.realTimeSwtView = null;
        // Click-only views just get a null click listener before their reference is dropped.
        this.whiteListView.setOnClickListener(null);
        this.whiteListView = null;
        ((CompoundButton) this.wifiSwtView).setOnCheckedChangeListener(null);
        this.wifiSwtView = null;
        ((CompoundButton) this.chargeMasterSwtView).setOnCheckedChangeListener(null);
        this.chargeMasterSwtView = null;
        ((CompoundButton) this.chargeDialogSwtView).setOnCheckedChangeListener(null);
        this.chargeDialogSwtView = null;
        ((CompoundButton) this.autoCleanSwtView).setOnCheckedChangeListener(null);
        this.autoCleanSwtView = null;
        ((CompoundButton) this.notificationToggleView).setOnCheckedChangeListener(null);
        this.notificationToggleView = null;
        ((CompoundButton) this.floatBallSwtView).setOnCheckedChangeListener(null);
        this.floatBallSwtView = null;
        ((CompoundButton) this.floatBallLaunchSwtView).setOnCheckedChangeListener(null);
        this.floatBallLaunchSwtView = null;
        // The mask needs both listeners removed, to match the click and touch listeners set on it.
        this.floatBallLaunchMaskView.setOnClickListener(null);
        this.floatBallLaunchMaskView.setOnTouchListener(null);
        this.floatBallLaunchMaskView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.languageView.setOnClickListener(null);
        this.languageView = null;
        this.tempUnitView.setOnClickListener(null);
        this.tempUnitView = null;
        this.virusDateView.setOnClickListener(null);
        this.virusDateView = null;
        this.notificationModeView.setOnClickListener(null);
        this.notificationModeView = null;
        this.wifiShortcutView.setOnClickListener(null);
        this.wifiShortcutView = null;
        // Cleared last, because the null check at the top relies on it to reject reuse.
        this.target = null;
    }
}
