/*
 * Lists search-history or browser-history entries found by a scan and lets the user ignore or
 * clean them. start stores the list under an extra key chosen by type, plus the type itself.
 * onResume reads the type back, picks the title and the list, and binds a ScanBrowseAdapter. The
 * type, 0 for search and 1 for browser, also selects which presenter call and which analytics
 * events the clean and ignore buttons use. Both exit paths, onVirusScanFinished and initSettings,
 * stop the presenter, post a PageCounter on the bus with value 1 or 0, and finish the activity.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.PageCounter;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.ArrayList;

/**
 * 扫描结果列表界面
 */

public class ScanResultBrowseActivity extends BaseActivity implements ScanContract.ScanViewContract {

    private static final String TAG = ScanResultBrowseActivity.class.getSimpleName();

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_network)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_ignor)
    RelativeLayout mRelativeLayoutIgnor;
    @BindView(R.id.rl_clean)
    RelativeLayout mRelativeLayoutClean;

    private ScanBrowseAdapter adapter;
    private BrowserHistoryCleanPresenter presenter;
    /**
     * Reassigned in onResume from the intent extra that matches scanType.
     */
    private ArrayList<Security> securityList = new ArrayList<>();
    /**
     * 0 for search history, 1 for browser history, and -1 when the intent lacks the extra; any
     * other value leaves the list unbound and makes the clean button do nothing.
     */
    private int scanType;
    /**
     * This is the key start writes the type under; if one is changed without the other, every read
     * falls back to -1.
     */
    private String typeExtraKey = "mType";

    /**
     * Types 0 and 1 store the list under different keys, and onResume reads it back by the same
     * type; any other type stores only the type, so no list is shown.
     */
    public static void start(Context context, ArrayList<Security> data, int type) {
        Intent intent = new Intent(context, ScanResultBrowseActivity.class);
        if (type == 0) {
            intent.putParcelableArrayListExtra("scan_result_serch", data);
        } else if (type == 1) {
            intent.putParcelableArrayListExtra("scan_result_internet", data);
        }
        intent.putExtra("mType", type);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scanresult_browse_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void setupToolbar() {
        mToolbar.setTitle("");
        // Only the home item is handled, but the listener returns true for every item, which marks
        // all menu clicks as consumed.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case android.R.id.home:
                        finish();
                        break;
                }
                return true;
            }
        });
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void initData() {
        CleanScannerImpl cleanscanner = new CleanScannerImpl(this);
        // The presenter is given the cleaner and this activity; onResume and onPause then drive it
        // with onShow and onHide.
        presenter = new BrowserHistoryCleanPresenter(cleanscanner, this, SchedulerProviderImpl.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onShow() here is paired with onHide() in onPause, so each resume starts a fresh
        // subscription.
        presenter.onShow();
        setStatusBarColor(R.color.common_risk_color);
        Intent intent = getIntent();
        if (intent != null) {
            // The adapter and layout manager are rebuilt from the same intent extras on every
            // resume.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            // For an intent from start(ctx, list, 1), scanType becomes 1, the title is the browser
            // string and the list comes from scan_result_internet.
            scanType = intent.getIntExtra(typeExtraKey, -1);
            if (scanType == 0) {
                mToolbar.setTitle(R.string.scan_result_type_search);
                securityList = intent.getParcelableArrayListExtra("scan_result_serch");
                adapter = new ScanBrowseAdapter(this, securityList, scanType);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
            } else if (scanType == 1) {
                mToolbar.setTitle(R.string.scan_result_type_browser);
                securityList = intent.getParcelableArrayListExtra("scan_result_internet");
                adapter = new ScanBrowseAdapter(this, securityList, scanType);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onHide();
    }

    /**
     * Ignore sends the type-specific analytics events, then leaves through the exit that matches
     * the type: type 0 posts counter value 0 and type 1 posts value 1.
     */
    @OnClick(2131821920)
    public void clickIgnore() {
        if (scanType == 0) {
            Analytics.umeng().onEvent("search_history_ignore");
            Analytics.appsFlyer().onEvent("点击忽略搜索历史");
            initSettings();
        } else if (scanType == 1) {
            Analytics.umeng().onEvent("browser_privacy_ignore");
            Analytics.appsFlyer().onEvent("点击忽略浏览历史");
            onVirusScanFinished();
        }
        finish();
    }

    /**
     * Clean starts a presenter scan chosen by type; unlike ignore, it does not finish the activity
     * here.
     */
    @OnClick(2131821921)
    public void clickClean() {
        if (scanType == 0) {
            presenter.startSafeScan();
        } else if (scanType == 1) {
            presenter.startVirusScan();
        }
    }

    @Override
    public void onResult(ScanContract.ScanPresenterContract scanPresenterContract) {

    }

    /**
     * Ends with counter value 1, the value clickIgnore produces for browser history; bus
     * subscribers can tell this exit from initSettings only by that value.
     */
    @Override
    public void onVirusScanFinished() {
        presenter.onHide();
        PageCounter counter = new PageCounter();
        counter.setValue(1);
        BusProvider.getInstance().post(counter);
        finish();
    }


    /**
     * Same exit as onVirusScanFinished, but it posts 0, the value clickIgnore produces for search
     * history.
     */
    @Override
    public void initSettings() {
        presenter.onHide();
        PageCounter counter = new PageCounter();
        counter.setValue(0);
        BusProvider.getInstance().post(counter);
        finish();
    }
}
