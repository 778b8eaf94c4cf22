/*
 * Shows the results of a scan as a list and lets the user act on each entry. A presenter passed in
 * through onResult holds the scan result and the scan state. initViews builds the adapter from
 * that result and registers this fragment for the adapter's detail, retry, enable, virus,
 * whitelist and battery-lock callbacks. refreshList recomputes the header and the issue count
 * after each change. Most row actions return early while presenter.isActive() is true;
 * clickScanClean sets that flag and then hands the unchecked entries to the presenter.
 * Package-removal notices from PackageRemovedObservable and PageCounter bus events also remove
 * entries or call the presenter's finish steps.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.ItemCounter;
import com.free.innovations.mobile.security.antivirus.model.PageCounter;
import com.free.innovations.mobile.security.antivirus.lock.receiver.PackageRemovedObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.HotwordState;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanItem;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.trustlist.TrustListActivity;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DecimalFormatter;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.view.animator.CleanItemAnimator;
import com.free.innovations.mobile.security.antivirus.view.views.ClipboardDialog;
import com.free.innovations.mobile.security.antivirus.view.views.JunkResultDialog;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's six callback interfaces, the presenter's view contract and
 * java.util.Observer, so it can receive package-removal notices.
 */
public class ScanResultFragment extends BaseFragment implements ScanResultAdapter.WhiteListListener, ScanResultAdapter.BatteryLockListener,
        ScanResultAdapter.VirusListener, ScanResultAdapter.RetryListener,
        ScanResultAdapter.EnableListener, ScanResultAdapter.DetailClickListener,
        ScanResultContract.ScanView, Observer {

    private static final String TAG = ScanResultFragment.class.getSimpleName();

    @BindView(R.id.common_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.scan_result_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.scan_result_bar_layout)
    CollapsingToolbarLayout mScanResultBar;
    @BindView(R.id.scan_result_clean_btn)
    Button mCleanButton;
    @BindView(R.id.tv_scan_result_all_text)
    TextView mResultAllText;
    @BindView(R.id.tv_scan_result_all_content)
    TextView mGetResultAllContent;
    /**
     * Set only through onResult. initViews closes the activity if it is still null, and onResume,
     * onPause and onDestroy skip their calls when it is null.
     */
    private ScanResultContract.ScanPresenter presenter;
    private ScanResultAdapter adapter;
    private JunkResultDialog privacyDialog;
    private ClipboardDialog clipboardCard;
    /**
     * Row count from the previous refreshList. Zero means there is no earlier count, so that
     * refresh leaves the presenter's threat count alone.
     */
    private int lastIssueCount;
    /**
     * Path last passed to addIgnoredItem. onActivityResult reads it back to mark that virus entry
     * as ignored.
     */
    private String selectedPath;

    public static ScanResultFragment newInstance() {
        return new ScanResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so update() receives removal notices for the
        // fragment's whole life.
        PackageRemovedObservable.getInstance(getContext()).addObserver(this);
        // Required for onCreateOptionsMenu to run and add the trust-list entry.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.scanresult_trust_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.scanresult_trust_list_menu:
                TrustListActivity.start(getContext());
                break;
            default:
                break;
        }

        // Every item, including the trust-list one, falls through to the superclass, so the
        // returned value comes from there.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(ScanResultContract.ScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.scanresult_alldata_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Without a presenter there is no scan result to show, so the host activity is closed
        // instead of building an empty list.
        if (presenter == null) {
            getActivity().finish();
            return;
        }
        privacyDialog = new JunkResultDialog(getContext());
        clipboardCard = new ClipboardDialog(getContext());
        setupToolbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter reads its rows from the presenter's scan result, which is the same object
        // that removeItem later changes.
        adapter = new ScanResultAdapter(getContext(), presenter.getScanResult());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new CleanItemAnimator());
        mRecyclerView.setAdapter(adapter);
        adapter.setDetailClickListener(this);
        adapter.setRetryListener(this);
        adapter.setEnableListener(this);
        adapter.setVirusListener(this);
        adapter.setWhiteListListener(this);
        adapter.setBatteryLockListener(this);
        // Sets the header and the issue count for the first rows. lastIssueCount is still zero
        // here, so the threat count is not touched.
        refreshList();
    }

    /**
     * Applies one of the three header looks chosen in refreshList: the highlight text resource,
     * the status-bar colour, the header background drawable and the highlight text colour. The
     * host activity must be a BaseActivity.
     */
    private void showResultHeader(int highlight, int barColor, int cardColor, int lighterColor) {
        mResultAllText.setText(highlight);
        ((BaseActivity) getActivity()).setStatusBarColor(barColor);
        mScanResultBar.setBackgroundResource(cardColor);
        mResultAllText.setTextColor(ContextCompat.getColor(getContext(), lighterColor));
    }

    @Override
    public void onItemClicked(ScanItem item) {
        // Row taps are ignored while a clean-up is active.
        if (presenter.isActive()) {
            return;
        }
        Logger.debug(TAG, "tag=16842961");
        // The row's count value selects the action. 4 opens search histories, but only when the
        // row size is positive. 5 opens internet histories, 7 opens the junk dialog and 6 opens
        // the clipboard card. Any other value does nothing.
        if (item.getCount() == 4) {
            if (item.getSize() > 0) {
                Analytics.umeng().onEvent("search_history_click");
                Analytics.appsFlyer().onEvent("扫描结果页点击搜索历史");
                // The last argument is the only thing that differs between the two browse calls: 0
                // here, and 1 for internet histories.
                ScanResultBrowseActivity.start(getActivity(), (ArrayList) presenter.getScanResult().getSearchHistories(), 0);
            }
        } else if (item.getCount() == 5) {
            Analytics.umeng().onEvent("browser_privacy_click");
            Analytics.appsFlyer().onEvent("扫描结果页点击浏览历史");
            ScanResultBrowseActivity.start(getActivity(), (ArrayList) presenter.getScanResult().getInternetHistories(), 1);
        } else if (item.getCount() == 7) {
            showPrivacyDialog();
        } else if (item.getCount() == 6) {
            Analytics.umeng().onEvent("clipboard_residual_click");
            Analytics.appsFlyer().onEvent("点击粘贴板");
            showClipboardCard();
        }
    }

    @Override
    public void onRetry(ScanItem item) {
        if (presenter.isActive()) {
            return;
        }
        // Posts an ItemCounter with value 0 on the bus and then closes the activity. showRecovery
        // posts the same type with value 1.
        ItemCounter counter = new ItemCounter();
        counter.setValue(0);
        BusProvider.getInstance().post(counter);
        getActivity().finish();
    }

    @Override
    public void onEnableClicked() {
        if (presenter.isActive()) {
            return;
        }
        presenter.advance();
    }

    @Override
    public void onVirusAction(String keyword, boolean whiteListed) {
        if (presenter.isActive()) {
            return;
        }
        // A true whiteListed flag starts the ignore flow through addIgnoredItem. A false flag
        // drops the entry from both the list and the scan result.
        if (whiteListed) {
            addIgnoredItem(keyword);
        } else {
            removeItem(keyword);
        }
    }

    private void removeItem(String keyword) {
        // Moves the presenter's current index to one below its scan count, then removes the path
        // from the adapter and the scan result. The refresh that follows updates the header and
        // the counts.
        presenter.setCurrentIndex(presenter.getScanCount() - 1);
        adapter.removeVirusByPath(keyword);
        presenter.getScanResult().removeVirusApp(keyword);
        refreshList();
    }

    @Override
    public void updateStep(int type) {
        // Called by the presenter to drop rows of the given type from the adapter.
        adapter.removeItemByType(type);
    }

    @Override
    public void refreshList() {
        // The header is picked by precedence: any virus risk wins, then any privacy issue, and
        // otherwise the optimizable look is shown.
        if (presenter.getScanResult().hasVirusRisk()) {
            showResultHeader(R.string.scan_result_danger, R.color.common_danger_linear_end_color, R.drawable.scanresult_danger_bg, R.color.common_danger_linear_txt_color);
        } else if (presenter.getScanResult().hasPrivacyIssue()) {
            showResultHeader(R.string.scan_result_risky, R.color.common_risk_linear_end_color, R.drawable.scanresult_risk_bg, R.color.common_risk_linear_txt_color);
        } else {
            showResultHeader(R.string.scan_result_optimizable, R.color.common_safe_linear_end_color, R.drawable.scanresult_safe_bg, R.color.common_safe_linear_txt_color);
        }
        int count = adapter.getDataCount();
        // Adds the change in row count since the last refresh to the presenter's threat count. For
        // example, with lastIssueCount 5, a current count of 3 and a threat count of 10, the
        // threat count becomes 10 + 5 - 3 = 12.
        if (lastIssueCount != 0) {
            int value = presenter.getThreatCount();
            presenter.setThreatCount(value + lastIssueCount - count);
        }
        lastIssueCount = count;
        mGetResultAllContent.setText(getContext().getString(R.string.scan_result_issue_num, lastIssueCount));
        // When the list is empty, control goes back to the presenter through initScan.
        if (adapter.getDataCount() <= 0) {
            presenter.initScan();
        }
    }

    private void showClipboardCard() {
        // With no clipboard entries the card is never shown. Otherwise only the first entry's text
        // is displayed.
        if (presenter.getScanResult().getClipContents().isEmpty()) {
            return;
        }
        clipboardCard.show();
        clipboardCard.setClipboardText(presenter.getScanResult().getClipContents().get(0).getClipText());
        // Clean calls scanAds and ignore calls finishAds, and both hide the card. The listeners
        // are set again each time the card opens.
        clipboardCard.setCleanListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.scanAds();
                clipboardCard.hide();
            }
        });
        clipboardCard.setIgnoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug(TAG, "cleanClipBoard");
                Analytics.umeng().onEvent("clipboard_residual_ignore");
                Analytics.appsFlyer().onEvent("忽略粘贴板");
                presenter.finishAds();
                clipboardCard.hide();
            }
        });
    }

    private void showPrivacyDialog() {
        privacyDialog.show();
        // Each size is formatted first. The cache figure shown is then replaced by
        // adjustSizeWithTotal, so the three displayed sizes add up.
        final String allNum = ShortcutUtil.formatTotalSize(presenter.getScanResult().getAllJunks());
        String cacheNum = ShortcutUtil.formatTotalSize(presenter.getScanResult().getCacheJunks());
        final String memoryNum = ShortcutUtil.formatTotalSize(presenter.getScanResult().getMemoryJunks());
        final String adjustedNum = adjustSizeWithTotal(allNum, cacheNum, memoryNum);
        privacyDialog.setMemoryNum(memoryNum);
        privacyDialog.setTitle(allNum);
        privacyDialog.setCacheNum(adjustedNum);
        privacyDialog.bindCacheToggle();
        privacyDialog.bindMemoryToggle();
        privacyDialog.setCleanListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked toggles choose the presenter call. Both checked calls scanMemory.
                // Cache only calls removeApps and sets the adjusted cache label. Memory only calls
                // refreshMemory and sets the memory label. Neither checked calls finishMemory.
                if (privacyDialog.isCacheChecked() && privacyDialog.isMemoryChecked()) {
                    presenter.scanMemory();
                } else if (privacyDialog.isCacheChecked()) {
                    presenter.removeApps();
                    presenter.setLabel(adjustedNum);
                } else if (privacyDialog.isMemoryChecked()) {
                    presenter.refreshMemory();
                    presenter.setLabel(memoryNum);
                } else {
                    presenter.finishMemory();
                }
                // Whichever branch ran, the dialog is hidden and ignorePath("") is called.
                privacyDialog.hide();
                presenter.ignorePath("");
            }
        });
    }

    // Moves the rounding difference into the cache size so that cache and memory add up to the total.
    private String adjustSizeWithTotal(String allNum, String cacheNum, String memoryNum) {
        String targetNum = cacheNum;
        // The size is adjusted only when all three strings end in MB. Any other unit mix returns
        // cacheNum unchanged.
        if (allNum.endsWith("MB") && cacheNum.endsWith("MB") && memoryNum.endsWith("MB")) {
            float totalSize = Float.parseFloat(allNum.replace("MB", ""));
            float cacheSize = Float.parseFloat(cacheNum.replace("MB", ""));
            float memorySize = Float.parseFloat(memoryNum.replace("MB", ""));
            // The difference is rounded to one decimal before it is compared with zero. For
            // example, a total of 10.0MB, cache 6.3MB and memory 3.6MB gives a difference of 0.1,
            // so the cache shows 6.4MB.
            float difference = Float.parseFloat(DecimalFormatter.formatOneDecimal(totalSize - (memorySize + cacheSize)));
            if (difference != 0) {
                targetNum = DecimalFormatter.formatOneDecimal(difference + cacheSize) + "MB";
            }
        }
        return targetNum;
    }

    private void setupToolbar() {
        // Clears the title text. The cast that follows requires an AppCompatActivity host.
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onShow and onHide follow the fragment's resume and pause. Both are skipped when
        // initViews found no presenter.
        if (presenter != null) {
            presenter.onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onHide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the active flag that clickScanClean set, then calls onHide.
            presenter.setActive(false);
            presenter.onHide();
        }
        // Pairs with the addObserver call in onCreate.
        PackageRemovedObservable.getInstance(getContext()).deleteObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetCleanResult(PageCounter networkCleanEvent) {
        // A PageCounter value of 1 finishes the junk step and 0 finishes the cache step. Other
        // values are ignored.
        if (networkCleanEvent.getValue() == 1) {
            presenter.finishJunk();
        } else if (networkCleanEvent.getValue() == 0) {
            presenter.finishCache();
        }
    }

    @Override
    public void addIgnoredItem(String path) {
        // Stores the path before AppIconHelper starts its flow, so onActivityResult can find the
        // entry when request code 35 comes back.
        selectedPath = path;
        AppIconHelper.addIgnoredItem(this, path);
    }

    @Override
    public void clearView() {
        // Re-enables the clean button only when rows remain. An empty list leaves it disabled.
        if (adapter.getDataCount() != 0) {
            mCleanButton.setEnabled(true);
        }
    }

    @OnClick(R.id.scan_result_clean_btn)
    public void clickScanClean() {
        // Marks the presenter active first, which makes the row handlers ignore taps. The button
        // then stays disabled until clearView enables it again.
        presenter.setActive(true);
        mCleanButton.setEnabled(false);
        adapter.unselectAll();
        Analytics.umeng().onEvent("cloud_scan_resolve_all");
        Analytics.appsFlyer().onEvent("一键扫描结果页点击一键清理");
        BusProvider.getInstance().post("MAIN_STATUS_OPTIMIZED");
        // Hands the adapter's unchecked security entries to the presenter.
        presenter.scanItem(adapter.findUncheckedSecurity());
        presenter.ignorePath("");
    }

    @Override
    public void showComplete() {
        // Logs the end-page event, then closes through the host activity, which must implement
        // EndPageView.
        Analytics.umeng().onEvent("cloud_scan_end_show");
        Analytics.appsFlyer().onEvent("一键扫描结果页展示");
        (((EndPageView) getActivity())).close();
    }

    @Override
    public void showRecovery() {
        ItemCounter counter = new ItemCounter();
        counter.setValue(1);
        BusProvider.getInstance().post(counter);
    }

    @Override
    public void showLoading() {
        // Shows progress on the row that indexOfType(7) returns. A negative index means there is
        // no such row, and nothing happens.
        int position = adapter.indexOfType(7);
        if (position >= 0) {
            adapter.showProgress(mRecyclerView, position);
        }
    }

    @Override
    public void showState(int type) {
        // Scrolls to the row of the given type only while a clean-up is active. A negative index
        // skips the scroll.
        if (presenter.isActive()) {
            int position = adapter.indexOfType(type);
            if (position >= 0) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 35, and only while a clean-up is active with a stored path, the
        // matching virus entry is marked ignored. The remaining unchecked entries are then handed
        // to the presenter again.
        if (requestCode == 35) {
            if (!TextUtils.isEmpty(selectedPath) && presenter.isActive()) {
                Security security = presenter.getScanResult().findVirusApp(selectedPath);
                if (security != null) {
                    security.setIgnore(true);
                }
                presenter.scanItem(adapter.findUncheckedSecurity());
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PackageRemovedObservable) {
            // Only a HotwordState that is no longer enabled removes the row whose path matches its
            // keyword.
            if (arg instanceof HotwordState) {
                HotwordState state = (HotwordState) arg;
                if (!state.isEnabled()) {
                    removeItem(state.getKeyword());
                }
            }
        }
    }

    @Override
    public void onWhiteListed(String path) {
        // Removes the entry through the non-whitelisted branch of onVirusAction, then records the
        // path with trustPath. During a clean-up onVirusAction returns early, but trustPath and
        // refreshList still run.
        onVirusAction(path, false);
        presenter.trustPath(path);
        refreshList();
    }

    @Override
    public void onBatteryLockToggled(boolean enabled) {
        if (presenter.isActive()) {
            return;
        }
        // Enabling starts AILockService. Disabling only updates the presenter's auto-clean flag.
        if (enabled) {
            AILockService.start(getContext());
        }
        presenter.setAutoClean(enabled);
    }
}
