/*
 * Runs a short boosting screen: an animation starts, the memory presenter reports whether a boost
 * is due and how many bytes were freed, and the screen then shows a figure, fetches and boosts
 * running apps, or shows a plain result. Each step is timed by runnables posted on mBoostingView
 * and by a GuideHandler message that checks once a second for a loaded native ad. Whichever result
 * runnable runs first sets animating and wins. The normal one fades in the result and closes the
 * screen two seconds later; the ad one shows a close button and the ad list instead. A
 * LockObservable notification closes the screen at any time.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.support.transition.TransitionManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.android.boostlibrary.model.AppItem;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.PrefsUnlockCounter;
import com.free.innovations.mobile.security.antivirus.boost.view.BoostDialogBoostingView;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;
import com.free.innovations.mobile.security.antivirus.lock.adapter.BaseNativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.NativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.WeightedKeyword;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockObservable;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public class BoostDialogActivity extends BaseActivity
        implements MemoryContract.MemoryView, BaseNativeAdAdapter.NativeAdItemListener,
        GuideHandler.HandlerCallback, Observer {
    /**
     * Holds the memory presenter delivered through onResult.
     */
    private MemoryContract.MemoryPresenter presenter;
    @BindView(R.id.boost_dialog_boosting_view)
    BoostDialogBoostingView mBoostingView;
    @BindView(R.id.boost_dialog_result_title_txt)
    TextView mTitle;
    @BindView(R.id.boost_dialog_result_desc_txt)
    TextView mDesc;
    @BindView(R.id.boost_dialog_result_layout)
    LinearLayout mResult;
    @BindView(R.id.boost_dialog_result_close_img)
    ImageView mClose;
    @BindView(R.id.boost_dialog_recycler)
    RecyclerView mAdRecycler;

    /**
     * Set from the presenter in initData; when true, a boost is run and its time recorded.
     */
    private boolean boostDue;
    /**
     * Set by the first result runnable to run, so finishBoosting is called once and the ad poll
     * stops re-arming itself.
     */
    private boolean animating;
    /**
     * Empty means no size is known; showResult then shows the no-size title and hides the
     * description.
     */
    private String sizeText = "";

    private List<LockConfig> adItems = new ArrayList<>();
    private List<AppItem> boostItems = new ArrayList<>();
    private BaseNativeAdAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private GuideHandler.ScanTimeoutHandler handler;

    private Runnable startBoostingRunnable = new Runnable() {
        @Override
        public void run() {
            // The null check covers the view having been unbound before this delayed runnable
            // fires.
            if (mBoostingView != null) {
                mBoostingView.startBoosting();
            }
        }
    };

    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            closeDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentUtils.applyTransition(this);
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initData() {
        // Created first because handleMessage and the poll message sent at the end of initData
        // both use it.
        handler = new GuideHandler.ScanTimeoutHandler(this);
        DefaultBoostRepository memoryBoostRepository = new DefaultBoostRepository(this);
        ConfigRepository configRepository = new ConfigRepository(this);
        AdPageManager adPageManager = new AdPageManagerImpl(this);
        PrefsUnlockCounter unlockCounter = new PrefsUnlockCounter(this);
        // this.presenter is read right after this line, so it must be set before the
        // constructor returns.
        new MemoryBoostPresenter(
                memoryBoostRepository, configRepository, unlockCounter, this);
        // The boosting animation starts half a second after setup.
        mBoostingView.postDelayed(startBoostingRunnable, 500);

        // The freed bytes and the due flag choose the path. If a boost is due and bytes are above
        // zero, a randomized figure is shown after 8 seconds. If it is due with zero bytes,
        // running apps are requested and showAppList does the scheduling. If it is not due, the
        // result comes after 8 seconds with an empty size text.
        long afterMemory = this.presenter.getFreedBytes();
        boostDue = this.presenter.isBoostDue();
        if (boostDue) {
            if (afterMemory > 0) {
                // Only the displayed text is randomized; afterMemory itself is not saved here.
                sizeText = SizeFormatter.format(randomizeSize(afterMemory));

                this.presenter.recordBoostTime();

                final int percent = this.presenter.getMemoryPercent();
                this.presenter.saveTargetPercent(percent);
                scheduleResult(8000);
            } else {
                this.presenter.loadRunningApps();
            }
        } else {
            scheduleResult(8000);
        }
        // Ads are set up before the first poll message, which reads the adapter, arrives one
        // second later.
        setupAds(adPageManager, configRepository);
        handler.sendEmptyMessageDelayed(256, 1000);

        // Removed again in onDestroy.
        LockObservable.getInstance(this).addObserver(this);
    }

    /**
     * Moves the size up or down at random by up to half of itself, then clamps it to at least
     * 10000. For 1,000,000 the result lies between 500,000 and 1,500,000. For 8000 it lies between
     * 4000 and 12000, and the clamp raises anything below 10000 to 10000. The compound assignment
     * truncates the double product back to long.
     */
    private long randomizeSize(long size) {
        Random random = new Random();
        boolean higher = random.nextInt(2) == 0;
        if (higher) {
            size += (size / 2) * Math.random();
        } else {
            size -= (size / 2) * Math.random();
        }
        return Math.max(size, 10000);
    }

    @Override
    public void showAppList(List<AppItem> appList) {
        // With no apps to boost the result still appears, after 3 seconds, using whatever sizeText
        // holds at that point.
        if (appList == null || appList.isEmpty()) {
            scheduleResult(3000);
            return;
        }
        // Copied so that later changes to the caller's list do not reach boostItems.
        boostItems.clear();
        boostItems.addAll(appList);

        prepareResult();
    }

    private void prepareResult() {
        // Sizes are summed from boostItems before boostApps is called on them. The boost time and
        // target percent are then saved as in the direct path in initData, and the result follows
        // after 2 seconds.
        computeTotalSize();
        presenter.boostApps(boostItems);
        presenter.recordBoostTime();

        final int percent = presenter.getMemoryPercent();
        presenter.saveTargetPercent(percent);

        scheduleResult(2000);
    }

    /**
     * finish true is the normal path: the close button is hidden and the screen closes itself 2
     * seconds later. finish false comes from the ad poll: the close button stays visible and the
     * ad list is shown, so the user closes the screen.
     */
    private void showResult(boolean finish) {
        showAnim(mResult);
        if (!TextUtils.isEmpty(sizeText)) {
            mTitle.setText(getString(R.string.memory_boost_result_size, sizeText));
            mDesc.setText(R.string.boost_bar_finish_result_desc);
        } else {
            mTitle.setText(R.string.memory_boost_result_no_size);
            mDesc.setVisibility(View.GONE);
        }

        if (finish) {
            mClose.setVisibility(View.GONE);
            initSettings();
        } else {
            mClose.setVisibility(View.VISIBLE);
            showAdList();
        }
    }

    public void showAnim(View view) {
        // The view's alpha is reset to 0 at the start, so it fades in over 500 ms even if it was
        // already showing.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha);
        set.setDuration(500);
        set.start();
    }

    private void initSettings() {
        mBoostingView.postDelayed(closeRunnable, 2000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.boost_dialog_activity;
    }

    @OnClick(R.id.boost_dialog_result_close_img)
    public void onClickClose() {
        closeDialog();
    }

    /**
     * Both result runnables share the animating guard, so if the timed result and the ad poll both
     * fire, only the first one calls finishBoosting and showResult.
     */
    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                animating = true;
                mBoostingView.finishBoosting(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showResult(true);
                    }
                });
            }
        }
    };

    private Runnable showFailedResultRunnable = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                animating = true;
                mBoostingView.finishBoosting(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        showResult(false);
                    }
                });
            }
        }
    };

    private void scheduleResult(long delayMillis) {
        // Always posts the normal result runnable; the ad-list variant is posted only from
        // handleMessage.
        mBoostingView.postDelayed(showResultRunnable, delayMillis);
    }

    @Override
    public void onResult(MemoryContract.MemoryPresenter presenter) {
        this.presenter = presenter;
    }

    private void computeTotalSize() {
        // When the item sizes sum to 0, sizeText and the saved bytes are left as they were. Sizes
        // of 3 MB and 2 MB, for example, give 5 MB formatted into sizeText and saved as freed
        // bytes.
        long bytes = 0;
        for (AppItem item : boostItems) {
            bytes += item.getMemorySize();
        }
        if (bytes > 0) {
            sizeText = SizeFormatter.format(bytes);
            presenter.saveFreedBytes(bytes);
        }
    }

    private void closeDialog() {
        finish();
        FragmentUtils.applyTransition(this);
    }

    @Override
    protected void onDestroy() {
        // Clears pending handler messages and every posted runnable so no delayed step touches the
        // views after destruction, then removes the observer registered in initData.
        super.onDestroy();
        if (adapter != null) {
            adapter.preloadAds();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mBoostingView != null) {
            mBoostingView.removeCallbacks(closeRunnable);
            mBoostingView.removeCallbacks(showFailedResultRunnable);
            mBoostingView.removeCallbacks(showResultRunnable);
            mBoostingView.removeCallbacks(startBoostingRunnable);
            mBoostingView.release();
        }
        LockObservable.getInstance(this).deleteObserver(this);
    }

    @Override
    public void onBtnViewAnimation(View button) {

    }

    @Override
    public void onAdStateChanged(LockConfig ad, boolean isShow) {

    }

    private void showAdList() {
        // With no ad items nothing is added, and the close button alone lets the user leave.
        if (adItems == null || adItems.isEmpty()) {
            return;
        }
        // When every ad has already loaded, the list is refreshed before loadAds(true); otherwise
        // loadAds(false) is used.
        if (adapter.allAdsLoaded()) {
            adapter.notifyDataSetChanged();
            adapter.loadAds(true);
        } else {
            adapter.loadAds(false);
        }
        // The delayed transition has to begin before the visibility change so the change inside
        // mResult is animated.
        TransitionManager.beginDelayedTransition(mResult);
        mAdRecycler.setVisibility(View.VISIBLE);
    }

    private void setupAds(AdPageManager adPageManager, ServiceState serviceState) {
        // Each AdItem becomes a LockConfig. The loop index goes into setTimeout, and a weighted
        // roll on the click weight picks a keyword; the item is active only when that keyword
        // equals TYPE_AD_CLICK. A NativeController is created for the item's ad id. The same list
        // goes to adPageManager, which starts the loads, and to the adapter.
        List<AdItem> canLoadItems = serviceState.getLockItemN().getAdItems();
        int size = canLoadItems.size();
        for (int i = 0; i < size; i++) {
            String clickType;
            clickType = WeightedKeyword.rollClick(canLoadItems.get(i).getClickWeight()).getKeyword();
            adItems.add(new LockConfig().setTimeout(i).setActive(TextUtils.equals(clickType, "TYPE_AD_CLICK")).setSource(
                    NativeController.create(
                            BoostDialogActivity.this, canLoadItems.get(i).getAdId())));
        }
        adPageManager.setNativeAds(adItems);

        adapter = new NativeAdAdapter(this);
        adapter.setListener(this);
        adapter.addNativeAds(adItems);
        // Spacing depends on count: 2 items use two columns and the two margin, 3 to 6 use two
        // columns and the more margin, and more than 6 use three columns and the more margin. 0 or
        // 1 items get no decoration.
        if (size > 1) {
            int margin = R.dimen.ad_item_more_margin;
            if (size == 2) {
                margin = R.dimen.ad_item_two_margin;
            }
            if (size > 6) {
                mAdRecycler.addItemDecoration(new GridSpacingDecoration(3,
                        (int) getResources().getDimension(margin), false));
            } else {
                mAdRecycler.addItemDecoration(new GridSpacingDecoration(2,
                        (int) getResources().getDimension(margin), false));
            }
        }
        layoutManager = adapter.createLayoutManager(this, size);
        mAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdRecycler.setLayoutManager(layoutManager);
        mAdRecycler.setAdapter(adapter);
        // One cached view per ad lets every ad view stay cached instead of being rebound when
        // scrolled off screen.
        mAdRecycler.setItemViewCacheSize(size);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 256 polls once a second until any ad has loaded, then posts the ad-list result.
        // Once animating is set, the message is not sent again.
        switch (msg.what) {
            case 256: {
                if (!animating) {
                    boolean canShowBtn = adapter.anyAdLoaded();
                    if (canShowBtn) {
                        mBoostingView.post(showFailedResultRunnable);
                    } else {
                        handler.sendEmptyMessageDelayed(256, 1000);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any LockObservable notification closes the screen, whatever its argument.
        if (o instanceof LockObservable) {
            closeDialog();
        }
    }
}
