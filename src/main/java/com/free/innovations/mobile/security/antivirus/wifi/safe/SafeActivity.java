/*
 * Hosts the Wi-Fi safety screen on top of BaseEndPageActivity. initData reads whether the screen
 * was opened from the main screen, reports a scan state to the end-page controller, attaches or
 * reuses a SafeFragment and wires a SpeedPresenter to it. While the presenter is scanning, a back
 * press shows an exit dialog instead of leaving. showMessage turns a result text into an end-page
 * overlay. finish sends the user back to MainActivity unless the starter passed false.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;

public class SafeActivity extends BaseEndPageActivity {

    //入口
    public static final String EXTRA_LAUNCHER = "EXTRA_LAUNCHER";

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    private SpeedPresenter presenter;

    // When set, finishing this screen opens the main screen
    private boolean launchedFromMain = true;

    /**
     * Passing false for launchedFromMain means finish will not open MainActivity;
     * ConnectionFragment starts this screen that way.
     */
    public static void start(Context context, boolean launchedFromMain) {
        Intent starter = new Intent(context, SafeActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(EXTRA_LAUNCHER, launchedFromMain);
        context.startActivity(starter);
    }

    /**
     * Builds an ACTION_MAIN intent without EXTRA_LAUNCHER. A screen started from it falls back to
     * true and opens MainActivity on finish.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, SafeActivity.class);

        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_wifi_status_bar_color;
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initData(){
        initSources(false);

        Intent intent = getIntent();
        if(intent != null) {
            launchedFromMain = intent.getBooleanExtra(EXTRA_LAUNCHER, true);
        }

        // The same value is passed again to createEndViewModel in showMessage.
        endPageController.onScanStateChanged(12289);

        SafeFragment scanFragment = (SafeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        // On recreation the restored fragment is reused, so the container never holds two copies.
        if (scanFragment == null) {
            // Create the fragment
            scanFragment = SafeFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), scanFragment, R.id.common_content_layout);
        }

        // Create the presenter
        presenter = new SpeedPresenter(new WifiScanRepository(this), scanFragment,
                SchedulerProviderImpl.getInstance());
    }

    public void setLayoutBackground(int resId){
        mLayout.setBackgroundResource(resId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wifi_more_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case R.id.wifi_more_menu:
                initSettings();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void finish() {
        // Only a screen started with true, or with no extra at all, reopens MainActivity before
        // this one closes.
        if(launchedFromMain) {
            // Order to main activity
            MainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any exit dialog left open by showExitScanDialog so it does not outlive the
        // activity.
        dismissExitDialog();
    }

    @Override
    public void onBackPressed() {
        // During a scan the back press is consumed and only the dialog is shown; otherwise normal
        // back handling runs.
        if (presenter.isScanning()) {
            showExitScanDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void initSettings() {
        // Each click inverts the stored auto-scan flag as read at that moment, so two clicks
        // restore the starting value.
        DialogUtils.show(this, R.layout.common_no_toolbar_fragment_activity, settingsSource.isWifiAutoScanEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsSource.setWifiAutoScanEnabled(!settingsSource.isWifiAutoScanEnabled());
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // The end-page text is the current-speed label followed directly by message with no
        // separator; for example, a message of "2.4 MB/s" is appended right after the label.
        showEndPageOverlay(endPageController.createEndViewModel(getString(R.string.wifi_security), R.mipmap.wifi_icon_big,
                 getString(R.string.wifi_speed_current_speed) + message, 12289));
    }
}
