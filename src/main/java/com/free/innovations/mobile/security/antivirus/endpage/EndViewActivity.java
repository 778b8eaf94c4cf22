/*
 * Hosts the result page. It reads an EndViewModel from the launching intent, adds an
 * EndViewFragment for it to the content layout unless one is already there, and then builds an
 * EndPagePresenter from the fragment and a set of settings, scan, search, notification, ad, boost,
 * battery and cooling sources, each built with this activity. The activity finishes when there is
 * no intent or no model, so no fragment or presenter is created in that case. The presenter is not
 * kept in a field here; a new one is built each time initData runs, including when a restored
 * fragment is reused.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import android.os.Bundle;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.charge.source.PrefsBatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenterImpl;
import com.free.innovations.mobile.security.antivirus.endpage.source.EndPageHelper;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public class EndViewActivity extends BaseActivity {

    private static final String TAG = EndViewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.endpage_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.common_end_page_status_bar_color;
    }

    /**
     * Left empty, so this screen sets up no toolbar.
     */
    @Override
    protected void setupToolbar() {

    }

    /**
     * Each check finishes the activity on failure: first a null intent, then a missing or null
     * "EXTRA_ENDVIEW_MODEL" extra.
     */
    @Override
    protected void initData() {
        if(getIntent() == null) {
            finish();
        } else {
            EndViewModel model = getIntent().getParcelableExtra("EXTRA_ENDVIEW_MODEL");
            if(model != null) {

                // Looking up an existing fragment first keeps a recreated activity from stacking a
                // second fragment; a restored fragment keeps its old arguments rather than this
                // model.
                EndViewFragment fragment = (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
                if(fragment == null) {
                    fragment = EndViewFragment.newInstance(model);
                    // The new fragment gets the model through newInstance; the presenter built
                    // below is then handed this same fragment.
                    FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.common_content_layout);
                }

                // the presenter wires itself to the fragment
                new EndPagePresenter(
                        new EndPageHelper(this),
                        new SettingsStore(this),
                        new AppLockSettings(this),
                        new CleanScannerImpl(this),
                        new SearchRepositoryImpl(this),
                        new ActivityNotifyHelper(this),
                        new NotifyHelper(this),
                        new AppSettingsImpl(this),
                        new ConfigRepository(this),
                        new AdPageManagerImpl(this),
                        new DefaultBoostRepository(this),
                        new PrefsBatterySaverSource(this),
                        new CpuCoolingPresenterImpl(this),
                        new CleanPreferences(this),
                        fragment,
                        SchedulerProviderImpl.getInstance());
            } else {
                //end view model did not load, finish activity
                finish();
            }
        }
    }
}
