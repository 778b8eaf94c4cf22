/*
 * Starts in a new task when launched from a non-activity context, builds a StartFullPresenter in
 * initData and keeps the SmartLockView it hands back through onResult. Resume and pause are
 * forwarded to that view as onShow and onHide. The open button enables it, logs analytics and
 * closes; the close button only finishes.
 */
package com.free.innovations.mobile.security.antivirus.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

/**
 * Full-screen guide offering to turn on smart lock. The SmartLockView it drives arrives through
 * onResult.
 */
public final class StartFullActivity extends BaseActivity implements
        StartupContract.SmartLockPresenter {

    /**
     * Null until onResult runs; onResume, onPause and clickOpen use it without a null check.
     */
    private StartupContract.SmartLockView presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, StartFullActivity.class);
        // A non-activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // in that case.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_smart_lock_activity;
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initData() {
        // Must run before onResume: presenter stays null until StartFullPresenter calls
        // onResult, and onResume uses it.
        SettingsStore settingsStore = new SettingsStore(this);
        // the presenter registers itself through onResult
        new StartFullPresenter(settingsStore, this);
    }

    @Override
    public void onResult(StartupContract.SmartLockView presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.full_close_img)
    public void clickClose() {
        finish();
    }

    @OnClick(R.id.full_open_btn)
    public void clickOpen() {
        // The setting is applied before logging and finish, so it is written even though the
        // screen closes right after.
        presenter.setEnabled(true);
        Analytics.umeng().onEvent("splash_smart_lock_guide_click");
        Analytics.appsFlyer().onEvent("开屏引导智能锁屏点击开启");
        finish();
    }

}
