package com.free.innovations.mobile.security.antivirus.wifi.result;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

/**
 * 为Wifi扫描问题结果页提供契约
 */
public class ResultContract {
  /**
   * Result界面的接口
   */
  interface ResultView extends ResultCallback<ResultContract.Presenter> {
    /**
     * 显示Wifi名字等
     */
    void showWifiName(String wifiName);
  }

  /**
   * Result界面的契约
   */
  interface Presenter extends VisibilityListener {
    /**
     * 监听Wifi连接事件
     */
    void onWifiConnected();

    /**
     * 监听Wifii断开连接的事件
     */
    void onWifiDisconnected();

    /**
     * wifi是否处于连接状态
     */
    boolean isWifiConnected();
  }
}
