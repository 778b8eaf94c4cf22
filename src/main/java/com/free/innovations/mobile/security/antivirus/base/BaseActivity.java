/*
 * Base activity that runs a fixed creation sequence for its subclasses. The order is bus
 * registration, language setup, optional layout, view binding, toolbar, data and status bar tint.
 * Subclasses supply the layout, toolbar and data steps and may override the status bar color. It
 * also holds shared behaviour: analytics session calls in onResume and onPause, recreation when a
 * language refresh event arrives, a 400 ms click guard, a full-screen helper, and one reusable
 * exit dialog whose OK button finishes the activity and sets isExitConfirmed.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.settings.language.LanguageManager;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.ConfiguredDialog;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;

public abstract class BaseActivity extends AppCompatActivity {
    protected LanguageManager settings;
    /**
     * Holds the language-changed flag read at creation, or re-read later by refreshSettings.
     */
    protected boolean isSettingEnabled;
    /**
     * Set to true only by the exit dialog's OK action, after finish() has been requested.
     */
    protected boolean isExitConfirmed;

    //protect from rapid onClick
    private long lastClickTime;

    // whether this activity was the root of its task when created
    private boolean isTaskRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so a language refresh event posted during setup still
        // reaches onEvent; unregistered in onDestroy.
        BusProvider.getInstance().register(this);

        // Runs before setContentView so whatever refreshLocale changes is in effect when the
        // layout is inflated.
        initLanguage();
        // A subclass returning 0 gets no layout here and must set its own content.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        // Binding must follow setContentView so the views exist, and must precede setupToolbar
        // because subclasses use bound views there.
        ButterKnife.bind(this);
        setupToolbar();
        initData();

        if (getStatusBarColor() != 0) {
            setStatusBarColor(getStatusBarColor());
        }

        // Captured once at creation, so finish() later uses the root state the activity started
        // with.
        isTaskRoot = isTaskRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void setupToolbar();

    /**
     * Reads the language-changed flag into isSettingEnabled and then clears it, so only the first
     * activity created after a change sees true.
     */
    private void initLanguage() {
        settings = new LanguageManager(this);
        settings.refreshLocale();
        isSettingEnabled = settings.isLanguageChanged();
        settings.setLanguageChanged(false);
    }

    /**
     * Re-reads the flag without clearing it, unlike initLanguage.
     */
    protected void refreshSettings() {
        isSettingEnabled = settings.isLanguageChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.umeng().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.umeng().onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no bus event is delivered to an activity that is
        // being torn down.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted on the bus; only the language refresh event recreates the
     * activity, and any other string is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "refresh_language_event":
                recreate();
                break;
        }
    }

    protected int getStatusBarColor() {
        return R.color.common_primary_dark_color;
    }

    public void setStatusBarColor(int color) {
        com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, color), 51);
    }

    public void setDrawerStatusBarColor(DrawerLayout drawerLayout, int color) {
        com.jaeger.library.StatusBarUtil.setColorForDrawerLayout(this, drawerLayout, ContextCompat.getColor(this, color), 51);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the toolbar up arrow) closes the activity, but the item is still passed to super,
        // and super's return value is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Synchronized on the activity, so concurrent callers see a consistent lastClickTime.
     */
    public synchronized boolean isNotRapidClick() {
        boolean release = true;
        long timeGap = System.currentTimeMillis();
        // A call is accepted only when more than 400 ms have passed since the last accepted one. A
        // rejected call does not move the window. Example: accepted at 1000, then 1300 gives 300
        // and is rejected, and 1500 gives 500 and is accepted. The first call passes because
        // lastClickTime starts at 0.
        if (timeGap - lastClickTime > 400) {
            lastClickTime = timeGap;
        } else {
            release = false;
        }
        return release;
    }

    @Override
    public void finish() {
        // open the main page when a task root activity that should return to it is finished
        if (isTaskRoot && shouldReturnToMain) {
            MainActivity.start(this);
        }
        super.finish();
    }

    private boolean shouldReturnToMain;

    /**
     * Below KitKat only the status bar is hidden. From KitKat on, the navigation bar is hidden
     * too, and sticky immersive mode lets the bars reappear briefly on a swipe.
     */
    protected void setFullScreenUi() {
        //status bar configuration
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * Created on the first showExitScanDialog and kept, so later calls reshow the same dialog.
     */
    private ConfiguredDialog exitScanDialog;

    public void dismissExitDialog() {
        if (exitScanDialog != null) {
            exitScanDialog.dismiss();
        }
    }

    /**
     * Reshowing the cached dialog returns early, so the show event below is logged only once per
     * activity instance.
     */
    public void showExitScanDialog() {
        if (exitScanDialog != null) {
            exitScanDialog.show(this);
            return;
        }

        Analytics.umeng().onEvent("quit_scan_dialog_show");
        exitScanDialog = DialogFactory.forType(0)
                .setCancelable(false)
                .setTitle(getString(R.string.exit_app_dialog_exit_scan_title))
                .setContent(getString(R.string.exit_app_dialog_exit_scan_text))
                .setOkText(getString(R.string.exit_app_dialog_exit_scan_ok))
                .setCancelText(getString(R.string.exit_app_dialog_exit_scan_cancel))
                .setOnActionListener(new DialogBuilder.CancelCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        dialog.dismiss();
                        finish();

                        // Set after finish() because finish only schedules teardown; lifecycle
                        // callbacks that run afterwards see the flag as true.
                        isExitConfirmed = true;
                    }
                })
                .show(this);
    }
}
