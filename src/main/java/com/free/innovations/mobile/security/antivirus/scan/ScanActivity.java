/*
 * Hosts the scan screen. It can be started from any Context, places a ScanFragment in the content
 * container and connects a ScanPresenter to it. The same code 24576 goes to the end-page
 * controller when the screen opens and when close builds its end view. serviceSourceAlt's safe
 * flag chooses between the error and normal variants.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.endpage.source.TrayStatusStore;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListRepository;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.github.swipeback.handler.SwipeBackUtils;

/**
 * 查杀界面
 */
public class ScanActivity extends BaseEndPageActivity {

    private ScanFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_scan;
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initData() {
        initSources(true);
        if (serviceSourceAlt.isSafe()) {
            endPageController.onErrorCodeChanged(24576);
        } else {
            endPageController.onScanStateChanged(24576);
        }

        // The fragment and presenter are set up only when the activity has a launch intent.
        if (getIntent() != null) {
            initSettings();
        }

    }

    private void initSettings() {
        // Reuses a fragment already in the container, such as one restored by the fragment
        // manager, and adds a new one only when none is found.
        this.fragment = (ScanFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            // Create the fragment
            fragment = ScanFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // Create the presenter
        TrustListRepository trustListDataSource = new TrustListRepository(this);
        TrayStatusStore source = new TrayStatusStore(this);
        // The presenter is not stored here; the fragment's presenter field is filled only through
        // its setPresenter.
        new ScanPresenter(this.scanSource, this.boostSource, this.settingsSource,
                trustListDataSource, this.serviceSourceAlt, this.cleanSource,
                this.serviceSource, source, fragment);
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when handleSwipeBack returns false.
        if (!SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void close() {
        // The safe flag is cleared before the error-style end view is shown, so a second close
        // takes the normal branch.
        if (serviceSourceAlt.isSafe()) {
            serviceSourceAlt.setSafe(false);
            showEndPageOverlay(endPageController.createErrorEndViewModel(getString(R.string.endview_tittle_safe),R.mipmap.common_safe_icon, getString(R.string.endview_tittle_con),24576));
        } else {
            showEndPageOverlay(endPageController.createEndViewModel(getString(R.string.endview_tittle_safe),R.mipmap.common_safe_icon, getString(R.string.endview_tittle_con),24576));
        }
    }
}
