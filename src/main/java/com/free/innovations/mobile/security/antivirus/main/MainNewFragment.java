package com.free.innovations.mobile.security.antivirus.main;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.box.BOXActivity;
import com.free.innovations.mobile.security.antivirus.charge.BatteryActivity;
import com.free.innovations.mobile.security.antivirus.clean.CleanActivity;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;
import com.free.innovations.mobile.security.antivirus.model.ItemCounter;
import com.free.innovations.mobile.security.antivirus.main.a.StatusListener;
import com.free.innovations.mobile.security.antivirus.main.a.a.NeverScannedHandler;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;
import com.free.innovations.mobile.security.antivirus.notify.manager.NotifyManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.privates.GalleryActivity;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.scan.view.ScanBottomNewSheet;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;
import com.free.innovations.mobile.security.antivirus.util.AppLauncher;
import com.free.innovations.mobile.security.antivirus.util.StorageUtil;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.free.innovations.mobile.security.antivirus.wifi.safe.ConnectionActivity;
import com.github.swipeback.handler.SwipeBackView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 程序主界面: the status card computed by the main/a status chain, the bottom sheet of features and
 * the drawer. MainPresenter hands itself in through onResult.
 */
public class MainNewFragment extends BaseFragment implements MainContract.MainScreen, StatusListener,
        NavigationView.OnNavigationItemSelectedListener, SwipeBackView {

    // Status codes that the handlers of the chain record
    private static final int STATUS_BOOST = 3;
    private static final int STATUS_JUNK = 4;
    // Same amount as MainPresenter.isBatteryOptimized: more than 500 MB that could be freed
    private static final long JUNK_LIMIT = 500 * 1024 * 1024L;

    CoordinatorLayout mMainLayout;
    ScanBottomNewSheet mScanPreBottom;
    BGABanner mBGABanner;
    Button mBtn;
    ImageView mScanGitboxImg;
    ImageView mScanStationImg;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigation;
    Toolbar mToolbar;
    ImageView mToolbarNoticeImg;
    ImageView mAppNameTv;
    TextView mAdTxt;
    View mBehaveCoverView;
    ImageView mMainScanNoticeInfoShowBottomSheetIv;

    private TextView mStatusTitleTv;
    private TextView mStatusInfoTv;
    private ImageView mScanBgImg;
    private BottomSheetBehavior<ScanBottomNewSheet> sheetBehavior;

    private MainContract.MainView presenter;
    private int currentStatus;
    private boolean refreshNeeded;
    private boolean iconsLoaded;

    public static MainNewFragment newInstance() {
        return new MainNewFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_new_fragment;
    }

    @Override
    protected void initViews(View view) {
        mStatusTitleTv = (TextView) view.findViewById(R.id.main_status_title_tv);
        mStatusInfoTv = (TextView) view.findViewById(R.id.main_status_info_tv);
        mScanBgImg = (ImageView) view.findViewById(R.id.main_scan_bg_img);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, mToolbar,
                R.string.main_drawer_open, R.string.main_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The red dot is for the first opening only
                presenter.setRiskBannerVisible(false);
                mToolbarNoticeImg.setVisibility(View.GONE);
            }
        };
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mNavigation.setNavigationItemSelectedListener(this);

        sheetBehavior = BottomSheetBehavior.from(mScanPreBottom);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                mBehaveCoverView.setVisibility(newState == BottomSheetBehavior.STATE_EXPANDED ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        mScanPreBottom.setBoostScanning(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            return;
        }
        presenter.onShow();
        presenter.showEmptyState();
        presenter.refreshNotice();
        // App icons for the bottom sheet: on the first show and after a new intent
        if (refreshNeeded || !iconsLoaded) {
            refreshNeeded = false;
            iconsLoaded = true;
            presenter.showCleanDone();
            presenter.showRiskBanner();
        }
        refreshStatus();
        // Refreshes the card every 2 s while the screen is shown (loadScanData)
        presenter.showBoostDone();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.showScanResult();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    /**
     * Runs the status chain from its head with the stored scan, boost and junk figures.
     */
    private void refreshStatus() {
        MainStatusContext context = new MainStatusContext(new NeverScannedHandler(),
                presenter.getRiskCount(), presenter.getAppCount(), presenter.getMemoryPercent(),
                isMemoryHigh(), presenter.getFreeMemory() > JUNK_LIMIT, presenter.getCacheSize(),
                presenter.isCleanupReady(), this);
        context.refresh();
        currentStatus = context.currentStatus;
        presenter.setProgress(currentStatus);
    }

    private boolean isMemoryHigh() {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem > 0 && (memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem >= 80;
    }

    @Override
    public void onStatus(StatusCard statusCard) {
        mMainLayout.setBackgroundResource(statusCard.getBgDrawable());
        int textColor = ContextCompat.getColor(getContext(), statusCard.getTextColor());
        mStatusTitleTv.setText(statusCard.getTitle());
        mStatusTitleTv.setTextColor(textColor);
        mStatusInfoTv.setText(statusCard.getSubtitle());
        mStatusInfoTv.setTextColor(textColor);
        mBtn.setBackgroundResource(statusCard.getButtonBg());
        mBtn.setTextColor(ContextCompat.getColor(getContext(), statusCard.getButtonTextColor()));
        mScanBgImg.setImageResource(statusCard.getScanBgIcon());
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), statusCard.getGradientEnd()));
    }

    /**
     * Posted by the scan screens: a scan or its clean-up left the device optimized, or the memory
     * figure changed.
     */
    @Subscribe
    @Override
    public void onEvent(String event) {
        if (presenter == null || mMainLayout == null) {
            return;
        }
        switch (event) {
            case "MAIN_STATUS_OPTIMIZED":
                refreshStatus();
                break;
            case "refresh_memory_notice":
                mScanPreBottom.setBoostScanning(false);
                break;
            default:
                break;
        }
    }

    /**
     * Posted by the scan results: 0 = the cloud scan is to be run again, 1 = the fifth clean-up,
     * when the rate prompt shows once.
     */
    @Subscribe
    public void onEvent(ItemCounter counter) {
        if (presenter == null) {
            return;
        }
        if (counter.getValue() == 0) {
            ScanActivity.start(getContext());
        } else if (counter.getValue() == 1 && !presenter.isDeepScanNeeded()) {
            presenter.setUpdateNoticeEnabled(true);
            DialogFactory.forType(5)
                    .setTitle(getString(R.string.end_page_rate_title))
                    .setContent(getString(R.string.main_drawer_rate_content_star_five))
                    .setOkText(getString(R.string.common_ok_sure))
                    .setCancelText(getString(R.string.common_dialog_cancel))
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            presenter.hideScanning();
                            AppLauncher.openStore(getContext().getPackageName());
                        }
                    })
                    .show(getActivity());
        }
    }

    /**
     * MainActivity.onNewIntent: the icons are loaded again on the next resume.
     */
    public void markRefreshNeeded() {
        refreshNeeded = true;
    }

    /**
     * MainActivity.finish: counts one more exit of the main screen.
     */
    public void refreshScanState() {
        if (presenter != null) {
            presenter.resetScanState();
        }
    }

    /**
     * MainActivity.finish passes false, so the exit junk-clean prompt may show again next time.
     */
    public void setPresenterFlag(boolean shown) {
        if (presenter != null) {
            presenter.setSafeBrowseEnabled(shown);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            closeBottomSheet();
            return true;
        }
        if (presenter.isBatteryOptimized()) {
            presenter.setSafeBrowseEnabled(true);
            StorageUtil.FormattedSize size = StorageUtil.formatSize(presenter.getFreeMemory());
            DialogFactory.forType(12)
                    .setTag(size.text + size.unit)
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            CleanActivity.start(getContext());
                        }
                    })
                    .setOnActionListener(new DialogBuilder.CancelCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })
                    .show(getActivity());
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.main_menu_notification:
                jumpToNotificationManager();
                break;
            case R.id.main_menu_safe_message:
                presenter.setRefreshEnabled(false);
                MessageSettingActivity.start(getContext(), false);
                break;
            case R.id.main_menu_private_photo:
                presenter.setPermissionState(false);
                GalleryActivity.start(getContext());
                break;
            case R.id.main_menu_update:
                AppLauncher.openStore(getContext().getPackageName());
                break;
            case R.id.main_menu_settings:
                SettingsActivity.start(getContext());
                break;
            default:
                break;
        }
        return true;
    }

    public void scanBtnClick() {
        if (currentStatus == STATUS_BOOST) {
            BoostActivity.start(getContext());
        } else if (currentStatus == STATUS_JUNK) {
            CleanActivity.start(getContext());
        } else {
            ScanActivity.start(getContext());
        }
    }

    public void clickGitbox() {
        BOXActivity.launch(getContext());
    }

    public void clickStation() {
        BOXActivity.launch(getContext());
    }

    public void closeBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void showBottomSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void clickApplockContainer() {
        // A set password is asked for first; without one the locker opens to set it up
        if (presenter.isAppLocked()) {
            VerifyPasswordActivity.start(getContext(), 0);
        } else {
            LockerActivity.start(getContext(), 0);
        }
    }

    public void clickWifi() {
        // The Wi-Fi home: state, SSID and the way to the scan, speed test and boost
        ConnectionActivity.start(getContext());
    }

    public void clickBrowser() {
        com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity.start(getContext(), false, false);
    }

    public void onClickBattery() {
        BatteryActivity.start(getContext());
    }

    public void listJumptoAppLock() {
        clickApplockContainer();
    }

    public void topLLJumpToBattery() {
        BatteryActivity.start(getContext());
    }

    public void jumpToMemoryBoost() {
        BoostActivity.start(getContext());
    }

    public void rightToMemoryBoost() {
        BoostActivity.start(getContext());
    }

    public void jumpToDeepScan() {
        CleanActivity.start(getContext());
    }

    public void jumpToNotificationManager() {
        // The access page while the notification cleaner is off, its message list once it is on
        if (presenter.isProtected()) {
            NotifyManagerActivity.start(getContext());
        } else {
            NotifySettingActivity.start(getContext(), false);
        }
    }

    public void jumpToCpuCooler() {
        TempActivity.start(getContext());
    }

    public void bottomSheetOnekeyScan() {
        ScanActivity.start(getContext());
    }

    @Override
    public void onResult(MainContract.MainView presenter) {
        this.presenter = presenter;
    }

    /**
     * No report after the last scan: the card shows the stored state instead.
     */
    @Override
    public void onNoScanReport() {
        if (isAttached() && mMainLayout != null) {
            refreshStatus();
        }
    }

    @Override
    public void onRefresh() {
        presenter.showPermissionDialog();
    }

    @Override
    public void loadScanData() {
        refreshStatus();
    }

    /**
     * The report of the last scan, which found risks: its status card with the features opened
     * below it.
     */
    @Override
    public void onPageShown() {
        refreshStatus();
        showBottomSheet();
    }

    @Override
    public void onIconChanged(Drawable drawable) {
        mScanPreBottom.addBoostIcon(drawable);
    }

    /**
     * An update is available: its title and description, OK opens the store.
     */
    @Override
    public void onTitleChanged(String title) {
        DialogFactory.forType(4)
                .setTitle(title)
                .setContent(presenter.getSummaryText())
                .setOkText(getString(R.string.common_dialog_ok))
                .setOnOkListener(new DialogBuilder.OkCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        AppLauncher.openStore(getContext().getPackageName());
                    }
                })
                .show(getActivity());
    }

    @Override
    public void setProgress(int progress) {
        onScoreChanged(progress);
    }

    /**
     * Number of notifications the notification cleaner holds.
     */
    @Override
    public void onScoreChanged(int score) {
        MenuItem item = mNavigation.getMenu().findItem(R.id.main_menu_notification);
        item.setTitle(score > 0 ? getString(R.string.main_menu_notification) + " (" + score + ")"
                : getString(R.string.main_menu_notification));
    }

    @Override
    public void onSummaryChanged(String text) {
        mAdTxt.setText(text);
    }

    @Override
    public void onVisibilityChanged(boolean enabled) {
        markNew(R.id.main_menu_private_photo, R.string.main_menu_private_photo, enabled);
    }

    @Override
    public void onToggleChanged(boolean enabled) {
        mToolbarNoticeImg.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationToggled(boolean enabled) {
        mNavigation.getMenu().findItem(R.id.main_menu_update).setVisible(enabled);
    }

    @Override
    public void onBannerIconChanged(Drawable drawable) {
        mScanPreBottom.addBatteryIcon(drawable);
    }

    @Override
    public void onMessageChanged(String text) {
        mAdTxt.setText(text);
    }

    @Override
    public void onSwitchChanged(boolean enabled) {
        markNew(R.id.main_menu_safe_message, R.string.main_menu_safe_message, enabled);
    }

    private void markNew(int itemId, int titleRes, boolean isNew) {
        String title = getString(titleRes);
        mNavigation.getMenu().findItem(itemId).setTitle(isNew ? title + " · " + getString(R.string.main_menu_new) : title);
    }
}
