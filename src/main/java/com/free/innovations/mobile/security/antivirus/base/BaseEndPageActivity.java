/*
 * Base for screens that end by showing a scan result or an end page laid over their own content. A
 * subclass must call initSources first, which creates every data source and an EndPageDataBuilder
 * held as endPageController. showScanResult and showEndPage read those fields, so calling them
 * before initSources passes nulls to the presenters. Each show method inflates a full-size
 * container into android.R.id.content, puts a fragment in it, and builds a presenter that joins
 * the sources to that fragment. onDestroy releases the ad page manager.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.charge.source.PrefsBatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenterImpl;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.endpage.EndPagePresenter;
import com.free.innovations.mobile.security.antivirus.endpage.EndViewFragment;
import com.free.innovations.mobile.security.antivirus.endpage.source.EndPageHelper;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.scan.ScanPresenterImpl;
import com.free.innovations.mobile.security.antivirus.scan.ScanResultFragment;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettings;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListRepository;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

public abstract class BaseEndPageActivity extends BaseActivity implements EndPageView {
    /**
     * Built in initSources from nine of the sources below; subclasses use it to build end-page
     * models and report scan state.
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
     * Kept in a field so subclasses can reach the end-page fragment once showEndPageOverlay has
     * run; null until then.
     */
    protected EndViewFragment endViewFragment;

    /**
     * Every source is a new instance bound to this activity, and each call replaces the previous
     * set. The controller receives the sources that exist at this point, so it must be built last.
     */
    protected void initSources(boolean enableAppLock) {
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

        // The two notify helpers and serviceSourceAlt are not given to the controller; they are
        // used only by the end-page presenter.
        endPageController = new EndPageDataBuilder(serviceSource, browserSource, settingsSource, scanSource, boostSource, cpuSource, chargeSource, cleanSource, endPageStatusSource);
    }

    @Override
    protected int getStatusBarColor() {
        // Overrides the base tint so end pages get their own status bar color, applied in
        // BaseActivity.onCreate.
        return R.color.common_end_page_status_bar_color;
    }

    @Override
    public void showScanResult(ScanResult status) {
        // Adding to android.R.id.content lays the overlay over the activity's own layout instead
        // of replacing it.
        ViewGroup mDecorView = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup scanParentLayout = (ViewGroup) View.inflate(this, R.layout.scan_result_base_end_parent_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Only on API 19 exactly is the overlay pushed down by the status bar height; on other
        // versions it starts at the top of the content view.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            params.topMargin = DensityUtils.getStatusBarHeight(this);
        }
        mDecorView.addView(scanParentLayout, params);

        // The container is looked up after it is attached, so a fragment the manager already holds
        // for that id is reused rather than duplicated.
        ScanResultFragment mScanResultFragment = (ScanResultFragment) getSupportFragmentManager().findFragmentById(R.id.scan_result_base_end_parent_layout);
        if (mScanResultFragment == null) {
            mScanResultFragment = ScanResultFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), mScanResultFragment, R.id.scan_result_base_end_parent_layout);
        }

        TrustListRepository trustSource = new TrustListRepository(this);
        // No reference to the presenter is kept here; it receives the fragment, the shared
        // sources, a new trust list repository and the scan result.
        new ScanPresenterImpl(scanSource, boostSource, settingsSource, serviceSource, trustSource, status, mScanResultFragment, SchedulerProviderImpl.getInstance());
    }


    @Override
    public void showEndPage(EndViewModel model) {
        // A null model shows nothing.
        if (model != null) {
            showEndPageOverlay(model);
        }
    }

    public void showEndPageOverlay(EndViewModel model) {
        ViewGroup mDecorView = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup endPageLayout = (ViewGroup) View.inflate(this, R.layout.end_page_base_end_parent_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            params.topMargin = DensityUtils.getStatusBarHeight(this);
        }
        mDecorView.addView(endPageLayout, params);

        // A reused fragment keeps the model it was created with; the model passed in here is used
        // only when a new fragment is created.
        endViewFragment = (EndViewFragment) getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout);
        if (endViewFragment == null) {
            endViewFragment = EndViewFragment.newInstance(model);
            FragmentUtils.addFragment(getSupportFragmentManager(), endViewFragment, R.id.end_page_base_end_parent_layout);
        }

        EndPageHelper sourceHelper = new EndPageHelper(this);
        AppLockSettings appLockSource = new AppLockSettings(this);
        // Receives sixteen arguments, including a fresh EndPageHelper and AppLockSettings, plus
        // every source from initSources except the controller.
        new EndPagePresenter(sourceHelper, settingsSource, appLockSource, scanSource, browserSource, notifyLibrary, notifyLibraryAlt, serviceSourceAlt, serviceSource, endPageStatusSource, boostSource, chargeSource, cpuSource, cleanSource, endViewFragment, SchedulerProviderImpl.getInstance());
    }

    @Override
    public void close() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTitledMessage(String title, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSources was never called, so the check avoids a crash on destroy.
        if (endPageStatusSource != null) {
            endPageStatusSource.release();
        }
    }
}
