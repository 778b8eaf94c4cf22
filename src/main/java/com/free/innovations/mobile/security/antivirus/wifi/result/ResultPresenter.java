/*
 * Tracks whether Wi-Fi is connected for the problem screen and tells the view what its button
 * should show. onShow reads the current SSID once. After that the fragment relays connect and
 * disconnect events to onWifiConnected and onWifiDisconnected. Both set hasRisk and push either
 * the SSID or an empty string to the view. isWifiConnected only reports the stored flag.
 */
package com.free.innovations.mobile.security.antivirus.wifi.result;

import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;

/**
 * WiFi问题结果页的Presenter
 */

public class ResultPresenter implements ResultContract.Presenter {

  /** 用于打印该类的TAG **/
  public static final String TAG = ResultPresenter.class.getSimpleName();

  private final ResultContract.ResultView view;
  private final WifiBoostData wifiSource;
  private final SchedulerProvider scheduler;

  private rx.subscriptions.CompositeSubscription disposables;
  /**
   * Whether Wi-Fi is connected: read on show, then kept by the connect and disconnect events.
   */
  private boolean hasRisk;

  public ResultPresenter(WifiBoostData wifiSource, ResultContract.ResultView resultView,
                         SchedulerProvider scheduler) {
    // Guava checkNotNull fails fast with NullPointerException if any argument is null.
    this.wifiSource = com.google.common.base.Preconditions.checkNotNull(wifiSource);
    this.view = com.google.common.base.Preconditions.checkNotNull(resultView);
    this.scheduler = com.google.common.base.Preconditions.checkNotNull(scheduler);
    disposables=new rx.subscriptions.CompositeSubscription();
    // Registers with the view last, after every field is set, so the view may call back into this
    // presenter straight away.
    this.view.onResult(this);
  }

  /**
   * 当该界面占据着屏幕的时候，做的操作
   */
  @Override
  public void onShow() {
    // The connection as it is now; later changes arrive through onWifiConnected/onWifiDisconnected.
    if (android.text.TextUtils.isEmpty(wifiSource.getCurrentSsid())) {
      onWifiDisconnected();
    } else {
      onWifiConnected();
    }
  }

  /**
   * 当该界面不能占据着屏幕的时候，做的操作
   */
  @Override
  public void onHide() {
    disposables.clear();
  }

  /**
   * 当wifi连接上之后，调用的函数
   */
  @Override
  public void onWifiConnected() {
    hasRisk=true;
    view.showWifiName(wifiSource.getCurrentSsid());
  }

   /** Wifi断开连接，设置为false **/
  @Override
  public void onWifiDisconnected() {
    hasRisk=false;
    // The view treats an empty name as no network and shows the select-Wi-Fi label.
    view.showWifiName("");
  }

  /**
   * 获取wifi当前是否处于连接状态
   */
  @Override
  public boolean isWifiConnected() {
    return hasRisk;
  }
}
