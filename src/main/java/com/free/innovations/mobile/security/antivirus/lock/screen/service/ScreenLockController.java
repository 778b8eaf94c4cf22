/*
 * Builds and removes the full-screen lock overlay. showLock runs only when the overlay is not
 * already shown and the safe-lock preference is on. It inflates the layout, sets a two-page pager
 * with a blank leading page and the main view at index 1, and adds the root view to the window
 * manager. Swiping most of the way to the blank page, or an external call to onUnlockRequested,
 * removes the overlay and clears the view references. The locked flag ties these together, so the
 * overlay is added once and removed once. The class also holds lock-page settings and a config
 * parsed from JSON for other callers.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.service;

import android.app.WallpaperManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.lock.model.LockPageState;
import com.free.innovations.mobile.security.antivirus.lock.screen.pager.PageListAdapter;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.ScreenLockMainView;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.ScreenLockViewPager;
import com.free.innovations.mobile.security.antivirus.lock.util.LockScreenHelper;
import com.free.innovations.mobile.security.antivirus.lock.util.OverlayTypeHelper;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.lock.util.ServiceLauncher;
import com.free.innovations.mobile.security.antivirus.lock.util.WallpaperUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ScreenLockController implements ViewPager.OnPageChangeListener, ScreenLockMainView.MainViewListener {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    private static volatile ScreenLockController instance;

    private View rootView;
    private Context appContext;
    private WindowManager windowManager;
    private LayoutInflater inflater;
    private ScreenLockViewPager viewPager;
    private ScreenLockMainView mainView;
    /**
     * True from showLock until onUnlockRequested removes the overlay. It gates every method that
     * touches mainView.
     */
    private boolean locked;
    private Gson gson;
    /**
     * Stays null until setSettings is called. Without settings, showLock does not reload ads.
     */
    private LockPageState settings;
    private HotWordResponse config;

    private ScreenLockController(Context context) {
        super();
        appContext = context.getApplicationContext();
        gson = new Gson();
        inflater = LayoutInflater.from(appContext);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null. The first
     * caller's context is kept.
     */
    public static ScreenLockController getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenLockController.class) {
                if (instance == null) {
                    instance = new ScreenLockController(context);
                }
            }
        }
        return instance;
    }

    public LockPageState getSettings() {
        return settings;
    }

    public void setSettings(LockPageState settings) {
        this.settings = settings;
    }

    public HotWordResponse getConfig() {
        return config;
    }

    /**
     * Replaces any earlier config. A null string leaves config null, and malformed JSON makes Gson
     * throw JsonSyntaxException.
     */
    public void loadConfig(String json) {
        config = gson.fromJson(json, HotWordResponse.class);
    }

    private void addLockView() {
        LockScreenHelper.prepare(appContext);
        // Inflating with a null parent means the root layout's own layout params are not applied.
        // The window params passed to addView control the size instead.
        rootView = inflater.inflate(R.layout.screen_lock_layout, null);
        View fakeView = inflater.inflate(R.layout.screen_lock_slide_item, null);
        ImageView wallpaperView = (ImageView) rootView.findViewById(R.id.screen_lock_main_bg);
        viewPager = (ScreenLockViewPager) rootView.findViewById(R.id.screen_lock_viewpager);
        List<View> pageViews = new ArrayList<>();
        mainView = (ScreenLockMainView) inflater.inflate(R.layout.screen_lock_main_view, null);
        mainView.setOnLockMainListener(this);
        wallpaperView.setImageBitmap(WallpaperUtil.getWallpaperBitmap(WallpaperManager.getInstance(appContext)));
        // Order matters. The blank page sits at index 0 and the main view at index 1, so starting
        // on page 1 leaves a page to swipe back to for unlocking.
        pageViews.add(fakeView);
        pageViews.add(mainView);

        PageListAdapter adapter = new PageListAdapter();
        adapter.setPages(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        // The listener is attached after setCurrentItem, so the initial page change does not reach
        // onPageScrolled.
        viewPager.addOnPageChangeListener(this);

        windowManager.addView(rootView, OverlayTypeHelper.createLayoutParams(appContext, rootView));
    }

    public void showLock() {
        // Repeated screen-off events while the overlay is already shown do nothing, and no overlay
        // appears while the preference is false.
        if (!locked && PrefsUtils.getBoolean(appContext, "SETTINGS_SAFE_LOCK_KEY", false)) {
            ServiceLauncher.sendStatsEvent(appContext, "SAFE_LOCK_SHOW_LOCK_EVENT");
            // Set before addLockView so that showMainView and hideMainView, which check locked,
            // refresh the newly built main view.
            locked = true;
            addLockView();
            // Refreshes the clock and then the battery once, so the overlay does not wait for the
            // first tick or battery broadcast.
            showMainView();
            hideMainView();
            if (settings != null && settings.isShowLockAds()) {
                mainView.reloadAds();
            }
        }
    }

    @Override
    public void onUnlockRequested() {
        // onPageScrolled can call this many times during one swipe. Clearing locked and rootView
        // makes every call after the first do nothing.
        if (locked && rootView != null) {
            ServiceLauncher.sendStatsEvent(appContext, "SAFE_LOCK_CLOSE_LOCK_EVENT");
            PrefsUtils.putBoolean(appContext, "UNLOCK_FINISHED", true);
            mainView.releaseAds();
            mainView.setOnLockMainListener(null);
            // Detaching the listener stops further scroll callbacks from the removed pager.
            viewPager.removeOnPageChangeListener(this);
            windowManager.removeView(rootView);
            rootView = null;
            mainView = null;
            locked = false;
        }
    }

    @Override
    public void onLockStateChanged(boolean isUnlock) {
        // True enables swiping to unlock, and false blocks paging.
        viewPager.setPagingEnabled(isUnlock);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe from page 1 toward page 0, position is 0 and the offset falls from 1
        // toward 0. For example, an offset of 0.25 means 75% of the blank page is visible, which
        // is enough to trigger unlock.
        if (position == 0 && positionOffset < 0.3) {
            onUnlockRequested();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 2) {
            ServiceLauncher.sendStatsEvent(appContext, "SAFE_LOCK_SLIDE_WEATHER_EVENT");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Does nothing while unlocked, because mainView is null then. While locked it forwards to
     * refreshClock.
     */
    public void showMainView() {
        if (locked) {
            mainView.refreshClock();
        }
    }

    /**
     * Guarded by locked for the same reason. It forwards to refreshBattery.
     */
    public void hideMainView() {
        if (locked) {
            mainView.refreshBattery();
        }
    }
}
