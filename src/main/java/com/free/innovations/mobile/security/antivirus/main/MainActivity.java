/*
 * Hosts the main screen: one fragment placed in the common content layout, wired to a
 * MainPresenter built from many data sources. The static launchers can set a first-run extra,
 * which initData reads to open ScanActivity once. A counter shared by onEvent and onResume limits
 * how often the user is sent to the default-browser settings with a toast. onNewIntent resets that
 * counter when the launcher extra is set. finish tells the fragment to refresh its scan state and
 * clears its presenter flag before the activity closes.
 */
package com.free.innovations.mobile.security.antivirus.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.endpage.source.TrayStatusStore;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;
import com.free.innovations.mobile.security.antivirus.util.DefaultBrowserUtils;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 程序主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Read from the "EXTRA_LAUNCHER" extra in both initData and onNewIntent; onResume uses it to
     * decide whether to prompt for default-browser settings.
     */
    private boolean launchedFromLauncher;   // 是否从Launcher的Activity启动
    /**
     * Counts trips to the default-browser settings; it is raised by the dialog's OK callback in
     * onEvent and by onResume, and onResume compares it against 1 and 2.
     */
    private int dialogShowCount;
    /**
     * Stays null until initFragmentAndPresenter runs, which is why onNewIntent and finish check it
     * before use.
     */
    private MainNewFragment mainFragment;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, because Android requires a
     * new task when starting an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Same as start, but sets EXTRA_FIRST so that initData opens ScanActivity on top of the main
     * screen.
     */
    public static void startWithFirstFlag(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_FIRST", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotifyUtil.initRandomValues();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_no_toolbar_fragment_activity;
    }
    /**
     * Left empty; the activity sets up no toolbar of its own.
     */
    @Override protected void setupToolbar() {

    }
    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * setIntent comes first so that later getIntent calls see this intent and not the one that
     * first created the activity; a null intent skips the refresh and the flag handling.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent == null) {
            return;
        }

        refreshSettings();

        launchedFromLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", false);

        if (mainFragment != null) {
            mainFragment.markRefreshNeeded();
        }

        // A new launcher start sets the counter back to 0, so the next onResume may prompt for the
        // default browser again.
        if (launchedFromLauncher) {
            dialogShowCount = 0;
        }
    }


    /**
     * For "finish_browse_safe_activity", dialog type 9 is shown only while the app is not the
     * default browser. OK shows the toast, opens the settings and raises the counter; for example,
     * after one OK the counter is 1, so the next onResume prompts again if the app is still not
     * the default.
     */
    @Override
    public void onEvent(String event) {
        super.onEvent(event);

        switch (event) {
            case "finish_browse_safe_activity":
                if (!DefaultBrowserUtils.isDefaultBrowser(getApplicationContext())) {
                    DialogFactory.forType(9)
                            .setOnOkListener(new DialogBuilder.OkCallback() {
                                @Override
                                public void onAction(Dialog dialog) {
                                    CustomToast.create().showTextAt(
                                            MainActivity.this.getString(R.string.browse_dialog_clear_default_content),
                                            (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
                                    DefaultBrowserUtils.openDefaultBrowserSettings(MainActivity.this);
                                    dialogShowCount++;
                                }
                            })
                            .show(this);
                }
                break;
        }
    }

    /**
     * Fragment setup runs only when an intent is present.
     */
    @Override
    protected void initData() {
        Intent firstIntent = getIntent();
        if (firstIntent != null) {
            launchedFromLauncher = firstIntent.getBooleanExtra("EXTRA_LAUNCHER", false);
            try {
                // The extra is set to false on this intent object before ScanActivity starts, so a
                // later read of the same intent does not open it again. The zero transition
                // suppresses the switch animation.
                if(firstIntent.getBooleanExtra("EXTRA_FIRST", false)){
                    firstIntent.putExtra("EXTRA_FIRST", false);
                    ScanActivity.start(this);
                    overridePendingTransition(0, 0);
                }
            } catch (Exception e) {
                // The exception is reported and swallowed, so the fragment and presenter are still
                // created.
                CrashReport.postCatchedException(e);
            }

            initFragmentAndPresenter();
        }
    }

    /**
     * A fragment already attached to the container is reused rather than added a second time. The
     * presenter receives the fragment as its view and is not kept in any field here.
     */
    private void initFragmentAndPresenter() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        mainFragment = (MainNewFragment) fragmentManager.findFragmentById(R.id.common_content_layout);
        if (mainFragment == null) {
            mainFragment = MainNewFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),mainFragment,R.id.common_content_layout);
        }
       new MainPresenter(
                new AdPageManagerImpl(this),
                new CleanScannerImpl(this),
                new DefaultBoostRepository(this),
                new SettingsStore(this),
                new ConfigRepository(this),
                new AppSettingsImpl(this),
                new WifiScanRepository(this),
                new AppLockSettings(this),
                new CleanPreferences(this),
                new com.quick.android.notifylibrary.helper.NotifyHelper(this),
                new com.quick.android.notifylibrary.helper.ActivityNotifyHelper(this),
                new TrayStatusStore(this),
                mainFragment
        );

    }

    @Override
    public void onResume() {
        super.onResume();

        // && binds tighter than ||, so this reads (count < 2 and launcher start) or (count == 1
        // and not default browser). Example: on a launcher start, count 0 prompts and becomes 1,
        // the next resume prompts and makes it 2, and after that nothing happens until onNewIntent
        // resets it. The launcher branch does not check the default browser.
        if (dialogShowCount < 2 && launchedFromLauncher ||
                dialogShowCount == 1 && !DefaultBrowserUtils.isDefaultBrowser(getApplicationContext())) {

            CustomToast.create().showTextAt(getString(R.string.browse_dialog_clear_default_content),
                    (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
            dialogShowCount++;
            DefaultBrowserUtils.openDefaultBrowserSettings(this);
        }
    }

    /**
     * The swipe-back helper handles back first; the default behaviour runs only when the helper
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if (!com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // The exit toast and the fragment updates run before super.finish, while the fragment is
        // still attached.
        CustomToast.create().showResText(R.mipmap.exit_app_toast_icon, R.string.exit_app_toast_text);
        if (mainFragment != null) {
            mainFragment.refreshScanState();
            mainFragment.setPresenterFlag(false);
        }

        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static final String TAG = MainActivity.class.getSimpleName();
}
