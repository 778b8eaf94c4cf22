/*
 * Hosts the settings screen. initData reuses the SettingsFragment already in the content
 * container, or adds a new one. It then builds a settings store, a config repository, a clean
 * scanner, app-lock settings and scan settings, all from this activity's context. Those objects go
 * to a new SettingsPresenter, together with the fragment as its view. The activity keeps no
 * reference to the presenter it creates. The toolbar gets the settings title and an up arrow.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    /**
     * Any Context may call this. A non-Activity context, such as an application or service
     * context, gets FLAG_ACTIVITY_NEW_TASK, because Android refuses to start an activity outside a
     * task without it.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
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
        return R.layout.common_activity;
    }

    @Override
    protected void initData() {
        // Looking the fragment up first lets a fragment that the FragmentManager restored after a
        // configuration change be reused, instead of a second fragment being added to the same
        // container.
        SettingsFragment fragment = (SettingsFragment)
                getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (fragment == null) {
            fragment = SettingsFragment.newInstance();
            //加载布局
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
        }

        // These dependencies and the presenter are built on every initData call, including when
        // the fragment was restored, so the fragment is always handed to a freshly made presenter.
        SettingsStore settingsStore = new SettingsStore(this);
        ConfigRepository introService = new ConfigRepository(this);
        CleanScannerImpl cleanScanner = new CleanScannerImpl(this);
        AppLockSettings smartLockerSettings = new AppLockSettings(this);
        ScanSettingsStore scanSettings = new ScanSettingsStore(this);

        //创建presenter
        new SettingsPresenter(settingsStore, introService, cleanScanner, scanSettings,
                smartLockerSettings, fragment);
    }

    @Override
    protected void setupToolbar() {
        // The toolbar is titled and installed as the support action bar only when the binding has
        // set it. getSupportActionBar can therefore still return null, which the next check
        // covers.
        if (mToolbar != null){
            mToolbar.setTitle(getString(R.string.item_settings));
            setSupportActionBar(mToolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            //为ActionBar设置动作条按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
