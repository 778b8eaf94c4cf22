/*
 * Splash screen that builds a SplashPresenter in initData, which hands itself back through
 * setPresenter and then drives this view through the SplashContract.View callbacks: starting the
 * entry animations, opening the main screen or settings, launching the smart lock guide or
 * notification settings, and showing an ad. The presenter is started on resume, stopped on pause
 * and released on destroy, along with the preparing view and any slide-in animators. Three rows
 * start one screen height down and slide up to 0 with staggered delays once the preparing view's
 * animation ends. onEvent finishes the activity on ACTIVITY_FINISH_EVENT.
 */
package com.free.innovations.mobile.security.antivirus.startup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.browser.main.BrowserActivity;
import com.free.innovations.mobile.security.antivirus.lock.util.LockScreenHelper;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.service.FloatWindowService;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.startup.view.SplashAdView;
import com.free.innovations.mobile.security.antivirus.startup.view.SplashView;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyPlaceholder;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.ui.style.ScreenStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

/**
 * 开屏欢迎页面
 */
public final class StartupActivity extends BaseActivity implements SplashContract.View, SplashAdView.OnAdLoadListener {

    /**
     * Filled by StartupActivity_ViewBinding and set back to null by its unbind, so these views are
     * only usable while bound.
     */
    @BindView(R.id.splash_contain_rl)
    LinearLayout mSplashContain;
    @BindView(R.id.splash_hidden_tv)
    TextView mHiddenTv;
    @BindView(R.id.splash_scan_tv)
    TextView mScanTv;
    @BindView(R.id.ly_splash_privacy)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_privacy_content)
    TextView mPrivacyContent;
    @BindView(R.id.splash_root_rl)
    ConstraintLayout mSplashRootRl;
    @BindView(R.id.splash_preparing_layout)
    SplashView mPreparingView;
    @BindView(R.id.splash_ad_layout)
    SplashAdView mAdView;
    @BindView(R.id.splash_battery_layout)
    RelativeLayout mBatteryLayout;

    /**
     * Background choices for the ad placeholder; the random pick needs at least one entry, so
     * showAdPlaceholder depends on initData having added one.
     */
    private List<Integer> backgroundResIds = new ArrayList<>();

    /**
     * Set through setPresenter while SplashPresenter is constructed in initData; onResume and the
     * click handlers call it without a null check.
     */
    private SplashContract.Presenter presenter;

    /**
     * 动画
     */
    private ObjectAnimator hiddenTextAnimator;
    private ObjectAnimator scanTextAnimator;
    private ObjectAnimator privacyAnimator;

    /**
     * Full display height in pixels, used as the off-screen start Y for the slide-in rows.
     */
    private int screenHeight;

    /**
     * Read by onBackPressed; clickClose sets it to false.
     */
    private boolean closeEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LockScreenHelper.isLocked(this)) {
            setFullScreenUi();
        }
        ScreenStyle.apply(this, 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void setupToolbar() {

    }

    @Override
    protected void initData() {

        // the presenter registers itself through setPresenter
        new SplashPresenter(
                new NotifyHelper(this),
                new AppSettingsImpl(this),
                new SettingsStore(this),
                new ConfigRepository(this),
                new AdPageManagerImpl(this),
                this);

        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Height of the default display, so setting a view's Y to this value puts its top at or
        // below the bottom edge.
        screenHeight = metrics.heightPixels;
        // Underline and antialiasing are set on the paint itself, which styles the whole privacy
        // text without a span.
        mPrivacyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPrivacyContent.getPaint().setAntiAlias(true);
        // 下移不可见
        mHiddenTv.setY(screenHeight);
        mScanTv.setY(screenHeight);
        mLinearLayout.setY(screenHeight);
        backgroundResIds.add(R.mipmap.splash_bg);
        // The battery layout starts invisible, transparent and GONE; clickClose fades it from 1 to
        // 0 and sets it to GONE again.
        mBatteryLayout.setAlpha(0.f);
        mBatteryLayout.setBackgroundResource(android.R.color.transparent);
        mBatteryLayout.setVisibility(View.GONE);
        // The ad view starts fully transparent; showAdAnimated fades it to 1 over 200 ms.
        mAdView.setAlpha(0.f);
        mAdView.setOnAdLoadListener(this);

    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on presenter having been set during initData.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored.
        switch (event) {
            case "ACTIVITY_FINISH_EVENT":
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 打开主页面
     */
    @Override
    public void openMainScreen() {
        // Passes EXTRA_LAUNCHER=true to MainActivity; the zero transitions switch screens with no
        // animation, and finish takes the splash off the back stack.
        startActivity(new Intent(this, MainActivity.class).putExtra("EXTRA_LAUNCHER", true));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void initSettings() {
        // Same hand-off as openMainScreen, but through MainActivity.startWithFirstFlag instead of
        // an explicit intent.
        MainActivity.startWithFirstFlag(this);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPreparingView.release();
        // showAdAnimated also calls presenter.release, so on the ad path release runs twice over
        // the activity's life.
        presenter.release();
        // Each animator stays null until the preparing view's end callback creates it;
        // cancelAnimator skips nulls.
        cancelAnimator(scanTextAnimator);
        cancelAnimator(privacyAnimator);
        cancelAnimator(hiddenTextAnimator);
    }

    private void cancelAnimator(ObjectAnimator scanTextAnimator) {
        if (scanTextAnimator != null) {
            // Listeners are removed first, so neither cancel nor end runs callbacks against a
            // destroyed activity.
            scanTextAnimator.removeAllListeners();
            scanTextAnimator.cancel();
            scanTextAnimator.end();
        }
    }

    /**
     * 启动动画
     */
    @Override
    public void startSplashAnimations() {
        //启动发射进场
        mPreparingView.startPreparing();
        //手机动画结束回调，开启扫描和隐私声明动画
        mPreparingView.setOnAnimatorEndListener(new SplashView.OnAnimatorEndListener() {
            @Override
            public void onAnimatorEnd() {
                // Each row slides from screenHeight to 0 over 900 ms; start delays of 0, 150 and
                // 300 ms stagger the hidden text, the scan text and the privacy row. Overshoot
                // tension 0.5 lets each row pass 0 slightly and then settle back.
                hiddenTextAnimator = AnimationUtils.translateY(mHiddenTv, screenHeight, 0, 900);
                hiddenTextAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                hiddenTextAnimator.start();

                scanTextAnimator = AnimationUtils.translateY(mScanTv, screenHeight, 0, 900);
                scanTextAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                scanTextAnimator.setStartDelay(150);
                scanTextAnimator.start();

                privacyAnimator = AnimationUtils.translateY(mLinearLayout, screenHeight, 0, 900);
                privacyAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                privacyAnimator.setStartDelay(300);
                privacyAnimator.start();
            }
        });
        // The end listener is attached before finishPreparing, so the callback is in place when
        // the preparing animation finishes.
        mPreparingView.finishPreparing();
    }

    @OnClick(R.id.full_close_img)
    public void clickClose() {
        // Cleared first, so a back press during the fade takes the default back behaviour.
        closeEnabled = false;

        // Fades over 200 ms from 1 to 0; GONE is set only at the end, so the layout does not
        // disappear mid-fade.
        ObjectAnimator objectAnimator = AnimationUtils.createAlphaAnimator(mBatteryLayout, 1.f, 0.f, 200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBatteryLayout.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();

        //手机动画结束回调，开启扫描和隐私声明动画
        mPreparingView.setOnAnimatorEndListener(new SplashView.OnAnimatorEndListener() {
            @Override
            public void onAnimatorEnd() {
                hiddenTextAnimator = AnimationUtils.translateY(mHiddenTv, screenHeight, 0, 900);
                hiddenTextAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                hiddenTextAnimator.start();

                scanTextAnimator = AnimationUtils.translateY(mScanTv, screenHeight, 0, 900);
                scanTextAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                scanTextAnimator.setStartDelay(150);
                scanTextAnimator.start();

                privacyAnimator = AnimationUtils.translateY(mLinearLayout, screenHeight, 0, 900);
                privacyAnimator.setInterpolator(new OvershootInterpolator(0.5f));
                privacyAnimator.setStartDelay(300);
                privacyAnimator.start();
            }
        });
        mPreparingView.finishPreparing();
    }

    @OnClick(R.id.full_open_btn)
    public void clickOpen() {
        // Writes the setting through the presenter, then runs the same close path as the close
        // button.
        presenter.setSmartLockEnabled(true);
        clickClose();
    }

    @Override
    public void showAdPlaceholder() {
        // Hides the splash content, the preparing view and the battery layout before the ad area
        // takes over.
        mSplashContain.setVisibility(View.GONE);
        mPreparingView.setVisibility(View.GONE);
        mBatteryLayout.setVisibility(View.GONE);
        mSplashRootRl.setBackgroundResource(backgroundResIds.get(new Random().nextInt(backgroundResIds.size())));
        // Whether the ad shows is the presenter's decision, passed straight to SplashAdView.
        mAdView.showAd(presenter.shouldShowAd());
    }

    @Override
    public void openSmartLockGuide() {
        Analytics.umeng().onEvent("splash_smart_lock_guide_show");
        // Only launches the guide; this splash stays open behind it.
        StartFullActivity.start(this);
    }

    @Override
    public void openNotifySetting() {
        Analytics.umeng().onEvent("notify_manager_dialog_show");
        Analytics.appsFlyer().onEvent("消息通知开屏弹窗展示");
        NotifySettingActivity.start(this, true);
    }

    @OnClick(R.id.splash_scan_tv)
    public void firstStart() {
        Analytics.appsFlyer().onEvent("开启应用后直接进行一键扫描");
        Analytics.umeng().onEvent("splash_scan_click");
        // Order matters: analytics, the presenter is notified, NotifyPlaceholder is posted, then
        // initSettings calls finish. finish only schedules destruction, so the float window check
        // below still runs with the presenter available.
        presenter.onScanClicked();

        BusProvider.getInstance().post(new NotifyPlaceholder());
        initSettings();
        if (presenter.isFloatWindowEnabled()) {
            // When the presenter reports the float window as enabled, the flag is written true
            // again and FloatWindowService is started with this activity as context.
            presenter.setFloatWindowEnabled(true);
            FloatWindowService.startFloatWindow(this);
        }
    }

    @OnClick(R.id.ly_splash_privacy)
    public void privacyContent() {
        // Opens the privacy policy in the in-app browser, with the localized settings string as
        // title.
        BrowserActivity.start(StartupActivity.this, getString(R.string.settings_privacy_policy),
                "http://www.privacy-policy.example/privacy_policy?app=Kaspersky");
    }

    /**
     * 展示广告
     */
    @Override
    public void showAdAnimated() {
        // The presenter is released before the fade-in, so it stops driving the splash once the ad
        // is shown.
        presenter.release();
        ObjectAnimator alphaAnimator = AnimationUtils.createAlphaAnimator(mAdView, 0.f, 1.f, 200);
        alphaAnimator.start();
        mSplashRootRl.setBackgroundResource(R.mipmap.splash_ad_bg);
    }

    @Override
    public void onAdLoadTimeout() {
        // Passes 0 to the presenter when the ad view reports a load timeout.
        presenter.setAdLoadTimeout(0);
    }

    @Override
    public void onBackPressed() {
        if (closeEnabled) {
            clickClose();
        } else {
            super.onBackPressed();
        }
    }

}
