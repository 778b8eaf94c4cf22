/*
 * Binds MainNewFragment's fields and click handlers to views found under an inflated root, using
 * ButterKnife's Utils and DebouncingOnClickListener. The constructor looks up each view by id; the
 * required lookups fail with an error naming the description string when an id is missing or has
 * the wrong type. Views that receive a click handler are also kept in private fields so unbind can
 * detach them. unbind nulls the fragment's view fields, removes every listener and drops the
 * target, so a second unbind throws.
 */
package com.free.innovations.mobile.security.antivirus.main;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.scan.view.ScanBottomNewSheet;
import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The bound type is a type parameter, so a subclass of MainNewFragment can be bound with the same
 * code.
 */
public class MainNewFragment_ViewBinding<T extends MainNewFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check there relies on this.
   */
  protected T target;

  /**
   * These fields are held only so unbind can remove the click listeners. Several of them, such as
   * the container views, belong to views that have no field on the fragment.
   */
  private View scanBtnView;
  private View gitboxImgView;
  private View stationImgView;
  private View behaveCoverView;
  private View noticeInfoShowView;
  private View applockContainerView;
  private View wifiContainerView;
  private View browserContainerView;
  private View batteryView;
  private View appLockListView;
  private View topBatteryView;
  private View memoryBoostView;
  private View memoryBoostRightView;
  private View deepScanView;
  private View notificationManagerView;
  private View cpuCoolerView;
  private View oneKeyScanView;

  public MainNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // are only stored and have no click handler.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", CoordinatorLayout.class);
    target.mScanPreBottom = Utils.findRequiredViewAsType(source, R.id.scan_pre_bottom_layout, "field 'mScanPreBottom'", ScanBottomNewSheet.class);
    target.mBGABanner = Utils.findRequiredViewAsType(source, R.id.rule_main_banner, "field 'mBGABanner'", BGABanner.class);
    // Views that are both stored and clickable are found first as plain Views, then cast, so the
    // same View reference can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.main_scan_btn, "field 'mBtn' and method 'scanBtnClick'");
    target.mBtn = Utils.castView(view, R.id.main_scan_btn, "field 'mBtn'", Button.class);
    scanBtnView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending, so a rapid double tap across these views reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_gitbox_img, "field 'mScanGitboxImg' and method 'clickGitbox'");
    target.mScanGitboxImg = Utils.castView(view, R.id.main_scan_gitbox_img, "field 'mScanGitboxImg'", ImageView.class);
    gitboxImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGitbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_station_img, "field 'mScanStationImg' and method 'clickStation'");
    target.mScanStationImg = Utils.castView(view, R.id.main_scan_station_img, "field 'mScanStationImg'", ImageView.class);
    stationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStation();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigation'", NavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNoticeImg = Utils.findRequiredViewAsType(source, R.id.main_toolbar_notice_img, "field 'mToolbarNoticeImg'", ImageView.class);
    // The field is bound as an ImageView, and the cast fails at bind time if the layout holds
    // another view type.
    target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'mAppNameTv'", ImageView.class);
    target.mAdTxt = Utils.findRequiredViewAsType(source, R.id.main_ad_txt, "field 'mAdTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.behave_cover_view, "field 'mBehaveCoverView' and method 'closeBottomSheet'");
    // Stored without a cast, because the field is a plain View.
    target.mBehaveCoverView = view;
    behaveCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_notice_info_show_bottom_sheet_iv, "field 'mMainScanNoticeInfoShowBottomSheetIv' and method 'showBottomSheet'");
    target.mMainScanNoticeInfoShowBottomSheetIv = Utils.castView(view, R.id.main_scan_notice_info_show_bottom_sheet_iv, "field 'mMainScanNoticeInfoShowBottomSheetIv'", ImageView.class);
    noticeInfoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheet();
      }
    });
    // From here on, views are bound only for their click handler; the description names just the
    // method, and nothing is written to the fragment.
    view = Utils.findRequiredView(source, R.id.applock_contain_relayout, "method 'clickApplockContainer'");
    applockContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplockContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_contain_relayout, "method 'clickWifi'");
    wifiContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_contain_relayout, "method 'clickBrowser'");
    browserContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBrowser();
      }
    });
    // The battery, app-lock list and top battery rows each invoke a different fragment method,
    // even though two of them lead to battery features.
    view = Utils.findRequiredView(source, R.id.main_bottom_sheet_battery, "method 'onClickBattery'");
    batteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_sheet_list_app_lock, "method 'listJumptoAppLock'");
    appLockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listJumptoAppLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bottom_sheet_top_battery, "method 'topLLJumpToBattery'");
    topBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topLLJumpToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_memory_boost, "method 'jumpToMemoryBoost'");
    memoryBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMemoryBoost();
      }
    });
    // The memory-boost row and its right-hand part have separate handlers, jumpToMemoryBoost and
    // rightToMemoryBoost.
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_memory_boost_right, "method 'rightToMemoryBoost'");
    memoryBoostRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightToMemoryBoost();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_sheet_deep_scan, "method 'jumpToDeepScan'");
    deepScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToDeepScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_notification_manager, "method 'jumpToNotificationManager'");
    notificationManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToNotificationManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan_bottom_cpu_cooler, "method 'jumpToCpuCooler'");
    cpuCoolerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCpuCooler();
      }
    });
    // This is the last bound view; unbind must clear each view bound in this constructor,
    // including this one.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_left_one_key_scan_ll, "method 'bottomSheetOnekeyScan'");
    oneKeyScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomSheetOnekeyScan();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field leaves the fragment holding no view references after unbinding.
    target.mMainLayout = null;
    target.mScanPreBottom = null;
    target.mBGABanner = null;
    target.mBtn = null;
    target.mScanGitboxImg = null;
    target.mScanStationImg = null;
    target.mDrawerLayout = null;
    target.mNavigation = null;
    target.mToolbar = null;
    target.mToolbarNoticeImg = null;
    target.mAppNameTv = null;
    target.mAdTxt = null;
    target.mBehaveCoverView = null;
    target.mMainScanNoticeInfoShowBottomSheetIv = null;

    // Each listener is removed before its reference is dropped, because afterwards the view can no
    // longer be reached to clear it.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    gitboxImgView.setOnClickListener(null);
    gitboxImgView = null;
    stationImgView.setOnClickListener(null);
    stationImgView = null;
    behaveCoverView.setOnClickListener(null);
    behaveCoverView = null;
    noticeInfoShowView.setOnClickListener(null);
    noticeInfoShowView = null;
    applockContainerView.setOnClickListener(null);
    applockContainerView = null;
    wifiContainerView.setOnClickListener(null);
    wifiContainerView = null;
    browserContainerView.setOnClickListener(null);
    browserContainerView = null;
    batteryView.setOnClickListener(null);
    batteryView = null;
    appLockListView.setOnClickListener(null);
    appLockListView = null;
    topBatteryView.setOnClickListener(null);
    topBatteryView = null;
    memoryBoostView.setOnClickListener(null);
    memoryBoostView = null;
    memoryBoostRightView.setOnClickListener(null);
    memoryBoostRightView = null;
    deepScanView.setOnClickListener(null);
    deepScanView = null;
    notificationManagerView.setOnClickListener(null);
    notificationManagerView = null;
    cpuCoolerView.setOnClickListener(null);
    cpuCoolerView = null;
    oneKeyScanView.setOnClickListener(null);
    oneKeyScanView = null;

    // Cleared last, which marks the binding as spent for the check above.
    this.target = null;
  }
}
