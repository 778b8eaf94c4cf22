/*
 * Hosts the speed test screen: start opens it, initData adds or reuses a SpeedFragment in the
 * content container and pairs it with a SafePresenterImpl over a WifiScanRepository, and
 * showTitledMessage shows the end-page overlay with the measured speed. The same scan-state code
 * goes to the end-page controller when the screen starts and when the overlay is built.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;

public class SpeedActivity extends BaseEndPageActivity {

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, SpeedActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no current task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout has no toolbar, which is why setupToolbar does nothing.
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected void initData() {

        initSources(false);

        endPageController.onScanStateChanged(12289);

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than added twice.
        SpeedFragment fragment = (SpeedFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = SpeedFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        WifiScanRepository repository = new WifiScanRepository(this);
        new SafePresenterImpl(repository, fragment, SchedulerProviderImpl.getInstance());
        setLayoutBackground(R.drawable.common_bg_color);
    }

    @Override
    protected void setupToolbar() {

    }

    public void setLayoutBackground(int resId) {
        mLayout.setBackgroundResource(resId);
    }

    @Override
    public void showTitledMessage(String title, String speed) {
        // The overlay text is the current-speed label followed by the speed string, shown with the
        // big WiFi icon.
        showEndPageOverlay(endPageController.createEndViewModel(
                title, R.mipmap.wifi_icon_big,
                getString(R.string.wifi_speed_current_speed) + speed,
                12289));
    }

}
