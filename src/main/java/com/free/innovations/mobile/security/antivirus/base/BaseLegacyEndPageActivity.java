/*
 * Variant end-page base built on BaseObserverActivity that never shows a scan result and can build
 * its controller in two ways. initSources always creates the full set of sources. The flag only
 * chooses which EndPageDataBuilder constructor, and so which sources, the controller receives.
 * showEndPage lays the end-page container over android.R.id.content, reuses or adds the fragment,
 * and wires it to a new EndPagePresenter. onDestroy releases the ad page manager.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.charge.source.PrefsBatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenterImpl;
import com.free.innovations.mobile.security.antivirus.endpage.EndPagePresenter;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.endpage.EndViewFragment;
import com.free.innovations.mobile.security.antivirus.endpage.source.EndPageHelper;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettings;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public abstract class BaseLegacyEndPageActivity extends BaseObserverActivity implements EndPageView {
    /**
     * Set in initSources; which sources it holds depends on the flag passed there.
     */
    protected EndPageCallback endPageController;

    protected ServiceState serviceSource;
    protected BrowserApi browserSource;
    protected com.free.innovations.mobile.security.antivirus.settings.language.AppSettings settingsSource;
    protected CleanScanner scanSource;
    protected BatterySaverSource chargeSource;
    protected NotifyHelper notifyLibrary;
    protected NotifyHelper notifyLibraryAlt;
    protected AppSettings serviceSourceAlt;
    protected BoostRepository boostSource;
    protected CpuCoolingPresenter cpuSource;
    protected CleanDataSource cleanSource;
    protected AdPageManager endPageStatusSource;


    /**
     * All sources are created whatever the flag, because showEndPageOverlay passes every one of them to
     * EndPagePresenter.
     */
    protected void initSources(boolean isLegacy) {
        serviceSource = new ConfigRepository(this);
        browserSource = new SearchRepositoryImpl(this);
        settingsSource = new SettingsStore(this);
        scanSource = new CleanScannerImpl(this);
        notifyLibrary = new ActivityNotifyHelper(this);
        notifyLibraryAlt = new NotifyHelper(this);
        serviceSourceAlt = new AppSettingsImpl(this);
        boostSource = new DefaultBoostRepository(this);
        cpuSource = new CpuCoolingPresenterImpl(this);
        chargeSource = new PrefsBatterySaverSource(this);
        cleanSource = new CleanPreferences(this);
        endPageStatusSource = new AdPageManagerImpl(this);

        // True gives the controller the nine-argument set, with cpu and clean sources. False gives
        // the ten-argument set, which has both notify helpers and serviceSourceAlt but no cpu or
        // clean source.
        if (isLegacy) {
            endPageController = new EndPageDataBuilder(serviceSource, browserSource, settingsSource, scanSource, boostSource, cpuSource, chargeSource, cleanSource, endPageStatusSource);
        } else {
            endPageController = new EndPageDataBuilder(serviceSource, browserSource, settingsSource, scanSource, notifyLibrary, notifyLibraryAlt, serviceSourceAlt, endPageStatusSource, chargeSource, boostSource);
        }
    }

    @Override
    public void showScanResult(ScanResult status) {
        //do nothing
    }

    @Override
    public void showEndPage(EndViewModel model) {
        // A null model shows nothing.
        if (model != null) {
            showEndPageOverlay(model);
        }
    }

    public void showEndPageOverlay(EndViewModel model) {
        // The overlay is added on top of the activity's own content rather than replacing it.
        ViewGroup mDecorView = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup endPageLayout = (ViewGroup) View.inflate(this, R.layout.end_page_base_end_parent_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Only API 19 exactly gets a top margin of the status bar height.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            params.topMargin = DensityUtils.getStatusBarHeight(this);
        }
        mDecorView.addView(endPageLayout, params);

        // Unlike BaseEndPageActivity, the fragment is kept only in a local, so subclasses have no
        // field for it. A fragment already in the container is reused and keeps its original
        // model.
        EndViewFragment endViewFragment = (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        if (endViewFragment == null) {
            endViewFragment = EndViewFragment.newInstance(model);
            FragmentUtils.addFragment(getSupportFragmentManager(), endViewFragment, R.id.end_page_base_end_parent_layout);
        }

        EndPageHelper sourceHelper = new EndPageHelper(this);
        AppLockSettings appLockSource = new AppLockSettings(this);
        // Uses every source created in initSources regardless of the flag, which is why all of
        // them are always created.
        new EndPagePresenter(sourceHelper, settingsSource, appLockSource, scanSource, browserSource, notifyLibrary, notifyLibraryAlt, serviceSourceAlt, serviceSource, endPageStatusSource, boostSource, chargeSource, cpuSource, cleanSource, endViewFragment, SchedulerProviderImpl.getInstance());
    }


    @Override
    public void close() {
        //do nothing
    }

    @Override
    public void showMessage(String message) {
        //do nothing
    }

    @Override
    public void showTitledMessage(String title, String message) {
        //do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against initSources never having run.
        if (endPageStatusSource != null) {
            endPageStatusSource.release();
        }
    }
}
