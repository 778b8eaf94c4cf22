package com.free.innovations.mobile.security.antivirus.main;

import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.box.BOXActivity;
import com.free.innovations.mobile.security.antivirus.charge.BatteryActivity;
import com.free.innovations.mobile.security.antivirus.clean.CleanActivity;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.ItemCounter;
import com.free.innovations.mobile.security.antivirus.notify.manager.NotifyManagerActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.wifi.safe.ConnectionActivity;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.NavigationView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Before
    public void freshSingletons() throws Exception {
        Taps.freshBus();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static String card(MainActivity main) {
        return ((TextView) main.findViewById(R.id.main_status_title_tv)).getText() + " / "
                + ((TextView) main.findViewById(R.id.main_status_info_tv)).getText();
    }

    private String card(int title, String subtitle) {
        return context.getString(title) + " / " + subtitle;
    }

    private static String opened(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void statusCardShowsWhatTheStoresHold() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(card(R.string.main_status_risky, context.getString(R.string.main_status_risky_info_never)), card(main));
        // the status card and the Scan button take room in the window
        Await.idleFor(0);
        assertTrue(main.findViewById(R.id.main_status_title_tv).getHeight() > 0);
        assertTrue(main.findViewById(R.id.main_scan_btn).getHeight() > 0);
        // a one-key scan found 2 viruses and 1 privacy risk
        CleanScannerImpl scans = new CleanScannerImpl(context);
        scans.setSafeScanTimes(1);
        scans.setVirusNum(2);
        scans.setPrivacyNum(1);
        new AppSettingsImpl(context).setOneKeyScanFragment(System.currentTimeMillis());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(card(R.string.main_status_danger, context.getString(R.string.main_status_problem_info, 3)), card(main));
    }

    @Test
    public void featureButtonsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] buttons = {
                {R.id.main_scan_btn, ScanActivity.class},
                {R.id.main_scan_gitbox_img, BOXActivity.class},
                {R.id.applock_contain_relayout, LockerActivity.class},
                {R.id.wifi_contain_relayout, ConnectionActivity.class},
                {R.id.browser_contain_relayout, com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity.class},
                {R.id.main_bottom_sheet_battery, BatteryActivity.class},
                {R.id.main_scan_bottom_sheet_memory_boost, BoostActivity.class},
                {R.id.main_scan_bottom_sheet_deep_scan, CleanActivity.class},
                {R.id.main_scan_bottom_notification_manager, NotifySettingActivity.class},
                {R.id.main_scan_bottom_cpu_cooler, TempActivity.class},
                {R.id.bottom_sheet_left_one_key_scan_ll, ScanActivity.class},
        };
        for (Object[] button : buttons) {
            tap(main.findViewById((Integer) button[0]));
            assertEquals(((Class<?>) button[1]).getName(), opened(main));
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.main_menu_settings, 0);
        assertEquals(SettingsActivity.class.getName(), opened(main));
        // once the notification cleaner is on, its button opens the captured messages
        new NotifyHelper(context).setEnabled(true);
        tap(main.findViewById(R.id.main_scan_bottom_notification_manager));
        assertEquals(NotifyManagerActivity.class.getName(), opened(main));
    }

    @Test
    public void statusChainPicksTheFirstStateThatHoldsAndTheButtonFollowsIt() throws Exception {
        CleanScannerImpl scans = new CleanScannerImpl(context);
        scans.setSafeScanTimes(1);
        scans.setPrivacyNum(1);
        AppSettingsImpl appState = new AppSettingsImpl(context);
        appState.setOneKeyScanFragment(System.currentTimeMillis());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(card(R.string.main_status_risky, context.getString(R.string.main_status_safe_hint_scan_now)), card(main));
        // no risk left, but the last scan is 4 days old
        scans.setPrivacyNum(0);
        appState.setOneKeyScanFragment(System.currentTimeMillis() - 4 * 24 * 3600 * 1000L - 60000);
        controller.pause().resume();
        assertEquals(card(R.string.main_fragment_btn_suspicious, context.getString(R.string.main_status_risky_days_not_scan, "4")), card(main));
        // scanned now; the memory is 90 % used: boost, and the button opens the boost
        appState.setOneKeyScanFragment(System.currentTimeMillis());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 100;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        controller.pause().resume();
        assertEquals(context.getString(R.string.main_fragment_phone_boost),
                ((TextView) main.findViewById(R.id.main_status_title_tv)).getText().toString());
        tap(main.findViewById(R.id.main_scan_btn));
        assertEquals(BoostActivity.class.getName(), opened(main));
        // memory fine, 600 MB of junk found: clean
        memory.availMem = 900;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        new CleanPreferences(context).saveJunkSize(600L * 1024 * 1024);
        controller.pause().resume();
        assertEquals(context.getString(R.string.main_fragment_btn_info_junk_found),
                ((TextView) main.findViewById(R.id.main_status_title_tv)).getText().toString());
        tap(main.findViewById(R.id.main_scan_btn));
        assertEquals(CleanActivity.class.getName(), opened(main));
        // nothing left to do: real-time protection on shows the device optimized, off asks for a scan
        new CleanPreferences(context).saveJunkSize(0);
        new SettingsStore(context).setAntivirusEnabled(true);
        controller.pause().resume();
        assertEquals(context.getString(R.string.main_fragment_btn_optimized),
                ((TextView) main.findViewById(R.id.main_status_title_tv)).getText().toString());
        new SettingsStore(context).setAntivirusEnabled(false);
        controller.pause().resume();
        assertEquals(context.getString(R.string.main_scan),
                ((TextView) main.findViewById(R.id.main_status_title_tv)).getText().toString());
    }

    @Test
    public void appLockAsksForTheSetPasswordFirst() throws Exception {
        new AppLockSettings(context).setPassword("1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.applock_contain_relayout));
        assertEquals(VerifyPasswordActivity.class.getName(), opened(main));
    }

    @Test
    public void scanResultsAskTheMainScreenForARetryOrTheRatePromptOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ItemCounter retry = new ItemCounter();
        BusProvider.getInstance().post(retry);
        assertEquals(ScanActivity.class.getName(), opened(main));
        ItemCounter fifthClean = new ItemCounter();
        fifthClean.setValue(1);
        BusProvider.getInstance().post(fifthClean);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.common_feedback_and_rate_ok_btn).performClick();
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(new CleanScannerImpl(context).isClickRate());
        // asked once only
        BusProvider.getInstance().post(fifthClean);
        assertTrue(ShadowDialog.getLatestDialog() == rate);
    }

    @Test
    public void everyThirdExitWithMuchJunkOffersTheCleanOnce() throws Exception {
        // left twice before; 600 MB of junk found
        CleanScannerImpl scans = new CleanScannerImpl(context);
        scans.incrementMainExitTimes();
        scans.incrementMainExitTimes();
        new CleanPreferences(context).saveJunkSize(600L * 1024 * 1024);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertTrue(!main.isFinishing());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.main_exit_junk_clean_dialog_ok_btn).performClick();
        assertEquals(CleanActivity.class.getName(), opened(main));
        // offered once until the screen is left
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFirstReturnAfterAScanShowsItsReportOnce() throws Exception {
        new CleanScannerImpl(context).setSafeScanTimes(1);
        new AppSettingsImpl(context).setSuccessScan(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.scan_pre_bottom_layout));
        Await.until(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED, 3000);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.idleFor(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.from(main.findViewById(R.id.scan_pre_bottom_layout)).getState());
    }
}
