/*
 * Shows a window that loads several native ads, runs a boost animation once any ad is ready, and
 * then shows a memory result that the user may close. The constructor reads the stored boost state
 * to build the result text and registers with LockObservable. It then calls loadItems, which
 * builds the ad list, the adapter and the grid, and posts the first handler messages.
 * handleMessage drives the sequence: 256 polls each second until an ad loads and then calls
 * startBoost, 512 ends the wait after 30 seconds, and 768 enables closing by back key. Every close
 * request goes through notifyClose to the BoostWindowCallback.
 */
package com.free.innovations.mobile.security.antivirus.boost.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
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
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.immersive.android.lib.ads.ImmersiveAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * Boost new window view. Including native ads.
 */
public class BoostWindowView extends PercentRelativeLayout implements View.OnClickListener,
        BaseNativeAdAdapter.NativeAdItemListener,
        GuideHandler.HandlerCallback,
        Observer {

    private BoostRepository boostPrefs;
    private AdPageManager adDataStore;
    private ServiceState appSource;

    private BaseNativeAdAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private TextView resultView;
    private RecyclerView recyclerView;
    private BoostWindowBoostingView boostingView;
    private View closeView;
    private BoostWindowCallback callback;

    private TextView lbsText;
    private LinearLayout lbsLayer;

    /**
     * False until the 768 message arrives one second after the result text is set; until then the
     * back key is swallowed without closing.
     */
    private boolean closeEnabled;
    /**
     * Stays null unless the constructor formats a size; the result animation then falls back to
     * the no-size string.
     */
    private String sizeText;
    private GuideHandler.ScanTimeoutHandler handler;
    private List<LockConfig> items = new ArrayList<>();

    public BoostWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.boost_window_view, this);

        lbsText = (TextView) findViewById(R.id.boost_window_lbs);
        lbsLayer = (LinearLayout) findViewById(R.id.boost_windows_lbs_layer);
        resultView = (TextView) findViewById(R.id.boost_window_result_view);
        recyclerView = (RecyclerView) findViewById(R.id.boost_window_recycler);
        boostingView = (BoostWindowBoostingView) findViewById(R.id.boost_window_boosting_view);
        closeView = findViewById(R.id.boost_window_close_view);
        closeView.setOnClickListener(this);

        // Local service prefs
        boostPrefs = new DefaultBoostRepository(context);
        adDataStore = new AdPageManagerImpl(context);
        appSource = new ConfigRepository(context);

        // Memory sized that last ran boost time
        long lastMemorySize = boostPrefs.getLastMemorySize();
        // A size text exists only when a boost is due and the stored size is positive. Otherwise
        // sizeText stays null and the result shows the no-size string.
        if (boostPrefs.isBoostDue() && lastMemorySize > 0) {
            // With a stored size of 200000, randomizeDuration yields a value between 100000 and
            // 300000, which is then formatted for display.
            sizeText = SizeFormatter.format(randomizeDuration(lastMemorySize));
            // Save this boost time
            boostPrefs.recordBoostTime();
            // Reassign a random released percent
            boostPrefs.setRandomMemoryPercent(boostPrefs.getRandomMemoryPercent());
        }

        // Disable back press key
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is always consumed, so the window cannot be dismissed by back before
                // closeEnabled is set; other keys return false and pass on.
                boolean ret = false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (closeEnabled) {
                            notifyClose();
                        }
                        ret = true;
                        break;
                }
                return ret;
            }
        });

        // Observe the lock screen class
        LockObservable.getInstance(context).addObserver(this);

        // The handler takes this view as its callback and must exist before loadItems posts its
        // messages.
        handler = new GuideHandler.ScanTimeoutHandler(this);

        // The device-model banner and its frame animation appear only when ImmersiveAds reports no
        // user.
        if (!ImmersiveAds.hasUser(DroidApplication.getAppContext())) {
            lbsText.setText(Html.fromHtml("If you are using <b><font color = '#ff4c4c'>" + Build.MODEL +
                    "</font></b>,  The following app is your best choice, click to check more!"));
            AnimationUtils.startShowAnimation(lbsLayer, 3);
            lbsLayer.setBackgroundResource(R.drawable.lbs_animation);
            // The cast relies on lbs_animation being an animation-list drawable, and the
            // background must be set before it is read back here.
            AnimationDrawable animationDrawable = (AnimationDrawable) lbsLayer.getBackground();
            animationDrawable.start();
        }

        loadItems();
        // Black at alpha 0xbf, about 75 percent opaque, dims whatever lies behind the window.
        setBackgroundColor(Color.parseColor("#bf000000"));
    }

    public BoostWindowView(Context context) {
        this(context, null);
    }

    public BoostWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering keeps the LockObservable singleton from notifying or holding this view
        // once it leaves the window.
        LockObservable.getInstance(getContext()).deleteObserver(this);
        if (boostingView != null) {
            boostingView.release();
        }
        if (handler != null) {
            // Passing null drops every pending message and runnable, including the 3 second finish
            // runnable from startBoost.
            handler.removeCallbacksAndMessages(null);
        }
        releaseAdapter();
    }

    /**
     * Load multi native ad base item
     */
    public void loadItems() {
        // 256: poll for loaded ads, 512: give up after the timeout
        handler.sendEmptyMessageDelayed(256, 1000L);
        handler.sendEmptyMessageDelayed(512, 30000L);
        List<AdItem> list = appSource.getLockItemN().getAdItems();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Each LockConfig gets its list index through setTimeout, and is active when a
            // weighted roll on the item's click weight returns the TYPE_AD_CLICK keyword.
            items.add(new LockConfig()
                    .setTimeout(i)
                    .setActive(TextUtils.equals(WeightedKeyword
                                    .rollClick(list.get(i).getClickWeight()).getKeyword(),
                            "TYPE_AD_CLICK"))
                    .setSource(NativeController.create(getContext(), list.get(i).getAdId())));
        }

        adDataStore.setNativeAds(items);
        adapter = new NativeAdAdapter(getContext());
        adapter.setListener(this);
        adapter.addNativeAds(items);

        // One ad gets no spacing. Two ads use the two-item margin, and more use the larger margin,
        // with three columns above six ads and two otherwise. For example, 2 ads give two columns
        // with ad_item_two_margin, and 8 ads give three columns with ad_item_more_margin.
        if (size > 1) {
            int resId = R.dimen.ad_item_more_margin;
            if (size == 2) {
                resId = R.dimen.ad_item_two_margin;
            }
            if (size > 6) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(3,
                        (int) getResources().getDimension(resId), false));
            } else {
                recyclerView.addItemDecoration(new GridSpacingDecoration(2,
                        (int) getResources().getDimension(resId), false));
            }
        }

        layoutManager = adapter.createLayoutManager(getContext(), size);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Cache size equals the ad count, so every ad view can stay cached instead of being
        // rebound.
        recyclerView.setItemViewCacheSize(size);
    }

    /**
     * Starting boosting
     */
    public void startBoost() {
        // Reached from handleMessage once any ad has loaded; the callback hears of the start
        // before the animation begins.
        if (callback != null) {
            callback.onBoostStarted();
        }
        refreshAdapter();
        boostingView.startBoosting();

        // The finish runnable goes on the same handler, so the timeout or detach clears it along
        // with the messages.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boostingView.finishBoosting(mResultAnimListener);
            }
        }, 3000L);
    }

    /**
     * Refresh the native ad needs to be displayed
     */
    private void refreshAdapter() {
        // With every ad loaded, the list is redrawn before loadAds(true); otherwise loadAds(false)
        // is used. Either way the grid becomes visible.
        if (adapter.allAdsLoaded()) {
            adapter.notifyDataSetChanged();
            adapter.loadAds(true);
        } else {
            adapter.loadAds(false);
        }
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAdStateChanged(LockConfig mode, boolean result) {
        // A true result marks the item fullscreen. A false result on a fullscreen item only clears
        // that mark, while a false result on any other item closes the window and broadcasts the
        // lock action. So true followed by false leaves the window open, and a second false closes
        // it.
        if (result) {
            mode.setFullscreen(true);
        } else {
            if (mode.isFullscreen()) {
                mode.setFullscreen(false);
            } else {
                // Notify close boost view window
                notifyClose();
                // Send broadcast to lock screen
                Intent intent = new Intent();
                intent.setAction("com.totoro.action.lock");
                getContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBtnViewAnimation(View view) {

    }

    /**
     * Randomly moves the memory size up or down by up to half of it, never below 10000.
     */
    private long randomizeDuration(long mem) {
        long value;
        Random rand = new Random();
        // For mem 40000 the value lies in 40000 to 60000 on a 0 roll and in 20000 to 40000
        // otherwise. For mem 12000 the lower branch can reach 6000, which is raised to 10000.
        if (rand.nextInt(2) == 0) {
            value = (long) ((mem + (mem / 2) * Math.random()));
        } else {
            value = (long) ((mem - (mem / 2) * Math.random()));
        }
        return Math.max(value, 10000L);
    }

    /**
     * Runs when finishBoosting's animation ends; after setting the result text it schedules 768,
     * which allows closing one second later.
     */
    private AnimatorListenerAdapter mResultAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (!TextUtils.isEmpty(sizeText)) {
                resultView.setText(getContext().getString(R.string.memory_boost_result_size, sizeText));
            } else {
                resultView.setText(R.string.memory_boost_result_no_size);
            }

            handler.sendEmptyMessageDelayed(768, 1000L);
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(Observable o, Object arg) {
        // Any notification from LockObservable closes the window; other observables are ignored.
        if (o instanceof LockObservable) {
            notifyClose();
        }
    }

    /**
     * Releases an adapter
     */
    public void releaseAdapter() {
        if (adapter != null) {
            // Releasing here only asks the adapter to preload ads; the adapter itself stays
            // referenced.
            adapter.preloadAds();
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Once an ad has loaded, both the pending poll and the 512 timeout are removed, so
                // startBoost runs a single time.
                if (adapter.anyAdLoaded()) {
                    startBoost();
                    handler.removeMessages(256);
                    handler.removeMessages(512);
                } else {
                    handler.sendEmptyMessageDelayed(256, 1000L);
                }
                break;
            case 512:
                // The timeout clears every pending message and runnable first, so no later poll
                // can start a boost after onBoostTimeout.
                handler.removeCallbacksAndMessages(null);
                if (callback != null) {
                    callback.onBoostTimeout();
                }
                releaseAdapter();
                break;
            case 768:
                closeEnabled = true;
                break;
        }
    }

    /**
     * Sets the call back for boost window
     */
    public void setBoostWindowCallBack(BoostWindowCallback boostWindowCallBack) {
        this.callback = boostWindowCallBack;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.boost_window_close_view) {
            notifyClose();
        }
    }

    /**
     * The close view, the back key after closeEnabled, a failed non-fullscreen ad and a
     * LockObservable update all end here. Without a callback, the request does nothing.
     */
    private void notifyClose() {
        if (callback != null) {
            callback.onCloseRequested();
        }
    }

    /**
     * BoostView Callback
     */
    public interface BoostWindowCallback {
        void onBoostStarted();

        void onCloseRequested();

        void onBoostTimeout();
    }
}
