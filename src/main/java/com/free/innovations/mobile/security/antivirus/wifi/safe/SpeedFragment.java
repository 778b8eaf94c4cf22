/*
 * Renders the Wi-Fi speed-test screen and forwards its lifecycle to a
 * SpeedTestContract.SafePresenter. onResume and onPause map to onShow and onHide, and onDestroy
 * stops the animator and the presenter's timer and download. Between onCreate and onDestroy it
 * listens to the shared LockStateObservable and calls showNoConnection when a disconnect is
 * reported. The presenter must arrive through onResult before the fragment resumes. The host
 * activity must be an AppCompatActivity that also implements EndPageView.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockStateObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.ConnectionInfo;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.view.dashboard.DashboardView;
import com.free.innovations.mobile.security.antivirus.wifi.result.ResultActivity;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiResultModel;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.NetworkInfoHelper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 安全检测 - 速度测试
 */

public class SpeedFragment extends BaseFragment implements SpeedTestContract.SafeView, Observer {


    private SpeedTestContract.SafePresenter presenter;
    /**
     * Created by startAnimation and kept so onDestroy can cancel it.
     */
    private ValueAnimator animator;

    /**
     * These fields are package-visible so SpeedFragment_ViewBinding can assign the views.
     */
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.wifi_speed_name_tv)
    TextView mNameTv;
    @BindView(R.id.wifi_speed_dashboard_view)
    DashboardView mDashBoardView;
    @BindView(R.id.wifi_speed_completed_tv)
    TextView mCompleteTv;
    @BindView(R.id.wifi_speed_progress_bar)
    ProgressBar mProgressBar;

    public SpeedFragment() {

    }

    public static SpeedFragment newInstance() {
        return new SpeedFragment();
    }

    @Override
    public void onResult(SpeedTestContract.SafePresenter presenter) {
        // Null is rejected here with a NullPointerException, because the lifecycle callbacks below
        // dereference the presenter without checks.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy. Without that removal, the shared observable
        // would keep holding this fragment after destruction.
        LockStateObservable.getInstance(getContext()).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimationUtils.cancelAnimator(animator);
        presenter.cancelTimer();
        presenter.cancelDownload();
        LockStateObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_speed_fragment;
    }

    @Override
    protected void initViews(View view) {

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
    public void update(java.util.Observable observable, Object data) {
        if (observable instanceof LockStateObservable) {
            // When the source is LockStateObservable, data is cast to ConnectionInfo. Only
            // disconnects act; connects are ignored.
            if (!((ConnectionInfo) data).isConnect()) {
                presenter.showNoConnection();
            }
        }
    }

    private void setupToolbar() {
        mToolbar.setTitle("");
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        ((AppCompatActivity) getActivity()).setSupportActionBar(this.mToolbar);
        // This cast and the one above require an AppCompatActivity host. The null check covers a
        // host with no support action bar.
        final ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void showSsid(String ssid) {
        mNameTv.setText(ssid);
    }

    @Override
    public void showSpeed(double speed) {
        // The dashboard takes an int, so the fraction is dropped: 12.9 becomes 12.
        mDashBoardView.setVelocity((int) speed);
    }

    public void showProgress(int progress) {
        // Writes the completed label followed by the value, so 45 gives the label then "45%", and
        // moves the bar to the same value.
        mCompleteTv.setText(getString(R.string.wifi_speed_detect_completed) + " " + progress + "%");
        mProgressBar.setProgress(progress);
    }

    @Override
    public void startAnimation() {
        // Animates from 0 to 100 over 8 seconds, slow at both ends. Each frame's value goes to the
        // label and the progress bar.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(8000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                showProgress(val);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void showFinalSpeed(double speed) {
        String level;
        // The thresholds are strict: 2000 is high, 1024 and 500 are ordinary, and 128 or below is
        // low.
        if (speed > 1024) {
            level = getString(R.string.wifi_speed_level_high);
        } else if (speed > 128) {
            level = getString(R.string.wifi_speed_level_ordinary);
        } else {
            level = getString(R.string.wifi_speed_level_low);
        }

        // After two analytics events, the host activity, which must implement EndPageView, shows
        // the level with the formatted speed truncated to int.
        Analytics.umeng().onEvent("wifi_scan_end_show");
        Analytics.appsFlyer().onEvent("WiFi扫描结束页展示");

        ((EndPageView) getActivity()).showTitledMessage(level, NetworkInfoHelper.formatSpeed(getContext(), (int) speed));
    }

    @Override
    public void showResultDialog(String title, String subtitle, List<String> items) {
        // finish() only requests closing, so the context used below is still available when
        // ResultActivity starts.
        getActivity().finish();
        WifiResultModel result = new WifiResultModel.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setItems(items)
                .build();
        ResultActivity.start(getContext(), result);
    }

}
