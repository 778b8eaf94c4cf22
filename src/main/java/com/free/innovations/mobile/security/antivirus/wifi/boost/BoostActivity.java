/*
 * Hosts the network-boost list fragment on the shared end-page base activity. initData reuses or
 * adds the fragment and creates the presenter that feeds it, and close covers the screen with the
 * end-page overlay showing the optimal-status result.
 */
package com.free.innovations.mobile.security.antivirus.wifi.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.wifi.source.TrayWifiBoostPolicy;

public class BoostActivity extends BaseEndPageActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, BoostActivity.class);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wifi_boost_activity;
    }

    @Override
    protected void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initData() {
        initSources(false);
        // The same code, 12289, is passed to createEndViewModel in close.
        endPageController.onScanStateChanged(12289);
        // After a configuration change the fragment manager restores the fragment, so looking it
        // up first avoids adding a second one on top.
        BoostFragment fragment = (BoostFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = BoostFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        TrayWifiBoostPolicy policy = new TrayWifiBoostPolicy(this);
        // The presenter is created only after the fragment is found or added, and it receives the
        // fragment, the tray policy and boostSource.
        new WifiBoostPresenter(fragment, policy, boostSource);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_risk_linear_end_color;
    }

    @Override
    public void close() {
        // BoostFragment reaches this through openEndPage: when there is no cached result, when
        // filtering leaves no apps and when the boost animation ends.
        showEndPageOverlay(endPageController.createEndViewModel(
                getString(R.string.memory_boost_result_title),
                R.mipmap.common_safe_icon,
                getString(R.string.clean_reached_optimal_status),
                12289));
    }
}
