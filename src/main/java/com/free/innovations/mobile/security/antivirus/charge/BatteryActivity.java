/*
 * Runs the battery saver screen: it scans apps, filters them, stops them and lists them with an
 * estimated saving, then hibernates the ones the user keeps checked. initData builds a
 * ChargeDataPresenter. If the presenter's cooldown is over, the screen scans; otherwise it shows
 * an already optimal result after 4 seconds. Through the ChargeScreen callbacks, showApps stores
 * and filters the apps and asks the presenter to stop them, while showPlugged and showFinished
 * both build the list. The start button runs the black hole animation and boostApps, and when the
 * animation ends the screen records the saving and shows the end page overlay.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.core.AppItemFilter;
import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.AppListUtils;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.charge.adapter.BatteryContract;
import com.free.innovations.mobile.security.antivirus.charge.adapter.BatterySaverAdapter;
import com.free.innovations.mobile.security.antivirus.charge.view.BatterySaverScanView;
import com.free.innovations.mobile.security.antivirus.charge.view.BlackHoleView;
import com.free.innovations.mobile.security.antivirus.charge.view.SpacingItemDecoration;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class BatteryActivity extends BaseEndPageActivity implements BatteryContract.OnItemClickListener,
        BatteryContract.OnCheckChangedListener, ChargeContract.ChargeScreen, BlackHoleView.OnAnimationListener {

    @BindView(R.id.battery_saver_scan_view)
    BatterySaverScanView mScanView;
    @BindView(R.id.battery_saver_loading_layout)
    View mLoading;
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.common_toolbar_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.battery_saver_start_btn)
    Button mBatteryBtn;
    @BindView(R.id.battery_saver_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.battery_saver_time_txt)
    TextView mTimeTxt;
    @BindView(R.id.battery_saver_unit_txt)
    TextView mUnitTxt;
    @BindView(R.id.battery_saver_hibernating_layout_root)
    View mHibernatingRoot;
    @BindView(R.id.battery_saver_hibernating_view)
    BlackHoleView mHibernatingView;
    @BindView(R.id.battery_saver_locker_card)
    View mLockerGuide;
    @BindView(R.id.battery_saver_locker_switch)
    SwitchCompat mLockerSwitch;

    /**
     * items keeps every app passed to showApps; selectedItems is the filtered list that is handed
     * to the adapter and read by the totals and the animation.
     */
    private List<AppItem> items = new ArrayList<>();
    private List<AppItem> selectedItems = new ArrayList<>();
    private HeaderFooterAdapter<AppItem> adapter;
    /**
     * Created in initData and replaceable through onResult; every screen callback expects it to be
     * set.
     */
    private ChargeContract.ChargeView presenter;
    /**
     * Ends the scan with a "reached optimal" result; it is posted 4 s after start when the
     * cooldown is not over or when filtering leaves no apps, and it is removed in onDestroy.
     */
    private final Runnable optimalRunnable = new Runnable() {
        @Override
        public void run() {
            dismissExitDialog();
            mScanView.stopScan();
            presenter.markSaved();
            showResult(getString(R.string.clean_reached_optimal_status));
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, BatteryActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initSettings() {
        // Cleans only the filtered apps, not the whole items list.
        presenter.cleanApps(selectedItems);
    }

    @Override
    public void showPlugged() {
        setupList();
    }

    @Override
    public void showApps(List<AppItem> items) {
        this.items = items;
        // Only this subset is listed, totalled and boosted.
        selectedItems = AppItemFilter.filter(this.items);
        presenter.stopApps(AppListUtils.getPackageNames(selectedItems));
    }

    @Override
    public void showFinished() {
        setupList();
    }

    private void setupList() {
        dismissExitDialog();
        // Builds the grid only when there is something to show; otherwise the scan keeps running
        // until optimalRunnable fires.
        if (!selectedItems.isEmpty()) {
            mScanView.stopScan();
            mBatteryBtn.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            setStatusBarColor(R.color.common_safe_linear_end_color);
            // Must run before updateTimeTotal, which sums the saved times assigned here.
            bindPresenterToItems();
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // The wrapper puts the list title as a header above the three-column grid; the
            // activity serves as both the click listener and the check listener.
            adapter = new HeaderFooterAdapter<>(new BatterySaverAdapter(this, selectedItems,
                    this, this));
            adapter.addHeaderView(View.inflate(this, R.layout.battery_saver_list_title, null));
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
            mRecyclerView.setAdapter(adapter);
            updateTimeTotal();
        } else {
            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
            // if no result, scan return after 4s.
            mScanView.postDelayed(optimalRunnable, 4000L);
        }
    }

    @OnClick(R.id.battery_saver_start_btn)
    public void onHibernating() {
        mBatteryBtn.setVisibility(View.GONE);
        mHibernatingRoot.setVisibility(View.VISIBLE);
        setStatusBarColor(R.color.common_clean_status_bar_color);
        mHibernatingView.setOnAnimationListener(this);
        // The animation gets only the checked apps' package names, while boostApps is passed
        // selectedItems as it is.
        mHibernatingView.start(collectSelectedNames());
        presenter.boostApps(selectedItems);
    }

    private List<String> collectSelectedNames() {
        List<String> names = new ArrayList<>();
        for (AppItem item : selectedItems) {
            if (item.isChecked()) {
                names.add(item.getPackageName());
            }
        }
        return names;
    }

    private void bindPresenterToItems() {
        for (AppItem item : selectedItems) {
            // Each item gets its own value from presenter.getRandomDelay, replacing any earlier
            // saved time.
            item.setSavedTime(presenter.getRandomDelay());
        }
    }

    private void updateTimeTotal() {
        // Only checked items count: saved times 5, 0 and 7 with the first two checked total 5,
        // which enables the button; a total of 0, including an empty or all-unchecked list,
        // disables it.
        long total = 0;
        for (AppItem item : selectedItems) {
            if (item.isChecked()) {
                total += item.getSavedTime();
            }
        }
        mBatteryBtn.setEnabled(total > 0);
        showTime(total, mTimeTxt);
    }

    private void showTime(long time, TextView view) {
        // Shows the bare number; the unit is shown separately in mUnitTxt.
        view.setText(time + "");
    }


    @Override
    public void onResult(ChargeContract.ChargeView presenter) {
        // checkNotNull throws NullPointerException on a null presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.battery_saver_activity;
    }

    @Override
    protected void setupToolbar() {
        // The toolbar's built-in title is hidden and the title goes in its own TextView, which is
        // set only when an action bar exists.
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            mTitleTxt.setText(getString(R.string.battery_saver_title));
        }
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initData() {
        // The sources are set up first because the presenter is built from them.
        initSources(false);
        presenter = new ChargeDataPresenter(this, chargeSource, boostSource, settingsSource,
                serviceSource);
        // end page.
        endPageController.onScanStateChanged(32768);
        // Scans only once the cooldown is over; otherwise the scan animation still runs, with no
        // app scan, and ends in the optimal result after 4 s.
        if (presenter.isCooldownOver()) {
            mScanView.startScan();
            presenter.scanApps();
        } else {
            // ignore if not monitoring.
            mScanView.startScan();
            mScanView.postDelayed(optimalRunnable, 4000L);
        }
        // The locker card shows only when the service is enabled and safe lock is still off.
        mLockerGuide.setVisibility(presenter.isServiceEnabled() && !presenter.isSafeLockEnabled() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AppItem item) {

    }

    @Override
    public void onAnimationEnd() {
        // A checked locker switch turns safe lock on and logs the event to both analytics
        // services.
        if (mLockerSwitch.isChecked()) {
            presenter.setSafeLockEnabled(true);
            Analytics.umeng().onEvent("battery_saver_smart_lock_open");
            Analytics.appsFlyer().onEvent("超强省电内部智能锁屏开关打开");
        }
        presenter.markSaved();
        // The message reuses whatever total and unit the screen currently shows.
        showResult(getString(R.string.battery_saver_hibernating_progress) + " "
                + mTimeTxt.getText() + " " + mUnitTxt.getText());
    }

    private void showResult(String message) {
        // Once isExitConfirmed is set, which onDestroy also does, a late result no longer opens
        // the overlay.
        if (!isExitConfirmed) {
            showEndPageOverlay(endPageController.createEndViewModel(message,
                    R.mipmap.common_safe_icon, getString(R.string.battery_saver_result_desc),
                    32768));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before cleanup, so any result requested from here on is dropped by showResult.
        isExitConfirmed = true;
        if (mScanView != null) {
            if (mScanView.isScanning()) {
                mScanView.stopScan();
                dismissExitDialog();
            }
            // Removing the callback stops a pending 4 s result from running against a destroyed
            // screen.
            mScanView.removeCallbacks(optimalRunnable);
        }
        if (mHibernatingView != null) {
            mHibernatingView.stop();
        }
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void onCheckChanged() {
        // Re-sums whenever a box is toggled, which also enables or disables the start button.
        updateTimeTotal();
    }

    @Override
    public void onBackPressed() {
        // Pressing back during a scan asks for confirmation instead of leaving.
        if (mScanView.isScanning()) {
            showExitScanDialog();
        } else {
            super.onBackPressed();
        }
    }
}
