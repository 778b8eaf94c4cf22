/*
 * Hosts the safe browser home screen: a SafeFragment in the content area and a
 * HistoryCleanFragment stacked over it. initData reads the notify and launcher flags, reuses
 * either fragment if it survived recreation, and builds the main presenter with three repositories
 * and the fragment as its view. Pressing back, if the swipe-back handler does not take it, clears
 * web storage and plays a circle animation from the content to the clean fragment; its end
 * triggers the explosion. On destroy after such a clean, a toast appears and a finish event is
 * posted on the bus, and finishing from the launcher path reopens the main screen.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.HistoryCleanFragment;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.circleAnimation.CircleAnimationBuilder;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.tencent.smtt.sdk.WebStorage;

public class SafeActivity extends BaseActivity implements CircleAnimationBuilder.OnFinishedListener {

    private HistoryCleanFragment historyCleanFragment;
    private SafeFragment safeFragment;

    /**
     * When true, the search overlay opens as soon as the screen is shown or the screen is brought
     * back with the flag set.
     */
    private boolean startNotify;

    private boolean launcher = true; //是否是启动页点击进入

    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when starting an activity from a context that
     * is not an Activity, such as a service or the application.
     */
    public static void start(Context context, boolean launcher, boolean startNotify) {
        Intent starter = new Intent(context, SafeActivity.class);
        starter.putExtra("EXTRA_START_NOTIFY", startNotify);
        starter.putExtra("EXTRA_LAUNCHER", launcher);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Analytics events are sent only for launcher entries, before the activity starts.
        if (launcher) {
            Analytics.umeng().onEvent("safe_brower_shortcut_click");
            Analytics.appsFlyer().onEvent("\u70b9\u51fb\u5b89\u5168\u6d4f\u89c8\u5feb\u6377\u65b9\u5f0f");
        }

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance gets new extras here instead of through initData; launcher falls back
        // to true when the extra is missing, the same default as the field.
        super.onNewIntent(intent);

        if (intent != null) {
            startNotify = intent.getBooleanExtra("EXTRA_START_NOTIFY", false);
            launcher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);

            // Only a fragment that already exists is asked to open search; on a fresh start the
            // flag is passed through newInstance instead.
            if (safeFragment != null && startNotify) {
                safeFragment.startSearchAnimation();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_safe_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    @Override
    protected void setupToolbar() {
        //覆盖toolbar功能
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            startNotify = intent.getBooleanExtra("EXTRA_START_NOTIFY", false);

            launcher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        }

        // findFragmentById returns the instance the fragment manager restored after recreation, so
        // each fragment is created and added only when none is there yet.
        historyCleanFragment = (HistoryCleanFragment) getSupportFragmentManager().findFragmentById(R.id.browser_finish_fragment);
        if (historyCleanFragment == null) {
            historyCleanFragment = new HistoryCleanFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), historyCleanFragment, R.id.browser_finish_fragment);
        }

        safeFragment = (SafeFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
        if (safeFragment == null) {
            safeFragment = SafeFragment.newInstance(startNotify);

            FragmentUtils.addFragment(getSupportFragmentManager(), safeFragment, R.id.common_content_layout);
        }

        // The presenter is not kept by this activity; it is constructed with safeFragment as the
        // view it drives.
        new MainPresenterImpl(
                new SearchRepositoryImpl(SafeActivity.this),
                new ConfigRepository(SafeActivity.this),
                new AppLockSettings(this), safeFragment);
    }

    @Override
    public void onBackPressed() {
        // All three conditions must hold: the swipe-back handler did not consume the press, it is
        // not a rapid repeat, and no clean is running. Setting cleaning blocks later presses, and
        // super.onBackPressed is never called, so back alone does not close the screen.
        if (!com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this) && isNotRapidClick() && !cleaning) {
            cleaning = true;

            WebStorage.getInstance().deleteAllData();//清除TBS缓存数据

            initSettings();
        }
    }

    /**
     * Set once by the first accepted back press and never cleared; onDestroy reads it.
     */
    private boolean cleaning;

    @Override
    public void finish() {
        // Entries from the launcher go on to the main screen instead of leaving the user where
        // they came from.
        if (launcher) {
            MainActivity.start(this);
        }

        super.finish();
    }

    public void initSettings() {
        // Animates from the content view to the clean fragment's view, and this activity is
        // registered to hear when it ends.
        CircleAnimationBuilder builder = new CircleAnimationBuilder();
        builder.setActivity(this)
                .setSourceView(findViewById(R.id.common_content_layout))
                .setTargetView(findViewById(R.id.browser_finish_fragment))
                .start();
        builder.setListener(this);
    }

    @Override
    public void onFinished() {
        // Liveness check: isDestroyed exists only from API 17, so older devices fall back to
        // isFinishing; once the activity is gone or the clean fragment is missing, the explosion
        // is skipped.
        boolean finish = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !isDestroyed() : !isFinishing();
        if (!finish || historyCleanFragment == null) {
            return;
        }
        historyCleanFragment.startExplosion();
        Analytics.umeng().onEvent("safe_browser_back");
    }

    @Override
    protected void onDestroy() {
        // The toast and the bus event fire only when the back-press cleaning has run.
        if (cleaning) {
            CustomToast.create().showText(getResources().getString(R.string.browse_data_cleaned));

            BusProvider.getInstance().post("finish_browse_safe_activity");
        }

        // super runs last so the resources and bus are used while the activity is still being torn
        // down.
        super.onDestroy();
    }
}
