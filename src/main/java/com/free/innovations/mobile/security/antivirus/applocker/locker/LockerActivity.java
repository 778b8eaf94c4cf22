/*
 * Hosts the app-lock flow in one fragment container and swaps between password setup,
 * forgot-password, lock settings, the locked-app manager and a default screen. Each fragment is
 * paired with a presenter built on the shared appLockPresenter. The entry type passed to start
 * picks the first screen, sets the background colours, and decides where onDataChanged sends the
 * user after setup succeeds. When the activity is recreated, initData reuses the fragment the
 * manager restored instead of building a new one. The toolbar can also turn into a search box
 * whose text filters the manager fragment's app list.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.password.ForgetPasswordFragment;
import com.free.innovations.mobile.security.antivirus.applocker.password.ForgetPasswordPresenter;
import com.free.innovations.mobile.security.antivirus.applocker.password.PasswordSettingPresenter;
import com.free.innovations.mobile.security.antivirus.applocker.password.SettingPasswordFragment;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseActionActivity;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.InputMethodUtils;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public class LockerActivity extends BaseActionActivity implements TextWatcher , TextView.OnEditorActionListener{

    /**
     * A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one. initData reads
     * the type back under the same extra key and uses 0 when it is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LockerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_TYPE", type);
        context.startActivity(intent);
    }

    @BindView(R.id.applock_toolbar)
    Toolbar       mToolbar;
    @BindView(R.id.applock_toolbar_back_flyt)
    FrameLayout   mBackFlyt;
    @BindView(R.id.applock_layout)
    RelativeLayout mApplockLayout;

    @BindView(R.id.applock_toolbar_search_txt)
    TextView      mToolbarTitle;
    @BindView(R.id.applock_toolbar_search_flyt)
    FrameLayout   mSearchFlyt;
    @BindView(R.id.applock_toolbar_close_img)
    ImageView     mCloseImg;
    @BindView(R.id.applock_toolbar_settings_edt)
    EditText      mSettingsEdt;
    @BindView(R.id.applock_toolbar_settings_flyt)
    FrameLayout   mSettingsFlyt;

    /**
     * Each fragment is created lazily and kept in its field, so returning to a screen reuses the
     * same instance.
     */
    private LockerDefaultLockAppFragment defaultFragment;
    private LockerPresenterImpl     defaultPresenter;
    private ForgetPasswordFragment forgetPasswordFragment;
    private ForgetPasswordPresenter forgetPasswordPresenter;

    private SettingPasswordFragment settingPasswordFragment;
    private PasswordSettingPresenter settingPasswordPresenter;

    private LockerSettingFragment lockerSettingFragment;
    private AppLockPresenterImpl lockerSettingPresenter;

    private LockerManagerFragment lockerManagerFragment;
    private LockerPresenterImpl  lockerManagerPresenter;
    /**
     * Entry type from the launching intent. Types 1, 2–3 and 4–5 each lead to their own flow in
     * refreshView, onDataChanged and onSecondarySwitchChanged; any other value leads to the
     * general locker screens.
     */
    private int                  lockType;
    private NotifyHelper notifier;

    @Override
    protected int getLayoutId() {
        return R.layout.applock_default_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before any show method runs, because the password-setting presenter is built
        // with it.
        notifier = new ActivityNotifyHelper(this);
        Intent intent = getIntent();
        if (intent != null) {
            lockType = intent.getIntExtra("EXTRA_TYPE", 0);
        }
        // A non-null fragment here means the activity is being recreated and the last screen was
        // restored. The matching branch re-attaches its field and presenter, without animation.
        Fragment fm = getSupportFragmentManager().findFragmentById(R.id
                .fm_applock);

        if (fm != null) {
            if (fm instanceof LockerDefaultLockAppFragment) {
                defaultFragment = (LockerDefaultLockAppFragment) fm;
                showDefaultLockFragment(false);
            } else if (fm instanceof ForgetPasswordFragment) {
                forgetPasswordFragment = (ForgetPasswordFragment) fm;
                loadData();
            } else if (fm instanceof SettingPasswordFragment) {
                settingPasswordFragment = (SettingPasswordFragment) fm;
                showSettingPasswordFragment(false);
            } else if (fm instanceof LockerSettingFragment) {
                lockerSettingFragment = (LockerSettingFragment) fm;
                onSwitchChanged(false);
            } else if (fm instanceof LockerManagerFragment) {
                lockerManagerFragment = (LockerManagerFragment) fm;
                showLockerManagerFragment(false);
            }
        } else {
            // Entry types 1 to 5 start with the password setup
            if (lockType == 1 || lockType == 3 || lockType == 2 ||
                    lockType == 4 || lockType == 5) {
                showSettingPassword();
            } else  {
                // An empty memo answer leads to the default screen and a non-empty one to the app
                // manager; refreshView chooses its colours with the same test.
                if (TextUtils.isEmpty(appLockPresenter.getMemoAnswer())) {
                    showDefaultLock();
                } else {
                    showLockerManager();
                }
            }
        }

        // The DONE key is handled in onEditorAction, and each keystroke in onTextChanged.
        mSettingsEdt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSettingsEdt.setOnEditorActionListener(this);
        mSettingsEdt.addTextChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the search keyboard when the activity leaves the foreground.
        InputMethodUtils.hideSoftInput(mSettingsEdt);
    }

    @Override
    public void refreshView() {
        // Sets the background and the status-bar colour together: the gradient when the memo
        // answer is empty, otherwise a colour per entry type. For example, type 3 gets the
        // private-photo colour and type 0 the primary colour.
        if (TextUtils.isEmpty(appLockPresenter.getMemoAnswer())) {
            mApplockLayout.setBackgroundResource(R.drawable.applock_bg_gradient);
            setStatusBarColor(R.color.applock_bg_gradient_startcolor);
        } else {
            if (lockType == 1) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_bg);
                setStatusBarColor(R.color.applock_input_password_bg);
            } else if (lockType == 2 || lockType == 3) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_private_photo_bg);
                setStatusBarColor(R.color.applock_input_password_private_photo_bg);
            } else if (lockType == 4 || lockType == 5) {
                mApplockLayout.setBackgroundResource(R.color.applock_input_password_safe_message_bg);
                setStatusBarColor(R.color.applock_input_password_safe_message_bg);
            } else {
                mApplockLayout.setBackgroundResource(R.color.common_primary_color);
                setStatusBarColor(R.color.common_primary_color);
            }
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.applock_bg_gradient_startcolor;
    }

    @Override
    public void onBackPressed() {
        // The swipe-back handler gets the first chance to consume back; normal back navigation
        // runs only when it returns false.
        if (com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbar.setTitle(R.string.item_applock);
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The activity finishes on the home button, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering applies only once the manager fragment exists; until then, typed text does
        // nothing.
        if (lockerManagerFragment != null){
            lockerManagerFragment.filterApps(mSettingsEdt, s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodUtils.hideSoftInput(mSettingsEdt);
            // Returning true consumes DONE, so the editor does not run its default action.
            return true;
        }
        return false;
    }

    /**
     * Always uses fixed options with no animation: not changing, not resetting, skipSetup on. The
     * flags are set again on every call, so a reused fragment never keeps the previous ones.
     */
    public void showSettingPassword() {
        if (settingPasswordFragment == null) {
            settingPasswordFragment = SettingPasswordFragment.newInstance();
        }
        settingPasswordFragment.setEntryPoint(lockType);
        settingPasswordFragment.setChangingPassword(false);
        settingPasswordFragment.setResetting(false);
        settingPasswordFragment.setSkipSetup(true);

        FragmentUtils.replaceFragment(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        if (settingPasswordPresenter == null) {
            // The presenter is built only once and stays bound to the first fragment instance.
            settingPasswordPresenter = new PasswordSettingPresenter(appLockPresenter, notifier, settingPasswordFragment);
        }
    }

    public void showSettingPasswordFragment(boolean animation) {
        applyOptions(animation, false, false, true);
    }

    @Override
    public void applyOptions(boolean animation, boolean changingPasword, boolean resetting, boolean skipSetup) {
        if (settingPasswordFragment == null) {
            settingPasswordFragment = SettingPasswordFragment.newInstance();
        }
        settingPasswordFragment.setEntryPoint(lockType);
        settingPasswordFragment.setChangingPassword(changingPasword);
        settingPasswordFragment.setResetting(resetting);
        settingPasswordFragment.setSkipSetup(skipSetup);

        if (animation) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), settingPasswordFragment, R.id.fm_applock, true);
        }
        if (settingPasswordPresenter == null) {
            settingPasswordPresenter = new PasswordSettingPresenter(appLockPresenter, notifier, settingPasswordFragment);
        }
    }

    @Override
    public void loadData() {
        if (forgetPasswordFragment == null) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance();
        }

        FragmentUtils.replaceFragment(getSupportFragmentManager(), forgetPasswordFragment, R.id.fm_applock, true);

        if (forgetPasswordPresenter == null) {
            forgetPasswordPresenter = new ForgetPasswordPresenter(appLockPresenter, forgetPasswordFragment);
        }
    }

    public void showLockerManager() {
        // Adds the fragment rather than replacing, and only if it is not already added, so
        // repeated calls never stack a second copy. Unlike showLockerManagerFragment, it builds a
        // new presenter on every call.
        if (lockerManagerFragment == null) {
            lockerManagerFragment = LockerManagerFragment.newInstance();
        }
        if (!lockerManagerFragment.isAdded()){
            FragmentUtils.addFragment(getSupportFragmentManager(), lockerManagerFragment, R.id.fm_applock);
        }
        lockerManagerPresenter = new LockerPresenterImpl(appLockPresenter, lockerManagerFragment);
    }

    /**
     * Replaces whatever is in the container with the manager fragment, with optional animation,
     * and keeps the first presenter.
     */
    public void showLockerManagerFragment(boolean animation) {
        if (lockerManagerFragment == null) {
            lockerManagerFragment = LockerManagerFragment.newInstance();
        }

        if (animation) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), lockerManagerFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), lockerManagerFragment, R.id.fm_applock, true);
        }
        if (lockerManagerPresenter == null) {
            lockerManagerPresenter = new LockerPresenterImpl(appLockPresenter, lockerManagerFragment);
        }
    }

    @Override
    public void onSwitchChanged(boolean animation) {
        if (lockerSettingFragment == null) {
            lockerSettingFragment = LockerSettingFragment.newInstance();
        }

        if (animation) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), lockerSettingFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), lockerSettingFragment, R.id.fm_applock, true);
        }
        if (lockerSettingPresenter == null) {
            lockerSettingPresenter = new AppLockPresenterImpl(appLockPresenter, lockerSettingFragment);
        }
    }
    @Override
    public void showEmptyState() {
        showLockerManagerFragment(true);
    }

    public void showDefaultLock() {
        // Works like showLockerManager, but for the default fragment: it adds only when not yet
        // added and builds a fresh presenter each call.
        if (defaultFragment == null) {
            defaultFragment = LockerDefaultLockAppFragment.newInstance();
        }

        if (!defaultFragment.isAdded()) {
            FragmentUtils.addFragment(getSupportFragmentManager(), defaultFragment, R.id.fm_applock);
        }
        defaultPresenter = new LockerPresenterImpl(appLockPresenter, defaultFragment);
    }

    public void showDefaultLockFragment(boolean animation) {

        if (defaultFragment == null) {
            defaultFragment = LockerDefaultLockAppFragment.newInstance();
        }

        if (animation) {
            FragmentUtils.replaceFragmentAnimated(getSupportFragmentManager(), defaultFragment, R.id.fm_applock, true);
        } else {
            FragmentUtils.replaceFragment(getSupportFragmentManager(), defaultFragment, R.id.fm_applock, true);
        }
        if (defaultPresenter == null) {
            defaultPresenter = new LockerPresenterImpl(appLockPresenter, defaultFragment);
        }
    }

    @OnClick({R.id.applock_toolbar_back_flyt})
    public void backToolBar() {
        onBackPressed();
    }

    @OnClick({R.id.applock_toolbar_settings_flyt})
    public void clickSettingLayout() {
        onSwitchChanged(false);
    }

    @OnClick({R.id.applock_toolbar_search_flyt})
    public void clickSearchLayout() {
        // Switches the toolbar into search mode: the title and the search and settings buttons are
        // hidden, and the edit box and close icon are shown, focused, with the keyboard open.
        // clickClose reverses each step.
        lockerManagerFragment.enterEditMode();
        mSearchFlyt.setVisibility(View.GONE);
        mSettingsEdt.setVisibility(View.VISIBLE);
        mSettingsFlyt.setVisibility(View.GONE);
        mToolbarTitle.setVisibility(View.GONE);
        mCloseImg.setVisibility(View.VISIBLE);
        mSettingsEdt.setCursorVisible(true);
        mSettingsEdt.requestFocus();
        InputMethodUtils.showSoftInput(mSettingsEdt);
    }

    @OnClick({R.id.applock_toolbar_close_img})
    public void clickClose() {
        lockerManagerFragment.exitEditMode();
        mSearchFlyt.setVisibility(View.VISIBLE);
        // Clearing the text fires onTextChanged with empty input, which passes an empty filter to
        // the manager fragment.
        mSettingsEdt.setText("");
        mSettingsEdt.setVisibility(View.GONE);
        mSettingsFlyt.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mCloseImg.setVisibility(View.GONE);
        mSettingsEdt.clearFocus();
        InputMethodUtils.hideSoftInput(mSettingsEdt);
    }

    public void postLockerEvent() {
        // Posts a LevelHolder set to level 4 on the shared event bus for its subscribers.
        BusProvider.getInstance().post(new LevelHolder().setLevel(4));
    }

    @Override
    public void onSecondarySwitchChanged(boolean enable) {
        // Enabling shows the manager. Disabling closes the activity for entry types 1–5 and
        // otherwise animates back to the default screen.
        if (enable) {
            showLockerManagerFragment(false);
        } else {
            if (lockType == 1 || lockType == 3 || lockType == 2 ||
                    lockType == 4 || lockType == 5) {
                finish();
            } else {
                showDefaultLockFragment(true);
            }
        }
    }

    @Override
    public void onVerifyPassword() {
        // Passes the current lockMode, which refreshLockState sets to 0.
        VerifyPasswordActivity.start(this, lockMode, false);
    }

    @Override
    public void onDataChanged() {
        // Runs after setup succeeds. Type 1 opens bookmarks; types 2–3 enable the private-photo
        // lock and open settings with 2; types 4–5 enable safe-message lock and open settings with
        // 4; each of these finishes this activity. For example, type 5 calls
        // LockerSettingActivity.start(this, 4). Any other type stays here and shows the manager.
        if (lockType == 1) {
            BookMarksActivity.start(this);
            finish();
        } else if (lockType == 2 || lockType == 3){
            LockerSettingActivity.start(this, 2);
            appLockPresenter.setPrivatePhotoLockEnabled(true);
            finish();
        } else if (lockType == 4 || lockType == 5) {
            LockerSettingActivity.start(this, 4);
            appLockPresenter.setSafeMessageLockEnabled(true);
            finish();
        } else {
            showLockerManagerFragment(false);
        }
    }

    @Override
    public void initSettings() {
        // Password verification is needed only when a memo answer is stored.
        needVerifyPassword = !TextUtils.isEmpty(appLockPresenter.getMemoAnswer());
    }

    @Override
    public void refreshLockState() {
            // Resets lockMode to 0 whatever the current state.
            lockMode = 0;
    }

    @Override
    public void onDefaultAction() {
        // Switches the toolbar to the settings title with search and settings hidden;
        // restoreToolbar undoes each change.
        mSearchFlyt.setVisibility(View.GONE);
        setSettingsVisible(false);
        mToolbarTitle.setText(getString(R.string.applock_setting_toolbar_title));
    }

    public void restoreToolbar() {
        mToolbarTitle.setText(R.string.item_applock);
        mBackFlyt.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        setSettingsVisible(true);
        mSearchFlyt.setVisibility(View.VISIBLE);
    }

    public void setSettingsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the toolbar.
        mSettingsFlyt.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
