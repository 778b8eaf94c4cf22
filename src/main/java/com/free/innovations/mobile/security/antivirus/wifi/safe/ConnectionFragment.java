/*
 * Displays the Wi-Fi connection state and acts as the view side of SafeContract. The hosting
 * activity injects a presenter through onResult, and the presenter pushes the SSID, device count,
 * speed texts and visibility flags back through the show and set methods. The fragment observes
 * LockStateObservable from onCreate to onDestroy: a notification reporting no connection asks the
 * presenter for the no-connection state, and any other starts a scan. onResume and onPause map to
 * presenter.onShow and onHide, so the presenter must be set before the fragment resumes. Button
 * clicks log analytics events and open the detection, speed or boost screens.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import static com.google.common.base.Preconditions.checkNotNull;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockStateObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.ConnectionInfo;
import com.free.innovations.mobile.security.antivirus.main.view.AutoResizeTextView;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.wifi.boost.BoostActivity;

import java.util.Observable;
import java.util.Observer;

public class ConnectionFragment extends BaseFragment implements SafeContract.SafeCheckView, Observer{

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wifi_circle_bg_layout)
    FrameLayout mCircleLayout;
    @BindView(R.id.wifi_title_no_connection_layout)
    RelativeLayout mTitleNoConnectionLayout;
    @BindView(R.id.wifi_title_no_connection_img)
    ImageView mTitleNoConnectionImg;
    @BindView(R.id.wifi_title_no_connection_tv)
    AutoResizeTextView mTitleNoConnectionTv;
    @BindView(R.id.wifi_open_tv)
    TextView mOpenTv;
    @BindView(R.id.wifi_title_connection_layout)
    RelativeLayout mTitleConnectionLayout;
    @BindView(R.id.wifi_title_connection_tv)
    AutoResizeTextView mTitleConnectionTv;
    @BindView(R.id.wifi_title_sub_connection_tv)
    AutoResizeTextView mTitleSubConnectionTv;
    @BindView(R.id.wifi_description_layout)
    RelativeLayout mDescriptionLayout;
    @BindView(R.id.wifi_device_tv)
    TextView mDeviceTv;
    @BindView(R.id.wifi_speed_upload_tv)
    TextView mUpLoadTv;
    @BindView(R.id.wifi_speed_download_tv)
    TextView mDownLoadTv;
    @BindView(R.id.wifi_speed_test_layout)
    RelativeLayout mSpeedTestLayout;
    @BindView(R.id.wifi_speed_test_img)
    ImageView mSpeedTestImg;
    @BindView(R.id.wifi_speed_test_tv)
    TextView mSpeedTestTv;
    @BindView(R.id.wifi_boost_layout)
    RelativeLayout mBoostLayout;
    @BindView(R.id.wifi_boost_img)
    ImageView mBoostImg;
    @BindView(R.id.wifi_boost_tv)
    TextView mBoostTv;

    /**
     * Holds the animator made by showScanComplete so that onDestroy can cancel it when the
     * fragment is torn down.
     */
    private AnimatorSet circleAnimator;

    /**
     * Set only through onResult. checkNotNull makes a null presenter fail at injection rather than
     * later in onResume or onPause.
     */
    private SafeContract.Presenter presenter;

    public ConnectionFragment() {
    }

    public static ConnectionFragment newInstance() {

        return new ConnectionFragment();
    }

    @Override
    public void onResult(SafeContract.Presenter presenter) {
        this.presenter = checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is removed only in onDestroy, so update can still run while the fragment is
        // paused or stopped.
        LockStateObservable.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimationUtils.cancelAnimator(circleAnimator);
        // onPause always precedes onDestroy, so on a normal teardown the presenter receives onHide
        // twice: once there and once here.
        presenter.onHide();
        LockStateObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_connection_fragment;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar casts the host activity to AppCompatActivity, so any other host throws
        // ClassCastException. It installs the toolbar as the support action bar with a transparent
        // background and an up arrow.
        initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.wifi_security));
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showSsid(String ssid) {
        mTitleSubConnectionTv.setText(ssid);
    }

    @Override
    public void showProgress(int progress) {
        // The progress number fills the placeholder of wifi_scan_wifi_devices_num; for example,
        // progress 5 is passed as the string "5".
        mDeviceTv.setText(getString(R.string.wifi_scan_wifi_devices_num, String.valueOf(progress)));
    }

    @Override
    public void showInfo(String info) {
        // showInfo writes to the upload text, and showSecondaryInfo writes to the download text.
        mUpLoadTv.setText(info);
    }

    @Override
    public void showSecondaryInfo(String info) {
        mDownLoadTv.setText(info);
    }

    @Override
    public void showConnected(boolean isConnected) {
        // The connected state shows the title and description blocks together. setInfoVisible
        // drives the no-connection block and the open-Wi-Fi link separately, so the presenter
        // decides which combination is on screen.
        mTitleConnectionLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        mDescriptionLayout.setVisibility(isConnected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInfoVisible(boolean isVisible) {
        mOpenTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTitleNoConnectionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Switches the circle, speed test and boost buttons together. true makes all three
        // clickable, with selector drawables and white text. false makes them unclickable, swaps
        // in the disabled icons and uses the dimmer common_forty_nine_white color.
        mCircleLayout.setClickable(isVisible);
        mSpeedTestImg.setImageDrawable(isVisible ? ContextCompat.getDrawable(getContext(), R.drawable.wifi_speed_selector) : ContextCompat.getDrawable(getContext(), R.mipmap.wifi_speed_disable_click));
        mSpeedTestTv.setTextColor(isVisible ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_forty_nine_white));
        mSpeedTestLayout.setClickable(isVisible);
        mBoostImg.setImageDrawable(isVisible ? ContextCompat.getDrawable(getContext(), R.drawable.wifi_boost_selector) : ContextCompat.getDrawable(getContext(), R.mipmap.wifi_boost_disable_click));
        mBoostTv.setTextColor(isVisible ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_forty_nine_white));
        mBoostLayout.setClickable(isVisible);
    }

    @OnClick(R.id.wifi_open_tv)
    public void clickOpenWifi() {
        AppIconHelper.openWifiSettings(getContext());
    }

    @OnClick(R.id.wifi_circle_bg_layout)
    public void clickCircle() {
        Analytics.umeng().onEvent("wifi_homepage_click_detection");
        Analytics.appsFlyer().onEvent("wifi首页点击主键");
        // Passing false means that finishing SafeActivity will not open MainActivity. Each click
        // handler first sends one event to each of two analytics back ends.
        SafeActivity.start(getContext(), false);
    }

    @OnClick(R.id.wifi_speed_test_layout)
    public void clickSpeed() {
        Analytics.umeng().onEvent("wifi_homepage_click_speed");
        Analytics.appsFlyer().onEvent("WiFi首页点击测速");
        SpeedActivity.start(getContext());
    }

    @OnClick(R.id.wifi_boost_layout)
    public void clickBoost() {
        Analytics.umeng().onEvent("wifi_homepage_click_boost");
        Analytics.appsFlyer().onEvent("WiFi首页点击加速");
        BoostActivity.start(getContext());
    }

    @Override
    public void showScanComplete() {
        // Creates the animator on mCircleLayout with 300 as the second argument and stores it in
        // circleAnimator.
        circleAnimator = AnimationUtils.createAnimator(mCircleLayout, 300);
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is cast to ConnectionInfo without a type check, so LockStateObservable has to notify
        // with a ConnectionInfo. A connected report starts a new scan every time it arrives, even
        // if the state has not changed.
        if (o instanceof LockStateObservable){
            ConnectionInfo info = (ConnectionInfo)arg;
            if (!info.isConnect()){
                presenter.showNoConnection();
            }
            else {
                presenter.startScan();
            }
        }
    }
}
