/*
 * Drives the WiFi safety scan screen as a passive view: a presenter, handed in through onResult,
 * calls the show* and set* methods as each check starts and finishes, and the fragment only
 * animates and fills views. Six result rows sit in one list that slides up by one row height per
 * stage, then the scanning panel slides away for a speed dashboard. Resume and pause are forwarded
 * to the presenter as onShow and onHide, so onResult has to run before the fragment resumes. From
 * onCreate to onDestroy the fragment also listens to LockStateObservable and tells the presenter
 * when the connection drops.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockStateObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.ConnectionInfo;
import com.free.innovations.mobile.security.antivirus.model.ItemCounter;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.view.SpinKitView;
import com.free.innovations.mobile.security.antivirus.view.dashboard.DashboardView;
import com.free.innovations.mobile.security.antivirus.wifi.result.ResultActivity;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiResultModel;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.NetworkInfoHelper;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SafeFragment extends BaseFragment implements SpeedContract.SpeedView, Observer {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wifi_safe_name_tv)
    TextView mNameTv;
    @BindView(R.id.wifi_safe_scanning_layout)
    RelativeLayout mScanningLayout;
    @BindView(R.id.wifi_safe_circle_sv)
    SpinKitView mCircleSv;
    @BindView(R.id.wifi_safe_icon_img)
    ImageView mIconImg;
    @BindView(R.id.wifi_security_img)
    ImageView mSecurityImg;
    @BindView(R.id.wifi_security_finish_img)
    ImageView mSecurityFinishImg;
    @BindView(R.id.wifi_security_tv)
    TextView mSecurityTv;
    @BindView(R.id.wifi_safe_speed_dashboard_view)
    DashboardView mDashboardView;
    @BindView(R.id.wifi_speed_img)
    ImageView mSpeedImg;
    @BindView(R.id.wifi_speed_kb_tv)
    TextView mSpeedKbTv;
    @BindView(R.id.wifi_speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.wifi_safe_list_layout)
    LinearLayout mListLayout;
    @BindView(R.id.wifi_safe_item_one_view)
    View mItemOneView;
    @BindView(R.id.wifi_safe_item_two_view)
    View mItemTwoView;
    @BindView(R.id.wifi_safe_item_three_view)
    View mItemThreeView;
    @BindView(R.id.wifi_safe_item_four_view)
    View mItemFourView;
    @BindView(R.id.wifi_safe_item_five_view)
    View mItemFiveView;
    @BindView(R.id.wifi_safe_item_six_view)
    View mItemSixView;

    /**
     * Full screen height in pixels, used as the slide distance in showFinalChecking so the panels
     * move completely off or onto the screen.
     */
    private int screenHeight;
    /**
     * Height of one result row in pixels; every list translation in the show*Info methods is a
     * multiple of it.
     */
    private int itemHeight;

    /**
     * Pulse animators built in initViews, started and ended by the presenter callbacks, and
     * cancelled in onDestroy.
     */
    private ObjectAnimator iconAnimator;
    private ObjectAnimator securityAnimator;
    private ObjectAnimator speedAnimator;

    /**
     * Set by onResult and used by the lifecycle hooks below; it stays null until onResult runs.
     */
    private SpeedContract.Presenter presenter;

    public static SafeFragment newInstance() {
        return new SafeFragment();
    }

    @Override
    public void onResult(SpeedContract.Presenter presenter) {
        // Rejects a null presenter at once instead of failing later in onResume or onDestroy.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so connection changes reach update for the
        // whole life of the fragment, not only while its views exist.
        LockStateObservable.getInstance(getContext()).addObserver(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_safe_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // Each pulse is built on its own image with the argument 2 and kept so it can be started
        // later and cancelled on destroy.
        iconAnimator = AnimationUtils.createPulse(mIconImg, 2);
        securityAnimator = AnimationUtils.createPulse(mSecurityImg, 2);
        speedAnimator = AnimationUtils.createPulse(mSpeedImg, 2);

        itemHeight = (int) getResources().getDimension(R.dimen.wifi_security_item_height);
        // Starts the list two rows low so only the first row is in view; with a 60 px row the list
        // begins at 120.
        mListLayout.setTranslationY(itemHeight * 2);
        screenHeight = DensityUtils.getScreenHeight(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops presenter work first, then cancels the animators and removes the observer.
        presenter.cancelAll();
        AnimationUtils.cancelAnimator(iconAnimator);
        AnimationUtils.cancelAnimator(securityAnimator);
        AnimationUtils.cancelAnimator(speedAnimator);
        LockStateObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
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

    @Override
    public void showConnectionInfo(WifiScanResult scanResult) {
        // Each Info and Result pair writes to the same row: Info fills the row when its check
        // starts, and Result repaints it when the check ends.
        updateItem(mItemOneView, scanResult);
    }

    @Override
    public void showConnectionResult(WifiScanResult scanResult) {
        updateItem(mItemOneView, scanResult);
    }

    @Override
    public void showLatencyInfo(WifiScanResult scanResult) {
        // Each stage slides the list up one row over 350 ms from where the previous stage left it.
        // With a 60 px row: latency 120 to 60, network 60 to 0, encryption 0 to -60, signal -60 to
        // -120, final -120 to -180.
        AnimationUtils.translateY(mListLayout, itemHeight * 2, itemHeight, 350L).start();
        updateItem(mItemTwoView, scanResult);
    }

    @Override
    public void showLatencyResult(WifiScanResult scanResult) {
        updateItem(mItemTwoView, scanResult);
    }

    @Override
    public void showNetworkInfo(WifiScanResult scanResult) {
        AnimationUtils.translateY(mListLayout, itemHeight, 0, 350L).start();
        updateItem(mItemThreeView, scanResult);
    }

    @Override
    public void showNetworkResult(WifiScanResult scanResult) {
        updateItem(mItemThreeView, scanResult);
    }

    @Override
    public void showEncryptionInfo(WifiScanResult scanResult) {
        AnimationUtils.translateY(mListLayout, 0, -itemHeight, 350L).start();
        updateItem(mItemFourView, scanResult);
    }

    @Override
    public void showEncryptionResult(WifiScanResult scanResult) {
        updateItem(mItemFourView, scanResult);
    }

    @Override
    public void showSignalInfo(WifiScanResult scanResult) {
        AnimationUtils.translateY(mListLayout, -itemHeight, -itemHeight * 2, 350L).start();
        updateItem(mItemFiveView, scanResult);
    }

    @Override
    public void showSignalResult(WifiScanResult scanResult) {
        updateItem(mItemFiveView, scanResult);
    }

    @Override
    public void showFinalInfo(WifiScanResult scanResult) {
        AnimationUtils.translateY(mListLayout, -itemHeight * 2, -itemHeight * 3, 350L).start();
        updateItem(mItemSixView, scanResult);
    }

    @Override
    public void showFinalResult(WifiScanResult scanResult) {
        updateItem(mItemSixView, scanResult);
    }

    @Override
    public void showRiskResult(String ssid, String bssid, List<String> results) {
        // Finishes the scanning screen before opening ResultActivity with the network name, BSSID
        // and risk lines, so back does not return to the scan.
        getActivity().finish();

        WifiResultModel wifiResult = new WifiResultModel.Builder()
                .setTitle(ssid)
                .setSubtitle(bssid)
                .setItems(results)
                .build();
        ResultActivity.start(getContext(), wifiResult);
    }

    @Override
    public void setVelocity(double velocity) {
        // Ends the scan: asks the presenter to open settings, logs the end-page event to both
        // analytics services, and shows the speed, truncated to int, on the host activity, which
        // must implement EndPageView or the cast throws.
        presenter.openSettings();
        Analytics.umeng().onEvent("wifi_scan_end_show");
        Analytics.appsFlyer().
                onEvent("WiFi扫描结束页展示");
        ((EndPageView)getActivity()).showMessage(NetworkInfoHelper
                .formatSpeed(getContext(), (int) velocity));
    }

    @Override
    public void showScanResult() {
        // Posts an ItemCounter with value 3 on the shared event bus for its subscribers.
        ItemCounter itemCounter = new ItemCounter();
        itemCounter.setValue(3);
        BusProvider.getInstance().post(itemCounter);
    }

    /**
     * Requires the host to be SafeActivity; switches its background and status bar to the risk
     * colours.
     */
    @Override
    public void showScanComplete() {
        ((SafeActivity)getActivity()).setLayoutBackground(R.drawable.common_wifi_risk_bg);
        ((SafeActivity)getActivity()).setStatusBarColor(R.color.common_wifi_risk_linear_end_color);
    }

    @Override
    public void showSsid(String ssid) {
        // A null or empty SSID means no connection, so a fixed string is shown instead.
        if (!TextUtils.isEmpty(ssid)) {
            mNameTv.setText(ssid);
        } else {
            mNameTv.setText(R.string.wifi_safe_wifi_no_connected);
        }
    }

    @Override
    public void resetViews() {
        // resetViews and stopLoading start and end the icon pulse; end jumps the animation to its
        // final values rather than leaving it mid-way.
        iconAnimator.start();
    }

    @Override
    public void stopLoading() {
        iconAnimator.end();
    }

    @Override
    public void showConnectionChecking() {
        securityAnimator.start();
    }

    @Override
    public void showSignalChecking() {
        // Swaps the pending security image for the finished one.
        AnimationUtils.crossFade(mSecurityImg, mSecurityFinishImg);
    }

    @Override
    public void showFinalChecking() {
        // Slide the scanning layout out of the screen
        AnimationUtils.translateY(mScanningLayout, 0.0F, -screenHeight, 500L).start();
        // Slide the dashboard in to take its place
        AnimationUtils.translateY(mDashboardView, screenHeight, 0.0F, 500L).start();
        // The speed icon pulses while the dashboard slides in; showSpeed later cross-fades it out
        // for the speed text.
        speedAnimator.start();
    }

    @Override
    public void showSpeed(double velocity) {
        // The speed is truncated to int for both the dashboard and the formatted text, so 512.9
        // shows as 512.
        mDashboardView.setVelocity((int) velocity);
        mSpeedKbTv.setText(NetworkInfoHelper.formatSpeed(getContext(), (int) velocity));
        AnimationUtils.crossFade(mSpeedImg, mSpeedKbTv);
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the spinner shows and the security label is full white; afterwards the
        // spinner is removed from layout and the label dims.
        mCircleSv.setVisibility(loading ? View.VISIBLE : View.GONE);
        mSecurityTv.setTextColor(loading ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_sixty_white));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Shows or hides the whole dashboard and switches the speed label and icon between their
        // active and inactive looks.
        mDashboardView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        mSpeedTv.setTextColor(enabled ? ContextCompat.getColor(getContext(), R.color.common_white_color) : ContextCompat.getColor(getContext(), R.color.common_sixty_white));
        mSpeedImg.setImageResource(enabled ? R.mipmap.wifi_speed_test_active : R.mipmap.wifi_speed_test_un_active);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only LockStateObservable events are handled; their payload is taken as ConnectionInfo,
        // and only a lost connection is passed on to the presenter.
        if (observable instanceof LockStateObservable) {
            ConnectionInfo connectionInfo = (ConnectionInfo) data;
            if (!connectionInfo.isConnect()) {
                presenter.onNoConnection();
            }
        }
    }

    private void updateItem(View itemView, WifiScanResult scanResult) {
        // Each row view holds its own icon, title and progress bar under the same ids, so one
        // method serves all six rows.
        ImageView img = ButterKnife.findById(itemView, R.id.wifi_safe_img);
        TextView tv = ButterKnife.findById(itemView, R.id.wifi_safe_tv);
        ProgressBar pb = ButterKnife.findById(itemView, R.id.wifi_safe_pb);

        tv.setText(scanResult.getTitle());

        // Until the check is finished only the title changes and the progress bar stays as laid
        // out; once finished, the bar is hidden and a completed or alert icon shows depending on
        // whether the check passed.
        if (scanResult.isFinished()) {
            if (scanResult.isPassed()) {
                img.setImageResource(R.mipmap.wifi_security_completed);
            } else {
                img.setImageResource(R.mipmap.wifi_security_alert);
            }

            pb.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup the toolbar
     */
    private void setupToolbar() {
        mToolbar.setTitle(getString(R.string.wifi_scan));
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Navigation clicks go through onBackClicked to the activity's back handling.
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

}
