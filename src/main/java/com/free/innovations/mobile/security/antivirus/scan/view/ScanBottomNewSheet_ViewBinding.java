package com.free.innovations.mobile.security.antivirus.scan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.view.bgabadge.BGABadgeLinearLayout;

/**
 * Binds the bottom sheet's views after it is inflated; each lookup throws if the id is missing
 * or the view has another type.
 */
public class ScanBottomNewSheet_ViewBinding<T extends ScanBottomNewSheet> implements Unbinder {
  protected T target;

  public ScanBottomNewSheet_ViewBinding(T target, View source) {
    this.target = target;

    target.mMainScanBottomSheetBoostBgRl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl, "field 'mMainScanBottomSheetBoostBgRl'", RelativeLayout.class);
    target.mMainScanBottomSheetSafeBrowserNoticeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_safe_browser_notice_tv, "field 'mMainScanBottomSheetSafeBrowserNoticeTv'", TextView.class);
    target.mMainScanBottomSheetBoostIconsLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_ll, "field 'mMainScanBottomSheetBoostIconsLl'", LinearLayout.class);
    target.mMainScanBottomSheetBoostMemorySizeTv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv, "field 'mMainScanBottomSheetBoostMemorySizeTv'", TextView.class);
    target.mMainScanBottomSheetBoostBgRlImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_img, "field 'mMainScanBottomSheetBoostBgRlImg'", ImageView.class);
    target.mMainScanBottomSheetBoostIconsBelowLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_below_ll, "field 'mMainScanBottomSheetBoostIconsBelowLl'", LinearLayout.class);
    target.mMainScanBottomSheetBoostIconsTopLl = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_top_ll, "field 'mMainScanBottomSheetBoostIconsTopLl'", LinearLayout.class);
    target.mMainScanBottomSheetAppLockLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_layout, "field 'mMainScanBottomSheetAppLockLayout'", RelativeLayout.class);
    target.mMainScanBottomSheetAppLockNoticeIv = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_iv, "field 'mMainScanBottomSheetAppLockNoticeIv'", ImageView.class);
    target.mMainScanBottomSheetAppLockImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_img, "field 'mMainScanBottomSheetAppLockImg'", ImageView.class);
    target.mMainScanBottomSheetAppLockNoticeLayout = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_app_lock_notice_layout, "field 'mMainScanBottomSheetAppLockNoticeLayout'", BGABadgeLinearLayout.class);
    target.mMainScanBottomNotificationManager = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_notification_manager_layout, "field 'mMainScanBottomNotificationManager'", RelativeLayout.class);
    target.mBottomSheetLeftOneKeyScanLL = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_left_one_key_scan_ll, "field 'mBottomSheetLeftOneKeyScanLL'", LinearLayout.class);
    target.mMainScanBottomSheetMemoryBoost = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost, "field 'mMainScanBottomSheetMemoryBoost'", LinearLayout.class);
    target.mMainScanBottomSheetDeepScan = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_deep_scan, "field 'mMainScanBottomSheetDeepScan'", LinearLayout.class);
    target.mMainBottomSheetTopBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_top_battery, "field 'mMainBottomSheetTopBattery'", LinearLayout.class);
    target.mMainBottomSheetListBattery = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery, "field 'mMainBottomSheetListBattery'", LinearLayout.class);
    target.mMainBottomSheetListAppLock = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_list_app_lock, "field 'mMainBottomSheetListAppLock'", LinearLayout.class);
    target.mMainBottomTopApplock = Utils.findRequiredViewAsType(source, R.id.applock_contain_relayout, "field 'mMainBottomTopApplock'", RelativeLayout.class);
    target.mMainBottomSheetWifiContentTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_wifi_content_tv, "field 'mMainBottomSheetWifiContentTv'", TextView.class);
    target.mMainBottomSheetBatteryIconsLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_sheet_battery_icons_ll, "field 'mMainBottomSheetBatteryIconsLl'", LinearLayout.class);
    target.mMainScanBottomSheetBoostMemorySizeTvRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_memory_size_tv_right, "field 'mMainScanBottomSheetBoostMemorySizeTvRight'", TextView.class);
    target.mMainScanBottomSheetBoostBgRlRightImg = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_right_img, "field 'mMainScanBottomSheetBoostBgRlRightImg'", ImageView.class);
    target.mMainScanBottomSheetBoostIconsBelowLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_below_ll_right, "field 'mMainScanBottomSheetBoostIconsBelowLlRight'", LinearLayout.class);
    target.mMainScanBottomSheetBoostIconsTopLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_top_ll_right, "field 'mMainScanBottomSheetBoostIconsTopLlRight'", LinearLayout.class);
    target.mMainScanBottomSheetBoostIconsLlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_icons_ll_right, "field 'mMainScanBottomSheetBoostIconsLlRight'", LinearLayout.class);
    target.mMainScanBottomSheetBoostBgRlRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_boost_bg_rl_right, "field 'mMainScanBottomSheetBoostBgRlRight'", RelativeLayout.class);
    target.mMainScanBottomSheetMemoryBoostRight = Utils.findRequiredViewAsType(source, R.id.main_scan_bottom_sheet_memory_boost_right, "field 'mMainScanBottomSheetMemoryBoostRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainScanBottomSheetBoostBgRl = null;
    target.mMainScanBottomSheetSafeBrowserNoticeTv = null;
    target.mMainScanBottomSheetBoostIconsLl = null;
    target.mMainScanBottomSheetBoostMemorySizeTv = null;
    target.mMainScanBottomSheetBoostBgRlImg = null;
    target.mMainScanBottomSheetBoostIconsBelowLl = null;
    target.mMainScanBottomSheetBoostIconsTopLl = null;
    target.mMainScanBottomSheetAppLockLayout = null;
    target.mMainScanBottomSheetAppLockNoticeIv = null;
    target.mMainScanBottomSheetAppLockImg = null;
    target.mMainScanBottomSheetAppLockNoticeLayout = null;
    target.mMainScanBottomNotificationManager = null;
    target.mBottomSheetLeftOneKeyScanLL = null;
    target.mMainScanBottomSheetMemoryBoost = null;
    target.mMainScanBottomSheetDeepScan = null;
    target.mMainBottomSheetTopBattery = null;
    target.mMainBottomSheetListBattery = null;
    target.mMainBottomSheetListAppLock = null;
    target.mMainBottomTopApplock = null;
    target.mMainBottomSheetWifiContentTv = null;
    target.mMainBottomSheetBatteryIconsLl = null;
    target.mMainScanBottomSheetBoostMemorySizeTvRight = null;
    target.mMainScanBottomSheetBoostBgRlRightImg = null;
    target.mMainScanBottomSheetBoostIconsBelowLlRight = null;
    target.mMainScanBottomSheetBoostIconsTopLlRight = null;
    target.mMainScanBottomSheetBoostIconsLlRight = null;
    target.mMainScanBottomSheetBoostBgRlRight = null;
    target.mMainScanBottomSheetMemoryBoostRight = null;

    this.target = null;
  }
}
