/*
 * Hosts the message-security settings screen, which has a permission prompt and an app list in two
 * containers. showAppLayout shows one container and hides the other, based on whether the
 * notification helper reports itself enabled. initData reads the full-screen flag and creates the
 * helper. It then attaches or reuses the two fragments and builds a presenter for each around that
 * shared helper. The fragments call back into showAppLayout, refreshAppList and postLevelEvent.
 * The options menu item leads to password setup, enabling the lock, password verification or lock
 * settings, depending on the lock presenter's state.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerSettingActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseObserverActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.ToastUtil;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public class MessageSettingActivity extends BaseObserverActivity {
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.notify_permission_layout)
    FrameLayout mPermissionLayout;
    @BindView(R.id.notify_app_layout)
    FrameLayout mAppLayout;

    private MessageAppPresenter appPresenter;
    private NotifyHelper notifyHelper;
    private NotifySettingPresenter permissionPresenter;
    private MenuItem menuItem;
    private boolean fullScreen;
    private boolean safeEnabled;

    public static void start(Context context, boolean isFullScreen) {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_IS_FULLSCREEN", isFullScreen);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notify_setting_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // The flag must be read before setupPermissionFragment, which passes it to the
            // fragment. In full-screen mode the screen starts with the toolbar hidden.
            fullScreen = intent.getBooleanExtra("EXTRA_IS_FULLSCREEN", false);
            if (fullScreen) {
                mToolbar.setVisibility(View.GONE);
            }
        }

        // Both presenters receive this one helper, so it has to exist before the setup calls
        // below.
        notifyHelper = new ActivityNotifyHelper(this);

        setupAppFragment();
        setupPermissionFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // safeEnabled is captured on each resume. It later decides whether the menu item asks for
        // a password or opens lock settings directly.
        safeEnabled = appLockPresenter.isSafeMessageLockEnabled();
        // Re-evaluated on every resume, so a state change made while another screen was on top
        // shows when the user returns.
        showAppLayout(notifyHelper.isEnabled());
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.safe_message_security));
            setSupportActionBar(mToolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setupPermissionFragment() {
        MessagePermissionFragment permissionFragment =
                (MessagePermissionFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.notify_permission_layout);
        // A fragment already in the container, for example after recreation, is reused, so a new
        // one is added only when none exists. The presenter is rebuilt either way and is handed
        // that instance.
        if (permissionFragment == null) {
            permissionFragment = MessagePermissionFragment.newInstance(fullScreen);
            FragmentUtils.addFragment(getSupportFragmentManager(), permissionFragment, R.id.notify_permission_layout, false);
        }

        permissionPresenter = new NotifySettingPresenter(
                notifyHelper,
                permissionFragment,
                SchedulerProviderImpl.getInstance());
    }

    private void setupAppFragment() {
        MessageAppFragment appFragment =
                (MessageAppFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.notify_app_layout);
        if (appFragment == null) {
            appFragment = MessageAppFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), appFragment, R.id.notify_app_layout, false);
        }

        appPresenter = new MessageAppPresenter(
                notifyHelper,
                appFragment,
                SchedulerProviderImpl.getInstance());
    }

    public void showAppLayout(boolean show) {
        if (show) {
            mAppLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);

            // Showing the app list also sets the helper enabled, so from then on onResume and
            // finish treat it as enabled.
            notifyHelper.setEnabled(true);
            setMenuItemVisible(true);
            // In full-screen mode, the toolbar hidden at start is brought back once the app list
            // shows.
            if (fullScreen) {
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            mAppLayout.setVisibility(View.GONE);
            mPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refreshAppList() {
        appPresenter.refreshSwitch();
    }

    public void setMenuItemVisible(boolean visible) {
        // menuItem stays null until onCreateOptionsMenu runs, so calls before then do nothing;
        // onCreateOptionsMenu then applies the helper's state itself.
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    public void postLevelEvent() {
        BusProvider.getInstance().post(new LevelHolder().setLevel(10));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.safe_message_more_menu, menu);
        menuItem = menu.findItem(R.id.safe_message_menu);
        setMenuItemVisible(notifyHelper.isEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.safe_message_menu:
                // There are three cases. With no password yet, the dialog leads to locker setup.
                // With a password but the lock not enabled, it offers to turn the lock on. With
                // both set, safeEnabled from the last resume chooses between password verification
                // and the lock settings screen.
                if (TextUtils.isEmpty(appLockPresenter.getPassword())) {
                    DialogUtils.show(this, R.layout.notify_setting_activity, R.string.safe_message_lock, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LockerActivity.start(MessageSettingActivity.this, 5);
                        }
                    });
                } else if (!appLockPresenter.isSafeMessageLockEnabled()) {
                    DialogUtils.show(this, R.layout.notify_setting_activity, R.string.safe_message_lock, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MessageSettingActivity.this.appLockPresenter.setSafeMessageLockEnabled(true);
                            ToastUtil.showText(getString(R.string.browse_create_shortcut_successed));
                        }
                    });
                } else {
                    if (!safeEnabled) {
                        MessageSettingVerifyPasswordActivity.startVerify(this, 5);
                    } else {
                        LockerSettingActivity.start(this, 4);
                    }
                }
                break;
        }
        // The superclass result is returned even for the handled item, so the superclass also sees
        // every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Any finish, including clickClose in the permission fragment, opens the manager screen
        // when the helper is enabled.
        if (notifyHelper.isEnabled()) {
            MessageManagerActivity.start(this);
        }
    }

    @Override
    public void onVerifyPassword() {
        MessageVerifyPasswordActivity.startVerifyWithLaunch(this, lockMode, false);
    }

    @Override
    public void initSettings() {
        // Worked cases: lock on, screen-off set and unlock enabled gives false. Lock on,
        // screen-off set and unlock not enabled gives true. Lock off stays false whatever else is
        // set. needVerifyPassword then also requires a non-empty password.
        boolean isInLockList = appLockPresenter.isSafeMessageLockEnabled();
        // A temporary unlock skips the password check
        if (isInLockList && appLockPresenter.isSafeMessageLockScreenOff()) {
            if (!appLockPresenter.isSafeMessageUnlockEnabled()) {
                isInLockList = true;
            } else {
                isInLockList = false;
            }
        }
        needVerifyPassword = !TextUtils.isEmpty(appLockPresenter.getPassword()) &&
                isInLockList;
    }

    @Override
    public void refreshLockState() {
        // lockMode is an inherited field, and onVerifyPassword passes it on.
        lockMode = 4;
    }
}
