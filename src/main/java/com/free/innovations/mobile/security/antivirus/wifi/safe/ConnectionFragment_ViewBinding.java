/*
 * Wires ConnectionFragment's bound fields and click handlers to views found in the given source
 * view, and undoes this in unbind. Each required lookup throws if the id is absent or the view has
 * the wrong type, and the quoted field description appears in the message. The four clickable
 * views are also kept in private fields so that unbind can clear their listeners. After unbind the
 * target is null, and a second call throws IllegalStateException.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.view.AutoResizeTextView;

public class ConnectionFragment_ViewBinding<T extends ConnectionFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are remembered apart from the target's fields because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View circleView;

  private View openWifiView;

  private View speedTestView;

  private View boostView;

  public ConnectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // A view that both fills a field and carries a click handler is found once and then cast. The
    // same instance therefore gets the field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.wifi_circle_bg_layout, "field 'mCircleLayout' and method 'clickCircle'");
    target.mCircleLayout = Utils.castView(view, R.id.wifi_circle_bg_layout, "field 'mCircleLayout'", FrameLayout.class);
    circleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls clickCircle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCircle();
      }
    });
    target.mTitleNoConnectionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_layout, "field 'mTitleNoConnectionLayout'", RelativeLayout.class);
    target.mTitleNoConnectionImg = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_img, "field 'mTitleNoConnectionImg'", ImageView.class);
    target.mTitleNoConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_no_connection_tv, "field 'mTitleNoConnectionTv'", AutoResizeTextView.class);
    // The open-Wi-Fi link uses the same pattern: one lookup, then the field, the saved view and a
    // debounced call to clickOpenWifi.
    view = Utils.findRequiredView(source, R.id.wifi_open_tv, "field 'mOpenTv' and method 'clickOpenWifi'");
    target.mOpenTv = Utils.castView(view, R.id.wifi_open_tv, "field 'mOpenTv'", TextView.class);
    openWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenWifi();
      }
    });
    target.mTitleConnectionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_title_connection_layout, "field 'mTitleConnectionLayout'", RelativeLayout.class);
    target.mTitleConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_connection_tv, "field 'mTitleConnectionTv'", AutoResizeTextView.class);
    target.mTitleSubConnectionTv = Utils.findRequiredViewAsType(source, R.id.wifi_title_sub_connection_tv, "field 'mTitleSubConnectionTv'", AutoResizeTextView.class);
    target.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.wifi_description_layout, "field 'mDescriptionLayout'", RelativeLayout.class);
    target.mDeviceTv = Utils.findRequiredViewAsType(source, R.id.wifi_device_tv, "field 'mDeviceTv'", TextView.class);
    target.mUpLoadTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_upload_tv, "field 'mUpLoadTv'", TextView.class);
    target.mDownLoadTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_download_tv, "field 'mDownLoadTv'", TextView.class);
    // The speed test layout is bound the same way and routes its clicks to clickSpeed.
    view = Utils.findRequiredView(source, R.id.wifi_speed_test_layout, "field 'mSpeedTestLayout' and method 'clickSpeed'");
    target.mSpeedTestLayout = Utils.castView(view, R.id.wifi_speed_test_layout, "field 'mSpeedTestLayout'", RelativeLayout.class);
    speedTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeed();
      }
    });
    target.mSpeedTestImg = Utils.findRequiredViewAsType(source, R.id.wifi_speed_test_img, "field 'mSpeedTestImg'", ImageView.class);
    target.mSpeedTestTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_test_tv, "field 'mSpeedTestTv'", TextView.class);
    // The boost layout is bound the same way and routes its clicks to clickBoost.
    view = Utils.findRequiredView(source, R.id.wifi_boost_layout, "field 'mBoostLayout' and method 'clickBoost'");
    target.mBoostLayout = Utils.castView(view, R.id.wifi_boost_layout, "field 'mBoostLayout'", RelativeLayout.class);
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBoost();
      }
    });
    target.mBoostImg = Utils.findRequiredViewAsType(source, R.id.wifi_boost_img, "field 'mBoostImg'", ImageView.class);
    target.mBoostTv = Utils.findRequiredViewAsType(source, R.id.wifi_boost_tv, "field 'mBoostTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment no longer holds its view hierarchy. Any access to
    // these views in the fragment after this point throws NullPointerException.
    target.mToolbar = null;
    target.mCircleLayout = null;
    target.mTitleNoConnectionLayout = null;
    target.mTitleNoConnectionImg = null;
    target.mTitleNoConnectionTv = null;
    target.mOpenTv = null;
    target.mTitleConnectionLayout = null;
    target.mTitleConnectionTv = null;
    target.mTitleSubConnectionTv = null;
    target.mDescriptionLayout = null;
    target.mDeviceTv = null;
    target.mUpLoadTv = null;
    target.mDownLoadTv = null;
    target.mSpeedTestLayout = null;
    target.mSpeedTestImg = null;
    target.mSpeedTestTv = null;
    target.mBoostLayout = null;
    target.mBoostImg = null;
    target.mBoostTv = null;

    // Each listener's inner class captures target, so removing the listeners cuts the link from
    // each view back to the fragment.
    circleView.setOnClickListener(null);
    circleView = null;
    openWifiView.setOnClickListener(null);
    openWifiView = null;
    speedTestView.setOnClickListener(null);
    speedTestView = null;
    boostView.setOnClickListener(null);
    boostView = null;

    this.target = null;
  }
}
