/*
 * Drives a lock-screen view that shows a clock, battery, RAM and storage gauges, a pull curtain,
 * and a recycler list of native and banner ad items with an optional function card.
 * onFinishInflate reads settings from ScreenLockController, binds the child views, builds the ad
 * item models and adapter, and fills the RAM and storage gauges. The host then calls refreshClock,
 * refreshBattery and reloadAds while the view is in use, and releaseAds when done. Tapping a gauge
 * attaches a ScreenLockShowAdView overlay, and closing it removes the overlay and lowers the shown
 * RAM value. Swipes, mask taps and delayed MainHandler messages drive the curtain, and unlock or
 * lock-state changes go out through MainViewListener.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.lock.R;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockPageState;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;
import com.free.innovations.mobile.security.antivirus.lock.hotword.view.CurtainView;
import com.free.innovations.mobile.security.antivirus.lock.recycler.MarginItemDecoration;
import com.free.innovations.mobile.security.antivirus.lock.adapter.AdListAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.BannerAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.BaseNativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.WeightedKeyword;
import com.free.innovations.mobile.security.antivirus.lock.screen.service.ScreenLockController;
import com.free.innovations.mobile.security.antivirus.lock.screen.view.progressbar.RoundCornerProgressBar;
import com.free.innovations.mobile.security.antivirus.lock.util.AnimUtil;
import com.free.innovations.mobile.security.antivirus.lock.util.BaseHandler;
import com.free.innovations.mobile.security.antivirus.lock.util.ClickThrottle;
import com.free.innovations.mobile.security.antivirus.lock.util.LockDateFormatter;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.lock.util.ServiceLauncher;
import com.free.innovations.mobile.security.antivirus.lock.util.StorageUtils;
import com.free.innovations.mobile.security.antivirus.lock.ads.BannerAdController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 屏幕锁－时间和管理界面.
 */

public class ScreenLockMainView extends RelativeLayout implements View.OnClickListener, BannerAdAdapter.AdReadyListener, BaseNativeAdAdapter.NativeAdItemListener, CurtainView.HotWordListener, CurtainView.ScrollListener, ScreenLockShowAdView.OnScreenLockShowAdListener {

    /**
     * colorDanger marks RAM or storage at 70 percent or more, or battery at 20 percent or less;
     * colorSafe is used otherwise.
     */
    private static final int colorDanger = Color.parseColor("#ff425b"), colorSafe = Color.parseColor("#5be4c2");

    private Context context;
    private MainViewListener listener;
    private TextView dateClockText, monthDayText;
    private RoundCornerProgressBar ramProgress, chargeProgress, storageProgress;
    private ScreenLockShowAdView adView;
    /**
     * True while a ScreenLockShowAdView overlay is attached; onClick inflates no further overlay
     * until onCloseClicked or onHotWordClick clears it.
     */
    private boolean adShowing;
    /**
     * Y positions saved at ACTION_DOWN and ACTION_UP in onTouchEvent; a difference beyond 50
     * pixels either way toggles the curtain.
     */
    private int downY = 0;
    private int upY;

    /**
     * Shown RAM percent kept as text and parsed back with Integer.parseInt in onClick and
     * refreshRamPercent, so it must always hold a decimal integer.
     */
    private String memoryPercent;

    private LayoutInflater inflater;
    /**
     * ramClicked is set by a RAM gauge tap and cleared by refreshRamPercent; clickCount counts RAM
     * taps since refreshMemoryAndStorage and selects how much the shown value drops.
     */
    private boolean ramClicked;
    private int clickCount;

    private LockPageState lockConfig;
    /**
     * Created during field initialisation and bound to this view; releaseAds drops its pending
     * messages.
     */
    private MainHandler handler = new MainHandler(this);

    private TextView ramText;
    private TextView chargeText;
    private TextView storageText;
    private TextView batteryText;
    /**
     * 是否键盘显示.
     */
    private boolean keyboardShown;
    /**
     * Milliseconds to wait before a curtain message: 1000 when the keyboard is up, else 0, set by
     * updateHideDelay just before each post.
     */
    private int hideDelay = 0;
    private CurtainView curtain;
    private RelativeLayout maskLayout;
    private RecyclerView recycler;
    private HeaderFooterAdapter adapter;
    private AdListAdapter adAdapter;
    /**
     * One LockConfig per native ad entry and one LockStyle per banner entry, each tagged with its
     * list index; both lists are shared with AdListAdapter.
     */
    private List<LockConfig> adItems = new ArrayList<>();
    private List<LockStyle> functionItems = new ArrayList<>();
    private View emptyItemView;
    /**
     * Inflated with the recycler as parent but not attached, so HeaderFooterAdapter can add them
     * as header or footer rows.
     */
    private View topFunctionView, bottomFunctionView;

    public ScreenLockMainView(Context context) {
        this(context, null);
    }

    public ScreenLockMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenLockMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A drop in height is taken to mean the soft keyboard opened; equal or larger height means
        // it is hidden. For example, 1920 to 1200 sets true.
        keyboardShown = h < oldh;
    }

    public void setOnLockMainListener(MainViewListener onLockMainListener) {
        this.listener = onLockMainListener;
    }

    /**
     * 打开拉环.
     */
    private void openCurtain() {
        if (null != curtain) {
            curtain.togglePendant();
        }
    }

    /**
     * 关闭拉环.
     */
    private void closeCurtain() {
        if (null != curtain) {
            curtain.spinRope();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The steps run in a fixed order: settings load before the curtain and ad lists use them,
        // views are found before refreshMemoryAndStorage writes to them, and the header and footer
        // views are inflated before initAdItems adds them.
        lockConfig = ScreenLockController.getInstance(context).getSettings();
        setClickable(false);
        adShowing = false;
        inflater = LayoutInflater.from(context);

        curtain = findViewById(R.id.cur_layout);
        curtain.updateData(lockConfig, ScreenLockController.getInstance(context).getConfig());
        curtain.setOnScroller(this);

        maskLayout = findViewById(R.id.rl_mask);
        maskLayout.setOnClickListener(this);

        curtain.setOnHotWordListener(this);

        dateClockText = findViewById(R.id.screen_lock_date_clock_text);
        monthDayText = findViewById(R.id.screen_lock_date_month_of_day_text);

        ramProgress = findViewById(R.id.screen_lock_ram_progress);
        chargeProgress = findViewById(R.id.screen_lock_charge_progress);
        storageProgress = findViewById(R.id.screen_lock_storage_progress);

        ramText = findViewById(R.id.screen_lock_ram_textview);
        chargeText = findViewById(R.id.screen_lock_charge_textview);
        storageText = findViewById(R.id.screen_lock_storage_textview);

        batteryText = findViewById(R.id.screen_lock_battery_text);
        //广告栏
        recycler = findViewById(R.id.screen_lock_item_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        emptyItemView = inflater.inflate(R.layout.screen_lock_main_empty_item, recycler, false);
        //功能栏
        topFunctionView = inflater.inflate(R.layout.screen_lock_function_top_item, recycler, false);
        bottomFunctionView = inflater.inflate(R.layout.screen_lock_function_bottom_item, recycler, false);

        findViewById(R.id.screen_lock_ram_click_view).setOnClickListener(this);
        findViewById(R.id.screen_lock_charge_click_view).setOnClickListener(this);
        findViewById(R.id.screen_lock_storage_click_view).setOnClickListener(this);

        initAdItems();

        refreshMemoryAndStorage();
    }

    private void initAdItems() {
        List<AdItem> adItemList = lockConfig.getAdConfigModel().getAdItems();
        // Each native ad entry becomes a LockConfig holding its index and a NativeController for
        // its ad id. It is active only when WeightedKeyword.rollClick for its click weight yields
        // the keyword TYPE_AD_CLICK. This happens once per inflate, so the flag stays fixed for
        // the life of the view.
        for (int i = 0, len = adItemList.size(); i < len; i++) {
            adItems.add(new LockConfig()
                            .setTimeout(i)
                            .setActive(TextUtils.equals(WeightedKeyword.rollClick(adItemList.get(i).getClickWeight()).getKeyword(), "TYPE_AD_CLICK"))
                            .setSource(NativeController.create(context, adItemList.get(i).getAdId()))
            );
        }

        List<AdItem> bannerItemList = lockConfig.getAdConfigBannerModel().getAdItems();
        for (int i = 0, len = bannerItemList.size(); i < len; i++) {
            functionItems.add(new LockStyle()
                            .setLevel(i)
                            .setTheme(BannerAdController.create(context, bannerItemList.get(i).getAdId()))
            );
        }

        // The function card shows only when the settings enable it and the function type is
        // nonzero.
        boolean showFunction = lockConfig.isShowFunction() && lockConfig.getFunctionType() != 0;

        // The stored flag picks the placement, and each show method writes the opposite value, so
        // placement alternates across inflates. With no stored value it reads false, giving bottom
        // and storing true, so the next inflate goes to the top and stores false again.
        boolean topOrBottom = PrefsUtils.getBoolean(context, "function_show_top_or_bottom", false);

        adAdapter = new AdListAdapter(getContext(), adItems, functionItems, this, this);
        adapter = new HeaderFooterAdapter<>(adAdapter);

        //广告功能区域
        if (showFunction) {
            if (topOrBottom) {
                // The empty row goes in first, so the top card sits below a spacer header.
                adapter.addHeaderView(emptyItemView);
                adapter.addHeaderView(topFunctionView);
                showTopFunction();
            } else {
                adapter.addFooterView(bottomFunctionView);
                showBottomFunction();
            }
        }

        recycler.setItemAnimator(new DefaultItemAnimator());
        // Only the bottom margin is set, spacing the rows apart vertically.
        recycler.addItemDecoration(new MarginItemDecoration(0, 0, 0, (int) getResources().getDimension(R.dimen.ad_item_more_margin)));
        recycler.setAdapter(adapter);
    }

    private void refreshMemoryAndStorage() {

        // The typeface is loaded from assets on every call and applied only to the clock text.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "HeeboThin.ttf");//根据路径得到Typeface
        dateClockText.setTypeface(tf);
        memoryPercent = String.valueOf(ScreenLockController.getInstance(context).getSettings().getMemoryPercent());
        ramText.setText(context.getString(R.string.lock_circle_item_percent, memoryPercent));
        // The value from settings is parsed and coloured by the 70 percent threshold; for example
        // 68 is safe and 70 is danger.
        int memory_percent = Integer.parseInt(memoryPercent);
        ramProgress.setProgress(memory_percent);
        int memory_color = memory_percent < 70 ? colorSafe : colorDanger;
        ramProgress.setProgressColor(memory_color);

        // Resetting the tap state means the next RAM tap counts as the first, which uses the
        // larger drop range in refreshRamPercent.
        ramClicked = false;
        clickCount = 0;

        String storagePercent = StorageUtils.getUsedPercent();
        int storage_percent = Integer.parseInt(storagePercent);
        storageProgress.setProgress(storage_percent);
        int strg_color = storage_percent < 70 ? colorSafe : colorDanger;
        storageProgress.setProgressColor(strg_color);
        storageText.setText(context.getString(R.string.lock_circle_item_percent, storagePercent));
    }

    @Override
    public void onAdStateChanged(LockConfig adItem, boolean clicked) {
        if (clicked) {
            adItem.setFullscreen(true);
        } else {
            if (adItem.isFullscreen()) {
                adItem.setFullscreen(false);
                return;
            }
            if (listener != null) {
                listener.onUnlockRequested();
            }
        }
        ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_MAIN_AD_EVENT");
    }

    @Override
    public void onBtnViewAnimation(View view) {
    }

    @Override
    public void onAdReady(LockStyle lockStyle) {
        if (listener != null) {
            listener.onUnlockRequested();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void releaseAds() {
        // Pending curtain messages are removed first, so no delayed toggle runs after release;
        // then each native and banner controller is destroyed.
        handler.removeCallbacksAndMessages(null);
        for (LockConfig item : adItems) {
            item.getSource().destroy();
        }
        for (LockStyle item : functionItems) {
            item.getTheme().destroy();
        }
    }

    //功能项
    private void showTopFunction() {
        // Sends a show event, fills the card's title and style, and makes a card tap request
        // unlock. It stores false so the next inflate places the card at the bottom.
        int functionType = lockConfig.getFunctionType();
        CharSequence functionTitle = lockConfig.getFunctionData();
        ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_SHOW_FUNCTION_TOP_EVENT");
        topFunctionView.setVisibility(VISIBLE);
        TextView titleTv = topFunctionView.findViewById(R.id.screen_locker_function_title_top_tv);
        titleTv.setText(functionTitle);

        FrameLayout frameLayout = topFunctionView.findViewById(R.id.screen_locker_function_left_top_layout);
        ImageView img = topFunctionView.findViewById(R.id.screen_locker_function_item_top_img);
        applyFunctionStyle(functionType, frameLayout, img);
        CardView topLayout = topFunctionView.findViewById(R.id.screen_locker_function_top_layout);
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_FUNCTION_TOP_EVENT");
                if (listener != null) {
                    listener.onUnlockRequested();
                }
            }
        });
        PrefsUtils.putBoolean(context, "function_show_top_or_bottom", false);
    }

    private void showBottomFunction() {
        // Bottom twin of showTopFunction that stores true, so the next inflate places the card at
        // the top.
        int functionType = lockConfig.getFunctionType();
        CharSequence functionTitle = lockConfig.getFunctionData();
        ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_SHOW_FUNCTION_BOTTOM_EVENT");
        bottomFunctionView.setVisibility(VISIBLE);
        TextView titleTv = bottomFunctionView.findViewById(R.id.screen_locker_function_title_bottom_tv);
        titleTv.setText(functionTitle);

        FrameLayout frameLayout = bottomFunctionView.findViewById(R.id.screen_locker_function_left_bottom_layout);
        ImageView img = bottomFunctionView.findViewById(R.id.screen_locker_function_item_bottom_img);
        applyFunctionStyle(functionType, frameLayout, img);

        CardView bottomLayout = bottomFunctionView.findViewById(R.id.screen_locker_function_bottom_layout);
        bottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_FUNCTION_BOTTOM_EVENT");
                if (listener != null) {
                    listener.onUnlockRequested();
                }
            }
        });
        PrefsUtils.putBoolean(context, "function_show_top_or_bottom", true);
    }

    private void applyFunctionStyle(int functionType, FrameLayout frameLayout, ImageView img) {
        // Types 10, 20, 30 and 40 select the protection, CPU, battery and clean colour and icon;
        // any other value leaves the layout's defaults.
        if (functionType == 10) {
            frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_item_protection_bg));
            img.setImageResource(R.mipmap.screen_locker_protect);
        } else if (functionType == 20) {
            frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_item_cpu_bg));
            img.setImageResource(R.mipmap.screen_locker_cpu);
        } else if (functionType == 30) {
            frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_item_battery_bg));
            img.setImageResource(R.mipmap.screen_locker_battery);
        } else if (functionType == 40) {
            frameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screen_item_clean_bg));
            img.setImageResource(R.mipmap.screen_locker_clean);
        }
    }

    /**
     * 获取时间并显示.
     */
    public void refreshClock() {
        // Formatting comes from LockDateFormatter; the time uses the current wall-clock millis, so
        // the host must call this again to advance the clock.
        monthDayText.setText(LockDateFormatter.formatDate(context));
        dateClockText.setText(LockDateFormatter.formatTime(context, System.currentTimeMillis()));
    }

    /**
     * 显示电池电量
     */
    public void refreshBattery() {
        // Level and charging state come from preferences with defaults 0 and false, so before any
        // value is stored the gauge reads 0 percent in danger colour. Above 20 is safe, so 21 is
        // safe and 20 is danger.
        int percentage = PrefsUtils.getInt(context, "BATTERY_LEVEL", 0);
        boolean isCharging = PrefsUtils.getBoolean(context, "BATTERY_CHARGE", false);
        String status = isCharging ? context.getString(R.string.screenlock_charging_text) : context.getString(R.string.screenlock_battery_text);
        batteryText.setText(status);
        chargeProgress.setProgress(percentage);
        int percent_color = percentage > 20 ? colorSafe : colorDanger;
        chargeProgress.setProgressColor(percent_color);
        chargeText.setText(context.getString(R.string.lock_circle_item_percent, String.valueOf(percentage)));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A mask tap always starts hiding. A gauge tap acts only if ClickThrottle allows it, no
        // overlay is showing, and onFinishInflate has set the inflater.
        if (id == R.id.rl_mask) {
            //开始关闭动画;
            hideLockScreen();
        } else if (ClickThrottle.isClickAllowed() && !adShowing && inflater != null) {
            // Each tap inflates a fresh overlay without attaching it; it is attached below with
            // addView.
            adView = (ScreenLockShowAdView) inflater.inflate(R.layout.screen_lock_show_ad_view, this, false);
            if (id == R.id.screen_lock_ram_click_view) {

                // The RAM overlay gets the running tap count and the current shown percent, which
                // refreshRamPercent later lowers.
                ramClicked = true;
                clickCount += 1;
                adView.setClickRamView(true);
                adView.setClickRamTimes(clickCount);
                adView.setMemoryPercent(Integer.parseInt(memoryPercent));
                ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_RAM_EVENT");

            } else if (id == R.id.screen_lock_charge_click_view) {
                ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_BATTERY_EVENT");
                adView.setClickRamView(false);
            } else if (id == R.id.screen_lock_storage_click_view) {
                ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_CLICK_STORAGE_EVENT");
                adView.setClickRamView(false);
            }
            // After inflation adView is set, so every tap reaching here attaches the overlay and
            // tells the listener the lock UI is no longer shown.
            if (null != adView) {
                adShowing = true;
                addView(adView);
                adView.setOnScreenLockShowAdListener(ScreenLockMainView.this);
                adView.show();
                if (listener != null) {
                    listener.onLockStateChanged(false);
                }
            }
        }
    }

    public void reloadAds() {
        loadAdItems();
    }

    private void loadAdItems() {
        // The layout depends on how many ad items there are: zero or one uses the single layout,
        // two the two-item layout, three to six the more layout, and seven or more the than_more
        // layout. For example, 4 items uses more.
        int layout;
        if (adItems.size() > 2) {
            layout = adItems.size() > 6 ? R.layout.screen_lock_main_ad_item_than_more : R.layout.screen_lock_main_ad_item_more;
        } else if (adItems.size() == 2) {
            layout = R.layout.screen_lock_main_ad_item_two;
        } else {
            layout = R.layout.screen_lock_main_ad_item_one;
        }
        for (final LockConfig item : adItems) {
            item.setHeight(layout);
            // Load success and failure both set the locked flag, so an item is marked finished
            // either way; clicks are ignored here.
            item.getSource().load(new NativeController.NativeListener() {
                @Override
                public void onLoaded() {
                    item.setLocked(true);
                }

                @Override
                public void onFailed(String error) {
                    item.setLocked(true);
                }

                @Override
                public void onClicked() {

                }
            });
        }

        for (final LockStyle item : functionItems) {
            // Banners also set the active flag on both success and failure, so a failed banner is
            // marked the same as a loaded one.
            item.getTheme().load(new BannerAdController.BannerListener() {
                @Override
                public void onLoaded(View view) {
                    item.setActive(true);
                }

                @Override
                public void onFailed(String error) {
                    item.setActive(true);
                }

                @Override
                public void onOpened() {

                }

                @Override
                public void onClosed() {

                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event so ACTION_UP is delivered. For example, down at 300
        // and up at 420 gives 120, which is over 50, so a closed curtain opens; up at 200 gives
        // -100, which closes an open one.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = (int) event.getY();
                if (upY - downY > 50 && !curtain.isOpen()) {
                    curtain.togglePendant();
                }
                if (upY - downY < -50 && curtain.isOpen()) {
                    curtain.togglePendant();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCloseClicked() {
        // Runs only while an overlay is attached. It detaches the overlay, reports the lock UI
        // shown again, then applies the RAM drop.
        if (adShowing && adView != null) {
            adShowing = false;
            removeView(adView);

            if (listener != null) {
                listener.onLockStateChanged(true);
            }
            refreshRamPercent();
        }
    }

    public void refreshRamPercent() {
        // Runs only after a RAM tap with a shown value above 50. The first tap subtracts 5 to 7
        // and the second 3 to 4; later taps subtract 0. For example, 82 after one tap becomes 75
        // to 77 and is recoloured by the 70 threshold.
        Random r = new Random();
        //刷新内存百分比数值
        int memory_percent = Integer.parseInt(memoryPercent);
        if (ramClicked && memory_percent > 50) {
            int subtractor = 0;
            if (clickCount == 1) {
                subtractor = r.nextInt(3) + 5;
            } else if (clickCount == 2) {
                subtractor = r.nextInt(2) + 3;
            }
            memoryPercent = String.valueOf(memory_percent - subtractor);

            ramText.setText(context.getString(R.string.lock_circle_item_percent, memoryPercent));
            int mem_percent = Integer.parseInt(memoryPercent);

            ramProgress.setProgress(mem_percent);
            int memory_color = mem_percent < 70 ? colorSafe : colorDanger;
            ramProgress.setProgressColor(memory_color);
        }
        ramClicked = false;
    }

    @Override
    public void onHotWordClick() {
        // Clears the overlay flag without removing an attached overlay view, then requests unlock.
        adShowing = false;
        if (listener != null) {
            listener.onUnlockRequested();
        }
    }

    @Override
    public void onScrollStateChanged(boolean open) {
        // Opening fades the mask in so it catches taps for onClick; closing fades it out and posts
        // a message after the keyboard-based delay.
        if (open) {
            AnimUtil.fadeIn(maskLayout, 0f, 1f, View.VISIBLE);
        } else {
            AnimUtil.fadeOut(maskLayout, 1f, 0f, View.INVISIBLE);
            updateHideDelay();
            // 消息1没有对应的处理
            handler.sendEmptyMessageDelayed(1, hideDelay);
        }
    }

    public void hideLockScreen() {
        //判断当前键盘状态；
        updateHideDelay();
        hideSoftKeyboard();
        handler.sendEmptyMessageDelayed(MainHandler.HIDE_CURTAIN, hideDelay);
    }

    /**
     * 隐藏键盘.
     */
    private void hideSoftKeyboard() {
        InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(getWindowToken(), 0);
    }


    private void updateHideDelay() {
        if (keyboardShown) {
            hideDelay = 1000;
        } else {
            hideDelay = 0;
        }
    }

    /**
     * onUnlockRequested comes from ad, banner, function card and hot-word taps; onLockStateChanged
     * gets false when an overlay opens and true when it closes.
     */
    public interface MainViewListener {
        void onUnlockRequested();

        void onLockStateChanged(boolean showing);
    }

    /**
     * Receives the view through BaseHandler's object. HIDE_CURTAIN calls openCurtain, which
     * toggles the pendant, and SHOW_CURTAIN calls closeCurtain, which spins the rope; other codes,
     * including 1, do nothing.
     */
    public static class MainHandler extends BaseHandler {

        static final int HIDE_CURTAIN = 2;
        static final int SHOW_CURTAIN = 3;

        public MainHandler(Object object) {
            super(object);
        }

        @Override
        protected void handleMessage(Object object, Message msg) {
            ScreenLockMainView screenLockLayout = (ScreenLockMainView) object;
            switch (msg.what) {

                case HIDE_CURTAIN:
                    screenLockLayout.openCurtain();
                    break;
                case SHOW_CURTAIN:
                    screenLockLayout.closeCurtain();
                    break;
                default:
                    break;
            }
        }

    }
}
