/*
 * Hosts the Wi-Fi connection screen. initData reuses or attaches a ConnectionFragment in the
 * content container. It then builds a SafeCheckPresenter over a WifiScanRepository and hands it to
 * the fragment through onResult. The options menu opens a dialog whose click flips the auto-scan
 * setting kept by settingsStore, which initData creates, so the menu depends on initData having
 * run.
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
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;

public class ConnectionActivity extends BaseActivity {

    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    private SettingsStore settingsStore;

    /**
     * Starts the screen from any Context. A non-Activity context such as an application or service
     * has no task to join, so FLAG_ACTIVITY_NEW_TASK is added; without it Android rejects the
     * start.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ConnectionActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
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
    protected void initData() {
        settingsStore = new SettingsStore(this);

        // After a configuration change the fragment manager restores the earlier fragment, so it
        // is looked up first to avoid adding a second copy to the same container.
        ConnectionFragment connectionFragment = (ConnectionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (connectionFragment == null) {
            connectionFragment = ConnectionFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), connectionFragment, R.id.common_content_layout);
        }

        // Create the presenter
        SafeCheckPresenter connectionPresenter = new SafeCheckPresenter(new WifiScanRepository(this),
                connectionFragment, SchedulerProviderImpl.getInstance());
        // A new presenter is built on every initData, even for a restored fragment. The fragment
        // must receive it here, before its onResume calls presenter.onShow.
        connectionFragment.onResult(connectionPresenter);
        setLayoutBackground(R.drawable.common_bg_color);
    }

    private void setLayoutBackground(int resId) {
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
                showOptionsDialog();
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
        super.finish();
    }

    /**
     * The dialog gets the current auto-scan state to display. Each click inverts whatever the
     * store holds at that moment, so two clicks bring it back to the starting value.
     */
    private void showOptionsDialog() {
        DialogUtils.show(this, R.layout.common_no_toolbar_fragment_activity, settingsStore.isWifiAutoScanEnabled(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                settingsStore.setWifiAutoScanEnabled(!settingsStore.isWifiAutoScanEnabled());
            }
        });
    }
}
