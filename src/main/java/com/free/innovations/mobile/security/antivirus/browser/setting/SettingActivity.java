/*
 * Hosts the search-setting screen by placing a SettingFragment in the common content container and
 * wiring a SettingPresenter to it, with a SearchRepositoryImpl as the model. initData reuses a
 * fragment already attached to that container and adds a new one only when none is found. The
 * presenter is not kept here. Its constructor hands itself to the fragment through onResult, and
 * the fragment calls that presenter on resume, pause and item taps without a null check.
 */
package com.free.innovations.mobile.security.antivirus.browser.setting;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Filled by SettingActivity_ViewBinding from the common_toolbar view; setupToolbar still
     * guards against null.
     */
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    @Override
    protected void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.browser_safe_search_setting));
            mToolbar.setBackgroundResource(R.color.browser_safe_layout_bg_color);
            setSupportActionBar(mToolbar);
        }

        // Without the toolbar no support action bar may exist, so the Up arrow is enabled only
        // when one is returned.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        // Looking the fragment up first means a fragment restored by the FragmentManager is reused
        // instead of stacking a second one into the same container.
        SettingFragment settingFragment = (SettingFragment)
                getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (settingFragment == null) {
            settingFragment = SettingFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), settingFragment,
                    R.id.common_content_layout);
        }
        // Each call builds a fresh repository and presenter and rebinds the fragment to them; the
        // fragment's presenter field is what keeps this object reachable.
        new SettingPresenter(new SearchRepositoryImpl(this), settingFragment);
    }
}
