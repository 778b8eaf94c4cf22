/*
 * Hosts the message-protection screen: it titles the toolbar, places a MessageManagerFragment in
 * the common content area and wires it to a NotifyManagerPresenter built from the base class's
 * notifyLibrary and appLockPresenter. Lock state read through appLockPresenter decides, in
 * initSettings, whether the base activity must ask for a password, and onVerifyPassword and
 * refreshLockState supply the lockMode used for that check. When the fragment reports that nothing
 * is left, close replaces the content with an end page built by endPageController, using the same
 * code 4099 that initData passes to onScanStateChanged.
 */
package com.free.innovations.mobile.security.antivirus.notify.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseLegacyEndPageActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.ToastUtil;

public class MessageManagerActivity extends BaseLegacyEndPageActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an Activity, such as a service
     * or the application context, because Android requires that flag to start an activity from
     * outside an activity task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageManagerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    /**
     * The up arrow is enabled on whatever action bar is installed, even if the toolbar was not
     * bound and set as the support action bar.
     */
    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.safe_message_security));
            setSupportActionBar(mToolbar);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A fragment already in common_content_layout, for example one restored after a configuration
     * change, is reused, and a new one is added only when none exists, so two fragments never
     * stack. The presenter instance is not kept here; the fragment receives its presenter through
     * onResult and uses it from onResume on.
     */
    @Override
    protected void initData() {
        super.initData();
        initSources(false);
        endPageController.onScanStateChanged(4099);
        MessageManagerFragment fragment = (MessageManagerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = MessageManagerFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }
        new NotifyManagerPresenter(notifyLibrary, appLockPresenter, fragment,
                SchedulerProviderImpl.getInstance());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_setting_menu, menu);
        return true;
    }

    /**
     * The settings item opens MessageSettingActivity; every other item, including home/up, goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.common_setting_menu:
                MessageSettingActivity.start(this, false);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * With no password set, it opens LockerActivity to create one instead of enabling the lock;
     * with a password and the lock off, it turns the lock on and shows a toast; if the lock is
     * already on, nothing happens.
     */
    public void checkPasswordAndEnable() {
        if (TextUtils.isEmpty(appLockPresenter.getPassword())) {
            LockerActivity.start(this, 5);
        } else if (!appLockPresenter.isSafeMessageLockEnabled()) {
            appLockPresenter.setSafeMessageLockEnabled(true);
            ToastUtil.showText(getString(R.string.browse_create_shortcut_successed));
        }
    }

    @Override
    public void onVerifyPassword() {
        MessageVerifyPasswordActivity.startVerifyWithLaunch(this, lockMode, false);
    }

    /**
     * needVerifyPassword is true only when a password exists and the lock is effectively on.
     * Example: lock enabled, screen-off mode on and unlock enabled gives isLockEnabled false, so
     * no check; lock enabled with screen-off mode off keeps it true.
     */
    @Override
    public void initSettings() {
        boolean isLockEnabled = appLockPresenter.isSafeMessageLockEnabled();
        // Within an active unlock period no password check is needed
        if (isLockEnabled && appLockPresenter.isSafeMessageLockScreenOff()) {
            isLockEnabled = !appLockPresenter.isSafeMessageUnlockEnabled();
        }

        needVerifyPassword = !TextUtils.isEmpty(appLockPresenter.getPassword()) && isLockEnabled;
    }

    /**
     * lockMode is read by onVerifyPassword when it starts the verification activity.
     */
    @Override
    public void refreshLockState() {
        lockMode = 4;
    }

    /**
     * The fragment reaches this through its showRefreshing, which casts the host to EndPageView.
     */
    @Override
    public void close() {
        showEndPage(endPageController.createEndViewModel(getString(R.string.common_completed),
                R.mipmap.common_complete_icon, getString(R.string.notify_no_messages),
                4099));
    }
}
