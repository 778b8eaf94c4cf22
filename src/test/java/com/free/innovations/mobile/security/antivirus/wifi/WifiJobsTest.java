package com.free.innovations.mobile.security.antivirus.wifi;

import static com.free.innovations.mobile.security.antivirus.browser.BrowserJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockStateObservable;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.network.RetrofitFactory;
import com.free.innovations.mobile.security.antivirus.wifi.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.wifi.result.ResultActivity;
import com.free.innovations.mobile.security.antivirus.wifi.safe.ConnectionActivity;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SafeActivity;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SpeedActivity;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.WifiManagerHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class WifiJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The probes' delays and the one-second ticks run on this clock, moved on by pass(). */
    private final TestScheduler clock = new TestScheduler();
    /** Plays the hosts of the captive-portal, internet and download probes. */
    private final MockWebServer web = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // singletons (and ButterKnife's click debounce) keep the state of the test that set them:
        // a new process starts afresh
        for (Class<?> type : new Class<?>[]{WifiManagerHelper.class, LockStateObservable.class, RetrofitFactory.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Await.allowClicks();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getRequestLine();
                return line.contains("generate_204") ? new MockResponse().setResponseCode(204)
                        : new MockResponse().setBody(line.contains("immersive") ? "0123456789" : "<html/>");
            }
        });
        web.start();
        RetrofitFactory.setBaseUrl(web.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        RxJavaHooks.reset();
        web.shutdown();
    }

    /** Connects to the Wi-Fi network ssid with the given capabilities and signal (0 to 1). */
    private void connect(String ssid, String capabilities, float signal) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "00:11:22:33:44:55";
        result.capabilities = capabilities;
        shadowOf(wifi).setScanResults(Collections.singletonList(result));
        ShadowWifiManager.setSignalLevelInPercent(signal);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Moves the clocks on by ms, a tenth of a second at a time; rxPerStep bytes come in each step. */
    private void pass(long ms, int rxPerStep) throws Exception {
        int received = 0;
        for (long t = 0; t < ms; t += 100) {
            ShadowTrafficStats.setTotalRxBytes(received += rxPerStep);
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void pass(long ms) throws Exception {
        pass(ms, 0);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** ButterKnife takes one click per frame: a frame passes after each. */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void homeFromTheMainScreenShowsTheNetworkAndLeadsToScanSpeedAndBoost() throws Exception {
        connect("HomeNet", "[WPA2-PSK-CCMP][ESS]", 0.9f);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.wifi_contain_relayout));
        Intent home;
        do {
            home = nextStarted();
        } while (!ConnectionActivity.class.getName().equals(home.getComponent().getClassName()));
        ConnectionActivity activity = start(ConnectionActivity.class, home);
        pass(1000);
        assertEquals("HomeNet", text(activity, R.id.wifi_title_sub_connection_tv));
        assertEquals(app.getString(R.string.wifi_scan_wifi_devices_num, "1"), text(activity, R.id.wifi_device_tv));
        assertEquals("0 KB/s", text(activity, R.id.wifi_speed_download_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.wifi_open_tv).getVisibility());

        click(activity.findViewById(R.id.wifi_circle_bg_layout));
        assertEquals(SafeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.wifi_speed_test_layout));
        assertEquals(SpeedActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.wifi_boost_layout));
        assertEquals(BoostActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sixStepScanOfASafeNetworkEndsOnTheEndPageWithTheSpeed() throws Exception {
        connect("HomeNet", "[WPA2-PSK-CCMP][ESS]", 0.9f);
        SafeActivity activity = start(SafeActivity.class, SafeActivity.createIntent(app));
        assertEquals("HomeNet", text(activity, R.id.wifi_safe_name_tv));
        // back during the scan asks to quit
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        pass(15000);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.toString().contains(app.getString(R.string.wifi_speed_current_speed)));
        assertEquals(null, nextStarted());
        assertEquals(3, web.getRequestCount());
        // each step's row carries that step's title
        int[] rows = {R.id.wifi_safe_item_one_view, R.id.wifi_safe_item_two_view, R.id.wifi_safe_item_three_view,
                R.id.wifi_safe_item_four_view, R.id.wifi_safe_item_five_view, R.id.wifi_safe_item_six_view};
        int[] titles = {R.string.wifi_safe_wifi_connected, R.string.wifi_safe_network_check, R.string.wifi_safe_network_connected,
                R.string.wifi_safe_wifi_security, R.string.wifi_safe_wifi_level, R.string.wifi_safe_network_speed};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(app.getString(titles[i]), ((TextView) activity.findViewById(rows[i]).findViewById(R.id.wifi_safe_tv)).getText().toString());
        }
    }

    @Test
    public void anOpenWeakNetworkEndsOnTheRiskPageWhoseButtonRescansOrOpensWifiSettings() throws Exception {
        connect("Cafe", "[ESS]", 0.2f);
        start(SafeActivity.class, new Intent(app, SafeActivity.class).putExtra(SafeActivity.EXTRA_LAUNCHER, false));
        pass(15000);
        Intent risk = nextStarted();
        assertEquals(ResultActivity.class.getName(), risk.getComponent().getClassName());
        ResultActivity page = start(ResultActivity.class, risk);
        ((RecyclerView) page.findViewById(R.id.wifi_wrong_recycler)).layout(0, 0, 480, 2000);
        List<String> shown = texts(page.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.wifi_result_no_encryption)));
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.wifi_result_low_signal_strength)));
        assertEquals(app.getString(R.string.wifi_result_scan_wifi, "Cafe"), text(page, R.id.wifi_wrong_btn));
        click(page.findViewById(R.id.wifi_wrong_btn));
        assertEquals(SafeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Wi-Fi drops: the button now leads to the Wi-Fi settings
        page = start(ResultActivity.class, risk);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)));
        final ResultActivity shown2 = page;
        Await.until(() -> app.getString(R.string.wifi_result_select_wifi).equals(text(shown2, R.id.wifi_wrong_btn)), 5000);
        click(page.findViewById(R.id.wifi_wrong_btn));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void aLoginPageThatAnswersTheProbeEndsTheScanOnTheRiskPage() throws Exception {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // 511: network authentication required, as a captive portal answers
                return new MockResponse().setResponseCode(511);
            }
        });
        connect("Hotel", "[WPA2-PSK-CCMP][ESS]", 0.9f);
        start(SafeActivity.class, new Intent(app, SafeActivity.class).putExtra(SafeActivity.EXTRA_LAUNCHER, false));
        pass(7000);
        ResultActivity page = start(ResultActivity.class, nextStarted());
        ((RecyclerView) page.findViewById(R.id.wifi_wrong_recycler)).layout(0, 0, 480, 2000);
        List<String> shown = texts(page.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.wifi_result_captive_portal)));
    }

    @Test
    public void speedTestTakesNineSamplesAndRatesTheSpeedOnTheEndPage() throws Exception {
        connect("HomeNet", "[WPA2-PSK-CCMP][ESS]", 0.9f);
        ConnectionActivity home = start(ConnectionActivity.class, new Intent(app, ConnectionActivity.class));
        click(home.findViewById(R.id.wifi_speed_test_layout));
        SpeedActivity activity = start(SpeedActivity.class, nextStarted());
        assertEquals("HomeNet", text(activity, R.id.wifi_speed_name_tv));
        // 200 KB a tenth of a second: about 2 MB/s
        pass(11000, 200 * 1024);
        String shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>()).toString();
        assertTrue(shown, shown.contains(app.getString(R.string.wifi_speed_level_high)));
        assertTrue(shown, shown.matches(".*" + app.getString(R.string.wifi_speed_current_speed) + "[12]\\.\\d MB/s.*"));
    }

    @Test
    public void boostListsTheRunningInternetAppsStopsTheCheckedOnesThenRestsTenMinutes() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        for (String name : new String[]{"Chat", "Video", "Notes"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            if (!name.equals("Notes")) {
                info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
                info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
            }
            shadowOf(app.getPackageManager()).installPackage(info);
            running.add(new ActivityManager.RunningAppProcessInfo(info.packageName, running.size() + 100, new String[]{info.packageName}));
        }
        shadowOf(am).setProcesses(running);
        BoostActivity activity = start(BoostActivity.class, new Intent(app, BoostActivity.class));
        pass(500);
        RecyclerView list = activity.findViewById(R.id.wifi_boost_recycler);
        list.layout(0, 0, 480, 2000);
        List<String> shown = texts(list, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("Chat") && shown.contains("Video") && !shown.contains("Notes"));
        View video = withText(list, "Video");
        while (video.getParent() != list) {
            video = (View) video.getParent();
        }
        click(video.findViewById(R.id.boost_list_item_checkbox_container_layout));
        click(activity.findViewById(R.id.wifi_boost_btn));
        pass(5000);
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        assertNotNull(activity.findViewById(R.id.end_page_base_end_parent_layout));

        // within ten minutes the boost goes straight to its end page
        BoostActivity again = start(BoostActivity.class, new Intent(app, BoostActivity.class));
        assertNotNull(again.findViewById(R.id.end_page_base_end_parent_layout));
        assertEquals(View.VISIBLE, again.findViewById(R.id.wifi_boost_loading).getVisibility());
    }

    /** The overlay window on screen that holds the view id, or null. */
    private View window(int id) {
        WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    private void joinNetwork(String ssid, String capabilities) {
        connect(ssid, capabilities, 0.9f);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()));
    }

    @Test
    public void autoScanShowsTheScanningWindowOnANewNetworkThenTheSafeOrTheErrorWindow() throws Exception {
        // frames come only as the clock moves on, so the endless scanning animation lets the looper rest
        ShadowChoreographer.setPaused(true);
        new SettingsStore(app).setWifiAutoScanEnabled(true);
        Robolectric.buildService(DroidService.class).create();
        // the service lets its first five seconds pass before it reports a check
        Thread.sleep(5100);
        joinNetwork("HomeNet", "[WPA2-PSK-CCMP][ESS]");
        pass(100);
        View scanning = window(R.id.wifi_auto_scan_wifi_name_tv);
        assertEquals("HomeNet", ((TextView) scanning.findViewById(R.id.wifi_auto_scan_wifi_name_tv)).getText().toString());
        pass(8000);
        assertNull(window(R.id.wifi_auto_scan_wifi_name_tv));
        View safe = window(R.id.wifi_auto_scan_status_sc);
        assertEquals(app.getString(R.string.wifi_auto_scan_window_safty), ((TextView) safe.findViewById(R.id.wifi_auto_scan_result)).getText().toString());
        // its switch holds the auto-scan setting
        CompoundButton toggle = safe.findViewById(R.id.wifi_auto_scan_status_sc);
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        assertFalse(new SettingsStore(app).isWifiAutoScanEnabled());
        new SettingsStore(app).setWifiAutoScanEnabled(true);

        // an open network ends on the error window
        joinNetwork("Cafe", "[ESS]");
        pass(8000);
        View error = window(R.id.wifi_auto_scan_error_info_tv);
        assertEquals(app.getString(R.string.wifi_result_no_encryption_sub, "Cafe"),
                ((TextView) error.findViewById(R.id.wifi_auto_scan_error_info_tv)).getText().toString());
    }
}
