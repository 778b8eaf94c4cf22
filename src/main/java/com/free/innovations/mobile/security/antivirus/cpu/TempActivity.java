/*
 * Runs the CPU cooling screen. It scans running apps and shows the CPU temperature with a safe,
 * risk or danger status. When the cool button is pressed, it boosts the listed apps, animates a
 * small random temperature drop and then shows an end page. initData builds the presenter, and the
 * presenter's constructor hands itself back through onResult; after that the screen either loads
 * and filters the app list and reads the temperature, or, when no cooling is due, goes straight to
 * a delayed done page. The presenter reports back through showItems, showTemp and the scan
 * callbacks, which meet in showResultList. Temperatures are kept in Celsius and converted only for
 * display.
 */
package com.free.innovations.mobile.security.antivirus.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import com.free.innovations.mobile.security.antivirus.cpu.adapter.CpuAppListAdapter;
import com.free.innovations.mobile.security.antivirus.cpu.view.CPUCoolingOreoView;
import com.free.innovations.mobile.security.antivirus.cpu.view.CPUScanOreoView;
import com.free.innovations.mobile.security.antivirus.util.TemperatureUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class TempActivity extends BaseEndPageActivity implements TempContract.TempView {
    
    @BindView(R.id.cpu_temp_scan_view)
    CPUScanOreoView mScanView;
    
    @BindView(R.id.cpu_temp_loading_layout)
    View mLoading;
    
    @BindView(R.id.cpu_cool_result_recycler)
    RecyclerView mRecyclerView;
    
    @BindView(R.id.cpu_cool_start_btn)
    Button mCoolBtn;
    
    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    
    @BindView(R.id.common_toolbar_title_txt)
    TextView mTitleTxt;
    
    @BindView(R.id.cpu_cooling_layout)
    View mCoolingLayout;
    
    @BindView(R.id.cpu_cooling_fanview)
    CPUCoolingOreoView mFanView;
    
    @BindView(R.id.cpu_cooling_view)
    View mCoolingView;
    
    @BindView(R.id.cpu_cooling_result_data_lLyt)
    View mResultData;
    
    @BindView(R.id.cpu_cooling_result_temp_txt)
    TextView mResultTempTxt;
    
    @BindView(R.id.cpu_cool_result_temp_unit_txt)
    TextView mResultUnitTxt;
    
    @BindView(R.id.cpu_cooling_status)
    TextView mStatusTxt;
    
    @BindView(R.id.cpu_cool_temp_txt)
    TextView mTopTempTxt;
    
    @BindView(R.id.cpu_cool_temp_unit_txt)
    TextView mTopTempUnitTxt;
    
    @BindView(R.id.cpu_cool_status_txt)
    TextView mTopStatusTxt;
    
    @BindView(R.id.cpu_cool_top_layout)
    View mTopLayout;
    
    private CpuAppListAdapter resultAdapter;
    private TempContract.TempPresenter presenter;
    /**
     * Random drop in degrees Celsius, 2 to 4, set by randomizeTempDrop when cooling starts and
     * read again by effectRunnable, so the animated drop and the reported drop use the same value.
     */
    private int tempDrop;
    /**
     * Both hold the last raw Celsius reading from showTemp and stay 0.0 until a reading arrives,
     * so a list shown before any reading gets the safe status.
     */
    private double currentTemp;
    private double lastTemp;
    
    /**
     * Thresholds are in Celsius and are compared against the raw reading whatever unit is
     * displayed.
     */
    private final int safeLimit = 40;
    private final int riskLimit = 50;
    
    /**
     * pendingItems keeps the unfiltered list from the presenter; resultItems is the filtered list
     * that is scanned, shown with a header row at index 0, and later boosted.
     */
    private List<AppItem> pendingItems = new ArrayList<>();
    private List<AppItem> resultItems = new ArrayList<>();
    private Handler handler = new Handler();
    
    /**
     * Posted by showDoneAfterDelay on mScanView when nothing needs cooling or the filtered list is
     * empty; onDestroy removes it from that view.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            dismissExitDialog();
            mScanView.stopScan();
            presenter.recordCoolTime();
            showNotification(getString(R.string.cpu_result_notice_just_optimized),
                    getString(R.string.clean_reached_optimal_status));
        }
    };
    
    /**
     * Runs one second after the fan animation ends and reports the drop in the displayed unit. In
     * Celsius the reported drop equals tempDrop; in Fahrenheit it is the difference of the two
     * converted values, truncated to an int.
     */
    private final Runnable effectRunnable = new Runnable() {
        @Override
        public void run() {
            float startTemp;
            float endTemp;
            String unit = presenter.getTempUnit();
            
            if (TemperatureUtil.isFahrenheit(unit)) {
                startTemp = TemperatureUtil.celsiusToFahrenheit((float) currentTemp);
                endTemp = TemperatureUtil.celsiusToFahrenheit((float) currentTemp - tempDrop);
            } else {
                startTemp = (float) currentTemp;
                endTemp = startTemp - tempDrop;
            }
            
            float drop = startTemp - endTemp;
            
            presenter.recordCoolTime();
            showNotification(getString(R.string.cpu_down) + " " + (int) drop + unit,
                    getString(R.string.cpu_effect_time));
        }
    };
    
    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
     * not an Activity, such as a service or the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TempActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    private void initView() {
        // The instance is not stored here: its constructor calls onResult, which sets presenter,
        // so every presenter call below depends on this line running first.
        new TempPresenterImpl(cpuSource, settingsSource, boostSource, this);
        endPageController.onScanStateChanged(20480);
        
        // When cooling is due, the app scan and the temperature read are both started here and
        // report back through the view callbacks; otherwise the done page is scheduled without
        // scanning.
        if (presenter.isCoolingNeeded()) {
            presenter.loadResults();
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                mTitleTxt.setText(getString(R.string.cpu_cool));
            }
            presenter.readCpuTemp();
        } else {
            showDoneAfterDelay();
        }
        
        // Unit labels and the scan animation are set on both paths, so the done path also shows
        // the scanning view until finishRunnable stops it.
        String unit = presenter.getTempUnit();
        mResultUnitTxt.setText(unit);
        mTopTempUnitTxt.setText(unit);
        startScanAnimation();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar up arrow goes through onBackPressed, so it gets the same exit-dialog check
        // while a scan runs.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    /**
     * Picks the header background, status text and status bar color from the Celsius reading: 40
     * or less is safe, above 40 and below 50 is risk, and 50 or more is danger. For example, 45.0
     * gets the risk style and exactly 50.0 the danger style.
     */
    private void updateTempStatus(double temp) {
        if (temp <= safeLimit) {
            mTopLayout.setBackgroundResource(R.drawable.scanresult_safe_bg);
            mTopStatusTxt.setText(R.string.cpu_status_good);
            setStatusBarColor(R.color.common_safe_linear_end_color);
        } else if (temp < riskLimit) {
            mTopLayout.setBackgroundResource(R.drawable.scanresult_risk_bg);
            mTopStatusTxt.setText(R.string.cpu_overheated);
            setStatusBarColor(R.color.common_risk_linear_end_color);
        } else {
            mTopLayout.setBackgroundResource(R.drawable.scanresult_danger_bg);
            mTopStatusTxt.setText(R.string.cpu_heated);
            setStatusBarColor(R.color.common_danger_linear_end_color);
        }
    }
    
    private void startScanAnimation() {
        // Started through post, so the scan animation begins on a later pass of the main message
        // queue instead of inside initData.
        mScanView.post(new Runnable() {
            @Override
            public void run() {
                mScanView.startScan();
            }
        });
    }
    
    @OnClick(R.id.cpu_cool_start_btn)
    public void onCooling() {
        setStatusBarColor(R.color.common_clean_status_bar_color);
        mCoolBtn.setVisibility(View.GONE);
        mCoolingLayout.setVisibility(View.VISIBLE);
        mFanView.startCooling();
        
        // The listener only schedules effectRunnable, so the end page appears one second after the
        // fan animation finishes.
        mFanView.setCoolingAnimCallback(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFanView.postDelayed(effectRunnable, 1000);
            }
        });
        
        mStatusTxt.setText(R.string.cpu_cooling);
        startCoolingAnimation();
        // Boosts the filtered resultItems shown on screen.
        presenter.boostApps(resultItems);
    }
    
    private void startCoolingAnimation() {
        // A new drop is drawn on each press and passed to the presenter before the animation reads
        // it.
        randomizeTempDrop();
        float startTemp;
        float endTemp;
        
        if (TemperatureUtil.isFahrenheit(presenter.getTempUnit())) {
            startTemp = TemperatureUtil.celsiusToFahrenheit((float) currentTemp);
            endTemp = TemperatureUtil.celsiusToFahrenheit((float) currentTemp - tempDrop);
        } else {
            startTemp = (float) currentTemp;
            endTemp = startTemp - tempDrop;
        }
        
        // Casting truncates both ends: with currentTemp 45.7 and tempDrop 3 in Celsius, the text
        // counts from 45 down to 42 over four seconds.
        ValueAnimator animator = ValueAnimator.ofInt((int) startTemp, (int) endTemp);
        animator.setDuration(4000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                mResultTempTxt.setText(String.valueOf(value));
            }
        });
        animator.start();
    }
    
    private void randomizeTempDrop() {
        // nextInt(3) yields 0, 1 or 2, so the drop is 2, 3 or 4.
        tempDrop = new Random().nextInt(3) + 2;
        presenter.setTempDrop(tempDrop);
    }
    
    @Override
    public void onScanFinished() {
        showResultList();
    }
    
    /**
     * Reached from both scan callbacks; the exit dialog is dismissed first because the scan it
     * guards is over.
     */
    private void showResultList() {
        dismissExitDialog();
        
        // An empty filtered list means there is nothing to cool, so the screen goes to the done
        // page instead.
        if (!resultItems.isEmpty()) {
            mScanView.stopScan();
            mCoolBtn.setVisibility(View.VISIBLE);
            mLoading.setVisibility(View.GONE);
            
            // Extra item placed at the top of the list
            AppItem item = new AppItem();
            item.setType(4);
            item.setChecked(false);
            item.setPackageName("");
            // The header is inserted into resultItems itself, so the same list later passed to
            // boostApps contains it as well.
            resultItems.add(0, item);
            
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            resultAdapter = new CpuAppListAdapter(this, resultItems);
            mRecyclerView.setAdapter(resultAdapter);
            // Uses lastTemp so that a reading which arrived before the list still sets the status,
            // since showTemp skipped the update while resultAdapter was null.
            updateTempStatus(lastTemp);
        } else {
            setStatusBarColor(R.color.common_scan_show_list_status_bar_color);
            showDoneAfterDelay();
        }
    }
    
    @Override
    public void onItemsSynced() {
        // Asks the presenter for details of the filtered items; the answer returns through
        // onItemsLoaded into showResultList.
        presenter.loadItems(resultItems);
    }
    
    @Override
    public void onItemsLoaded() {
        showResultList();
    }
    
    /**
     * Only the filtered apps are scanned and boosted.
     */
    @Override
    public void showItems(List<AppItem> items) {
        pendingItems = items;
        // Only resultItems is scanned, shown and boosted; the presenter reports the scan outcome
        // through onScanFinished or onItemsSynced.
        resultItems = AppItemFilter.filter(pendingItems);
        presenter.startScan(AppListUtils.getPackageNames(resultItems));
    }
    
    @Override
    public void showTemp(double temp) {
        float displayTemp;
        
        if (TemperatureUtil.isFahrenheit(presenter.getTempUnit())) {
            displayTemp = TemperatureUtil.celsiusToFahrenheit((float) temp);
        } else {
            displayTemp = (float) temp;
        }
        
        // Shows the reading truncated to an int in the chosen unit, while the Celsius value is
        // kept for the thresholds and the cooling animation.
        mTopTempTxt.setText(String.valueOf((int) displayTemp));
        lastTemp = temp;
        currentTemp = temp;
        // the app list may be shown before the reading arrives
        if (resultAdapter != null) {
            updateTempStatus(temp);
        }
    }
    
    private void showDoneAfterDelay() {
        mCoolingLayout.setVisibility(View.GONE);
        mFanView.setVisibility(View.GONE);
        mResultTempTxt.setVisibility(View.GONE);
        mResultUnitTxt.setVisibility(View.GONE);
        mStatusTxt.setVisibility(View.GONE);
        // Hides the cooling widgets and leaves the scan view running for four seconds before
        // finishRunnable shows the end page.
        mScanView.postDelayed(finishRunnable, 4000);
    }
    
    private void showNotification(String title, String message) {
        // isExitConfirmed is inherited; once it is true, including after onDestroy sets it, no end
        // page is shown.
        if (!isExitConfirmed) {
            showEndPage(endPageController.createEndViewModel(title, R.mipmap.cpu_result_icon,
                    message, 20480));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (mScanView != null) {
            // Keeps the delayed done page from firing after the activity is gone.
            mScanView.removeCallbacks(finishRunnable);
            mScanView.stopScan();
        }
        
        // Set so that any runnable still running after this point skips the end page in
        // showNotification.
        isExitConfirmed = true;
        
        if (mFanView != null) {
            mFanView.stopCooling();
        }
        
        if (mCoolingView != null) {
            mCoolingView.clearAnimation();
        }
        
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        
        // presenter is still null if onDestroy runs before initData created it; onHide cancels app
        // loading and pending subscriptions.
        if (presenter != null) {
            presenter.onHide();
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.cpu_temp_activity;
    }
    
    @Override
    protected void setupToolbar() {
    }
    
    @Override
    protected void initData() {
        // Sources must exist before initView, which passes cpuSource, settingsSource and
        // boostSource to the presenter.
        initSources(false);
        initView();
    }
    
    @Override
    public void onResult(TempContract.TempPresenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null, so a missing presenter fails
        // here rather than at a later call.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }
    
    @Override
    public void onBackPressed() {
        // While the scan animation runs, back asks for confirmation instead of leaving.
        if (mScanView.isScanning()) {
            showExitScanDialog();
        } else {
            super.onBackPressed();
        }
    }
}
