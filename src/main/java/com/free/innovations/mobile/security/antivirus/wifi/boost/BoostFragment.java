/*
 * A fragment lists apps for the network boost and runs the boosting animation over the checked
 * ones. It gets its BoostView through onResult, which must happen before initViews, since
 * initViews calls it at once; with no cached result it goes straight to the end page. Loaded apps
 * are filtered and sorted, and their package names are handed to startCleaning. showList later
 * builds the list, and the button stays enabled only while some item is checked. The button starts
 * the animation; when it ends, the fragment reports completion and opens the end page, unless it
 * was destroyed first.
 */
package com.free.innovations.mobile.security.antivirus.wifi.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.core.AppItemFilter;
import com.fast.android.boostlibrary.util.AppListUtils;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.boost.list.BoostItemDelegate;
import com.free.innovations.mobile.security.antivirus.boost.list.BoostListAdapter;
import com.free.innovations.mobile.security.antivirus.endpage.EndPageView;
import com.free.innovations.mobile.security.antivirus.util.icon.AppIconCache;
import com.free.innovations.mobile.security.antivirus.wifi.view.WifiBoostingView;

import java.util.ArrayList;
import java.util.List;

public class BoostFragment extends BaseFragment implements BoostItemDelegate.CheckListener, BoostItemDelegate.ItemClickListener, BoostContract.BoostPresenter {
    @BindView(R.id.wifi_boost_loading)
    View mLoading;
    @BindView(R.id.wifi_boost_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.wifi_boost_btn_wrapper)
    View mBtnWrapper;
    @BindView(R.id.wifi_boost_btn)
    Button mBtn;
    @BindView(R.id.wifi_boost_top_txt)
    TextView mTopTxt;
    @BindView(R.id.wifi_boost_boosting_view)
    WifiBoostingView mBoostingView;
    @BindView(R.id.wifi_boost_boosting_bg)
    View mBoostingBg;
    private BoostListAdapter adapter;
    private BoostContract.BoostView boostView;
    /**
     * Set in onDestroy and checked by the animation's end callback, so a late callback does not
     * touch a destroyed fragment.
     */
    private boolean destroyed;
    private List<AppItem> allItems = new ArrayList<>();
    private List<AppItem> displayItems = new ArrayList<>();
    /**
     * One icon cache is shared by the list adapter, the BoostView calls and the boosting view, and
     * onDestroy cancels it.
     */
    private AppIconCache iconCache = new AppIconCache(DroidApplication.getAppContext());

    public static BoostFragment newInstance() {
        return new BoostFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wifi_boost_fragment;
    }

    @Override
    protected void initViews(View v) {
        // boostView must already be set through onResult here, or this call throws.
        if (boostView.hasCachedResult()) {
            boostView.refresh();
            // The count starts at "0"; updateSelection rewrites it once showList has run.
            mTopTxt.setText(getString(R.string.wifi_speed_network_app, "0"));
        } else {
            openEndPage();
        }
    }

    /**
     * The hosting activity must implement EndPageView, or this cast throws.
     */
    private void openEndPage() {
        ((EndPageView) getActivity()).close();
    }

    @Override
    public void onAppsLoaded(List<AppItem> items) {
        // allItems keeps the unfiltered list. Only the filtered items are displayed
        // and cleaned, and an empty filter result goes straight to the end page.
        allItems = items;
        displayItems = AppItemFilter.filter(items);
        // Sorting is skipped for an empty list, which goes to the end page below.
        if (!displayItems.isEmpty()) {
            displayItems = boostView.sortItems(displayItems);
        }
        if (displayItems.isEmpty()) {
            openEndPage();
        } else {
            boostView.startCleaning(AppListUtils.getPackageNames(displayItems), iconCache);
        }
    }

    @Override
    public void onLoadComplete() {
        showList();
    }

    @Override
    public void onRefreshRequested() {
        boostView.loadIcons(displayItems, iconCache);
    }

    @Override
    public void onRetry() {
        showList();
    }

    public void showList() {
        // While detached, the list is not built and the loading view stays as it was.
        if (isAttached()) {
            // Inserts an empty AppItem at index 0, ahead of the real items, into the same list
            // that the counts and selection read.
            displayItems.add(0, new AppItem());
            adapter = new BoostListAdapter(getContext(), displayItems, this, this, iconCache, false);

            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.setHasFixedSize(true);
            mRecycler.setAdapter(adapter);

            mLoading.setVisibility(View.GONE);
            mBtnWrapper.setVisibility(View.VISIBLE);
            updateSelection();
        }
    }

    /**
     * Counts checked items in displayItems: with 3 of 5 checked the header shows "3" and the
     * button is enabled, and with none checked it shows "0" and the button is disabled.
     */
    private void updateSelection() {
        int ignoreCount = 0;
        boolean hasSelected = false;
        for (AppItem item : displayItems) {
            if (item.isChecked()) {
                hasSelected = true;
                ignoreCount++;
            }
        }
        mBtn.setEnabled(hasSelected);
        mTopTxt.setText(getString(R.string.wifi_speed_network_app, ignoreCount + ""));
    }

    @Override
    public void onResult(BoostContract.BoostView view) {
        boostView = view;
    }

    // BoostItemDelegate.CheckListener
    @Override
    public void onChanged() {
        updateSelection();
    }

    // BoostItemDelegate.ItemClickListener
    @Override
    public void onItemClick(AppItem item) {
        // A tap toggles the item, recounts the selection and redraws the whole list.
        item.setChecked(!item.isChecked());
        updateSelection();
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.wifi_boost_btn)
    public void onClickClean() {
        // getSelectedItems is called twice, and each call builds a fresh list of the currently
        // checked items, one for showApps and one for the animation.
        boostView.showApps(getSelectedItems());
        mBoostingBg.setVisibility(View.VISIBLE);
        mBoostingView.setVisibility(View.VISIBLE);
        ((BoostActivity)getActivity()).setStatusBarColor(R.color.common_wifi_status_bar_color);
        mBoostingView.start(getSelectedItems(), iconCache, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                boostView.onCleanFinished();
                openEndPage();
            }
        });
    }

    /**
     * Keeps the displayItems order, so the selection follows the sorted list.
     */
    private List<AppItem> getSelectedItems() {
        List<AppItem> selected = new ArrayList<>();
        for (AppItem item : displayItems) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyed is set before the boosting view is cancelled, so any end callback that fires
        // during or after cancel returns early.
        destroyed = true;
        if (mBoostingView != null) {
            mBoostingView.cancel();
        }
        if (boostView != null) {
            boostView.onHide();
        }
        if (iconCache != null) {
            iconCache.cancel();
        }
    }
}
