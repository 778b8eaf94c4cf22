/*
 * Hosts the notification settings screen in the shared common layout. It reuses the
 * NotificationSettingsFragment already in the container or adds a new one. It then builds a
 * presenter from two settings stores and hands it that fragment. The activity itself only sets the
 * toolbar title and the up button.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

public class NotificationSettingsActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as a service or a receiver.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }


    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.settings_item_notification));
            setSupportActionBar(mToolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        NotificationSettingsFragment notificationSettingsFragment =
                (NotificationSettingsFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.common_content_layout);

        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container. A new fragment is added only when none is found, which avoids
        // stacking a second copy in the same container.
        if (notificationSettingsFragment == null) {
            notificationSettingsFragment = NotificationSettingsFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), notificationSettingsFragment, R.id.common_content_layout);
        }

        // Both stores are built from this activity's context each time initData runs, and a new
        // presenter follows, even when the fragment was reused.
        ScanSettingsStore scanSettingsStore = new ScanSettingsStore(this);
        SettingsStore settings = new SettingsStore(this);

        // The presenter wires itself to the fragment
        new SettingsPresenterImpl(scanSettingsStore, settings, notificationSettingsFragment);
    }
}
