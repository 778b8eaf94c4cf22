/*
 * Hosts the Wi-Fi problem result screen. start() puts a WifiResultModel into the launching intent,
 * and initData() reads it back, adds a WrongFragment built from it if none exists yet, and
 * connects a ResultPresenter to that fragment. Without a model the activity finishes at once.
 */
package com.free.innovations.mobile.security.antivirus.wifi.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiResultModel;

/**
 * 扫描wifi问题展示界面上级Activity
 */
public class ResultActivity extends BaseActivity {

  public static void start(final Context context, final WifiResultModel model) {
    final Intent starter = new Intent(context, ResultActivity.class);
    // Read back in initData with getSerializableExtra under the same key, so both key strings must
    // stay equal.
    starter.putExtra("EXTRA_MODEL", model);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 确定当前界面使用的布局
   */
  @Override
  protected int getLayoutId() {
    return R.layout.wifi_result_activity;
  }

  /**
   * 确定当前界面的StatusBar对应的颜色
   */
  @Override
  protected int getStatusBarColor() {
    return R.color.common_wifi_risk_linear_end_color;
  }

  /**
   * 代表那些有数据后才需要做的操作
   */
  @Override
  protected void initData() {
    final WifiResultModel model;
    final Intent intent = getIntent();
    if (intent != null) {
      model = (WifiResultModel) intent.getSerializableExtra("EXTRA_MODEL");
    } else {
      model = null;
    }

    // With no model there is nothing to show, so the activity closes before any fragment or
    // presenter is created.
    if (model == null) {
      finish();
      return;
    }

    WrongFragment fragment = (WrongFragment) getSupportFragmentManager()
      .findFragmentById(R.id.common_content_layout);
    // After recreation the FragmentManager restores the fragment, so a new one is added, and the
    // analytics events are sent, only on first creation; this avoids stacking duplicate fragments.
    if (fragment == null) {
      Analytics.umeng().onEvent("wifi_scan_problem_show");
      Analytics.appsFlyer().onEvent("WiFi扫描问题结果页展示");
      fragment = WrongFragment.newInstance(model);
      FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
    }

    // A presenter is built on every initData run, including for a restored fragment. It is not
    // stored here; its constructor hands it to the fragment through onResult.
    WifiScanRepository scanRepository = new WifiScanRepository(this);
    // presenter在构造时把自己交给fragment
    new ResultPresenter(scanRepository,
      fragment,
      SchedulerProviderImpl.getInstance());
  }

  @Override
  protected void setupToolbar() {
  }
}
