/*
 * Hosts the notification settings screen as two fragments in separate containers: a permission
 * fragment shown while notify is off and an app list fragment shown once it is on. Both fragments
 * share the one NotifyHelper created in initData, and each is driven by its own presenter.
 * onResume re-reads the notify state each time the screen returns and swaps which container is
 * visible. The toolbar menu entry opens the manager screen only when notify is on, and a
 * fullscreen extra hides the toolbar until then.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.notify.manager.NotifyManagerActivity;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.ToastUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public class NotifySettingActivity extends BaseActivity {

    @BindView(R.id.common_toolbar) Toolbar mToolbar;
    @BindView(R.id.notify_permission_layout) FrameLayout mPermissionLayout;
    @BindView(R.id.notify_app_layout) FrameLayout mAppLayout;
    private NotifyHelper mNotifyManager;
    /**
     * Read from the start intent; when true, the toolbar is hidden until notify turns on.
     */
    private boolean mFullscreen;
    private MenuItem mMenuItem;
    private NotifySettingPresenter mPermissionPresenter;
    private NotifyListPresenter mAppPresenter;


    /**
     * A context that is not an Activity cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, boolean isFullscreen) {
        Intent intent = new Intent(context, NotifySettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_IS_FULLSCREEN", isFullscreen);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override protected int getLayoutId() {
        return R.layout.notify_setting_activity;
    }

    @Override protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent.
            mFullscreen = intent.getBooleanExtra("EXTRA_IS_FULLSCREEN", false);
            if (mFullscreen) {
                mToolbar.setVisibility(View.GONE);
            }
        }
        // Created before either fragment is set up, because both presenters receive this same
        // helper.
        mNotifyManager = new NotifyHelper(this);
        initAppFragment();
        initPermissionFragment();
    }

    @Override protected void onResume() {
        super.onResume();
        if (!mNotifyManager.isEnabled()) {
            mNotifyManager.setEnabled(false);
        }
        // Runs on every return to the screen, so a notify state changed while the screen was away
        // is picked up here.
        updateVisibility(mNotifyManager.isNotifyOn());
    }

    @Override protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.notify_manage_setting));
            setSupportActionBar(mToolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override protected void onStop() {
        super.onStop();
    }

    private void initPermissionFragment() {
        // Looks up an existing fragment first, so a re-created activity reuses the fragment
        // restored by the fragment manager instead of adding a second one.
        NotifyPermissionFragment permissionFragment = (NotifyPermissionFragment) getSupportFragmentManager().findFragmentById(R.id.notify_permission_layout);
        if (permissionFragment == null) {
            permissionFragment = NotifyPermissionFragment.newInstance(mFullscreen);
            FragmentUtils.addFragment(getSupportFragmentManager(), permissionFragment, R.id.notify_permission_layout, false);
        }
        // A new presenter is made on every call, including for a reused fragment, so each activity
        // instance wires its own presenter to the fragment.
        mPermissionPresenter = new NotifySettingPresenter(mNotifyManager, permissionFragment, SchedulerProviderImpl.getInstance());
    }

    private void initAppFragment() {
        NotifyAppFragment appFragment = (NotifyAppFragment) getSupportFragmentManager().findFragmentById(R.id.notify_app_layout);
        if (appFragment == null) {
            appFragment = NotifyAppFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), appFragment, R.id.notify_app_layout, false);
        }
        // The app presenter is kept in a field because refreshApps calls it later.
        mAppPresenter = new NotifyListPresenter(mNotifyManager, appFragment, SchedulerProviderImpl.getInstance());
    }


    public void updateVisibility(boolean isNotifyOn) {
        if (isNotifyOn) {
            mAppLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);
            // Notify being on also sets the helper's enabled flag to true, which the app presenter
            // later reads to make its switch clickable.
            mNotifyManager.setEnabled(true);
            setMenuItemVisible(true);
            if (mFullscreen) {
                // Brings back the toolbar that initData hid in fullscreen mode.
                mToolbar.setVisibility(View.VISIBLE);
            }
        } else {
            // When notify is off, the menu item and the helper's enabled flag are left unchanged.
            mAppLayout.setVisibility(View.GONE);
            mPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    public void refreshApps() {
        // Lets the fragments re-sync the app list's switch and mask with the helper.
        mAppPresenter.refreshSwitch();
    }

    public void setMenuItemVisible(boolean visible) {
        // The menu may not exist yet when updateVisibility first runs from onResume; in that case
        // onCreateOptionsMenu sets the visibility instead.
        if (mMenuItem != null) {
            mMenuItem.setVisible(visible);
        }
    }

    public void initSettings() {
        // Posts a level of 0 on the event bus; no state of this activity changes.
        BusProvider.getInstance().post(new LevelHolder().setLevel(0));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notify_setting_menu, menu);
        mMenuItem = menu.findItem(R.id.notify_manager_menu);
        // Sets the initial visibility from the notify state, covering the case where
        // updateVisibility ran before the menu existed.
        setMenuItemVisible(mNotifyManager.isNotifyOn());
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.notify_manager_menu:
                // Both analytics events are sent before the notify check, so they count every tap,
                // including taps that only show the off toast.
                Analytics.umeng().onEvent("message_manager_notification_click");
                Analytics.appsFlyer().onEvent("\u70b9\u51fb\u6d88\u606f\u7ba1\u7406\u901a\u77e5\u680f");
                if (mNotifyManager.isNotifyOn()) {
                    NotifyManagerActivity.start(this);
                } else {
                    ToastUtil.showResource(R.string.notify_off);
                }
                break;
            default:
                break;
        }
        // super still runs for every item, including the home/up button enabled in setupToolbar.
        return super.onOptionsItemSelected(item);
    }
}
