/*
 * Hosts the app-lock settings flow and swaps one of three fragments into common_content_layout:
 * lock settings, password setup, or forgotten password. The int extra "EXTRA_TYPE" is read into
 * type, which picks the settings section to show and where the activity goes after a lock change.
 * Each fragment is paired with a presenter built on the inherited appLockPresenter. The fragments
 * call back into this activity through applyOptions, loadData, showEmptyState and the switch
 * callbacks, which route by type to bookmarks (1), the photo gallery lock (2, 3) or the message
 * lock (4, 5). refreshLockState copies type into lockMode, and initSettings and onVerifyPassword
 * then read lockMode to decide whether a password check is needed.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.password.ForgetPasswordFragment;
import com.free.innovations.mobile.security.antivirus.applocker.password.ForgetPasswordPresenter;
import com.free.innovations.mobile.security.antivirus.applocker.password.PasswordSettingPresenter;
import com.free.innovations.mobile.security.antivirus.applocker.password.SettingPasswordFragment;
import com.free.innovations.mobile.security.antivirus.base.BaseActionActivity;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksActivity;
import com.free.innovations.mobile.security.antivirus.notify.manager.MessageManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.privates.GalleryActivity;
import com.free.innovations.mobile.security.antivirus.privates.GallerySettingVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.github.swipeback.handler.SwipeBackUtils;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.NotifyAccessChecker;

public class LockerSettingActivity extends BaseActionActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_activity_layout)
    RelativeLayout mLayout;

    /**
     * Fragments and presenters are cached so that repeated navigation reuses one instance of each
     * instead of stacking new ones.
     */
    private LockerSettingFragment settingFragment;
    private AppLockPresenterImpl presenter;
    private PasswordSettingPresenter passwordPresenter;
    private SettingPasswordFragment passwordFragment;
    private ForgetPasswordFragment forgetPasswordFragment;
    private ForgetPasswordPresenter forgetPasswordPresenter;

    private NotifyHelper notifyHelper;

    /**
     * Entry point taken from "EXTRA_TYPE". It stays 0 when there is no intent or no extra, and 0
     * selects the intruder section of the settings fragment.
     */
    private int type;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, because Android refuses to
     * start an activity from such a context without a task to put it in.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, LockerSettingActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("EXTRA_TYPE", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_shadow_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before any fragment is restored, because applyOptions passes it to
        // PasswordSettingPresenter and onSecondarySwitchChanged reads it.
        notifyHelper = new ActivityNotifyHelper(this);

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("EXTRA_TYPE", 0);
        }
        // After recreation the fragment manager already holds the last shown fragment. The cached
        // field is pointed at it and its presenter is rebuilt, rather than a second fragment being
        // added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment != null) {
            if (fragment instanceof LockerSettingFragment) {
                settingFragment = (LockerSettingFragment) fragment;
                replaceSettingFragment(false);
            } else if (fragment instanceof SettingPasswordFragment) {
                passwordFragment = (SettingPasswordFragment) fragment;
                showPasswordSetup(false);
            } else if (fragment instanceof ForgetPasswordFragment) {
                forgetPasswordFragment = (ForgetPasswordFragment) fragment;
                loadData();
            }
        } else {
            // Fresh launch with an empty container, so the flow starts on the settings screen.
            showSettingFragment();
        }
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.item_settings));
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Unlike replaceSettingFragment, this builds a new AppLockPresenterImpl on every call,
     * replacing any earlier one. It skips the transaction when the fragment is already added.
     */
    public void showSettingFragment() {
        if (settingFragment == null) {
            settingFragment = LockerSettingFragment.newInstance();
        }
        settingFragment.setEntryType(type);
        if (!settingFragment.isAdded()) {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingFragment, R.id.common_content_layout);
        }
        presenter = new AppLockPresenterImpl(appLockPresenter, settingFragment);
    }

    /**
     * First-time password setup: not changing and not resetting, with skipSetup set.
     */
    public void showPasswordSetup(boolean animate) {
        applyOptions(animate, false, false, true);
    }

    @Override
    public void applyOptions(boolean animate, boolean changingPassword, boolean resetting, boolean skipSetup) {
        // The flags below are set on the cached fragment before the replace. A later call with
        // different arguments therefore reconfigures the same instance.
        if (passwordFragment == null) {
            passwordFragment = SettingPasswordFragment.newInstance();
        }
        passwordFragment.setEntryPoint(type);
        passwordFragment.setChangingPassword(changingPassword);
        passwordFragment.setResetting(resetting);
        passwordFragment.setSkipSetup(skipSetup);

        if (animate) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), passwordFragment, R.id.common_content_layout, true);
        }
        // Built only once and bound to the first passwordFragment instance, so later calls keep
        // that presenter.
        if (passwordPresenter == null) {
            passwordPresenter = new PasswordSettingPresenter(appLockPresenter, notifyHelper, passwordFragment);
        }
    }

    @Override
    public void loadData() {
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), forgetPasswordFragment, R.id.common_content_layout, true);
        if (forgetPasswordPresenter == null) {
            forgetPasswordPresenter = new ForgetPasswordPresenter(appLockPresenter, forgetPasswordFragment);
        }
    }

    /**
     * Returns to the settings screen. The presenter is created only if none exists yet, so the one
     * set by showSettingFragment survives.
     */
    public void replaceSettingFragment(boolean animate) {
        if (settingFragment == null) {
            settingFragment = LockerSettingFragment.newInstance();
        }
        settingFragment.setEntryType(type);
        if (animate) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        }
        if (presenter == null) {
            presenter = new AppLockPresenterImpl(appLockPresenter, settingFragment);
        }
    }

    @Override
    public void onSwitchChanged(boolean animate) {
        if (settingFragment == null) {
            settingFragment = LockerSettingFragment.newInstance();
        }
        settingFragment.setEntryType(type);
        if (animate) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingFragment, R.id.common_content_layout, true);
        }
        if (presenter == null) {
            presenter = new AppLockPresenterImpl(appLockPresenter, settingFragment);
        }
    }

    @Override
    public void refreshView() {
        mLayout.setBackgroundResource(R.color.common_primary_color);
        setStatusBarColor(R.color.common_primary_color);
    }

    @Override
    public void showEmptyState() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Normal back handling runs only when handleSwipeBack reports false.
        if (!SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onSecondarySwitchChanged(boolean enabled) {
        if (!enabled) {
            finish();
        } else {
            if (type == 1) {
                BookMarksActivity.start(this);
            } else if (type == 2) {
                GalleryActivity.start(this);
            } else if (type == 3) {
                start(this, 2);
            } else if (type == 4) {
                // Message management opens only when both notification access and the helper
                // report enabled. Otherwise the message settings screen opens first.
                if (!NotifyAccessChecker.isEnabled(this) || !notifyHelper.isEnabled()) {
                    MessageSettingActivity.start(this, false);
                } else {
                    MessageManagerActivity.start(this);
                }
            } else if (type == 5) {
                start(this, 4);
            }
        }
    }

    @Override
    public void onVerifyPassword() {
        if (lockMode == 2) {
            GallerySettingVerifyPasswordActivity.start(this, lockMode, false);
        } else if (lockMode == 4) {
            MessageSettingVerifyPasswordActivity.startVerifyWithLaunch(this, lockMode, false);
        }
    }

    @Override
    public void onDataChanged() {
        if (type == 1) {
            BookMarksActivity.start(this);
            finish();

        } else if ((type == 2) || (type == 3)) {
            start(this, 2);
            appLockPresenter.setPrivatePhotoLockEnabled(true);
            finish();

        } else if ((type == 4) || (type == 5)) {
            start(this, 4);
            appLockPresenter.setSafeMessageLockEnabled(true);
            finish();

        } else {
            replaceSettingFragment(false);
        }
    }

    @Override
    public void initSettings() {
        // set is true when no password is stored, despite its name.
        boolean set = TextUtils.isEmpty(appLockPresenter.getPassword());
        boolean lockEnabled = true;
        // Example: lockMode 2 with the photo lock on, screen-off locking on and the photo unlock
        // flag on gives lockEnabled false, so no verification. Modes other than 2 and 4 keep
        // lockEnabled true.
        if (lockMode == 2) {
            lockEnabled = appLockPresenter.isPrivatePhotoLockEnabled();
            if (lockEnabled && appLockPresenter.isPrivatePhotoLockScreenOff()) {
                lockEnabled = !appLockPresenter.isPrivatePhotoUnlockEnabled();
            }
        } else if (lockMode == 4) {
            lockEnabled = appLockPresenter.isSafeMessageLockEnabled();
            if (lockEnabled && appLockPresenter.isSafeMessageLockScreenOff()) {
                lockEnabled = !appLockPresenter.isSafeMessageUnlockEnabled();
            }
        }

        // Verification is only needed once a password exists and the lock applies
        needVerifyPassword = !set && lockEnabled;

    }

    @Override
    public void refreshLockState() {
        lockMode = type;
    }
}
