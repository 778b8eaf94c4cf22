package com.free.innovations.mobile.security.antivirus.service;

import static com.free.innovations.mobile.security.antivirus.main.Taps.freshBus;
import static com.free.innovations.mobile.security.antivirus.main.Taps.resetInstances;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.BoostWindowManager;
import com.free.innovations.mobile.security.antivirus.charge.monitor.BatteryMonitor;
import com.free.innovations.mobile.security.antivirus.clean.observer.CleanNotifier;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ScreenStateNotifier;
import com.free.innovations.mobile.security.antivirus.lock.receiver.UserPresentNotifier;
import com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest;
import com.free.innovations.mobile.security.antivirus.scan.junk.CloudScanManager;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.network.ApiClient;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;
import com.free.innovations.mobile.security.antivirus.util.notification.style.StyleSelector;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.WifiManagerHelper;


import org.junit.After;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The resident service (DroidService with ServicePresenter), started by InitializeService as the application starts it.
 * The config server is played by a MockWebServer that answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentServiceTest {

    @Rule
    public MockWebServer server = new MockWebServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ServiceController<DroidService> service;

    @Before
    public void pointTheConfigServerHere() throws Exception {
        ApiClient.setBaseUrl(server.url("/").toString());
        resetInstances(BatteryMonitor.class, ScreenStateNotifier.class, UserPresentNotifier.class, CleanNotifier.class,
                NotifyShortCutManager.class, WifiManagerHelper.class, BoostWindowManager.class);
        freshBus();
        for (int id : new int[] {900001, 900003, 900005}) {
            new StyleSelector().resetStyle(id);
        }
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** As the program starts it: the application's InitializeService runs and starts the resident service. */
    private DroidService start() {
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), init.getComponent().getClassName());
        Robolectric.buildIntentService(InitializeService.class, init).handleIntent();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!DroidService.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(DroidService.class, started).create();
        return service.get();
    }

    private String texts(int id) {
        Notification n = shadowOf(nm).getNotification(id);
        return n == null ? null : collect(n.contentView.apply(app, new FrameLayout(app)));
    }

    private static String collect(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String text = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += collect(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    private static List<AppItem> apps(int count) {
        List<AppItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AppItem item = new AppItem();
            item.setPackageName("com.example.app" + i);
            list.add(item);
        }
        return list;
    }

    @Test
    public void shortcutBarIsPostedAfterTheFirstStartAndItsSixButtonsOpenTheirScreens() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000L << 20;
        memory.availMem = 1000L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        new AppSettingsImpl(app).setFirstStart(false);
        start();
        Await.until(() -> texts(NotifyShortCutManager.class.hashCode()) != null, 5000);
        assertTrue(texts(NotifyShortCutManager.class.hashCode()).contains("75%"));
        View bar = shadowOf(nm).getNotification(NotifyShortCutManager.class.hashCode()).contentView.apply(app, new FrameLayout(app));
        int[] buttons = {R.id.notify_shortcut_main, R.id.notify_shortcut_boost, R.id.notify_shortcut_clean,
                R.id.notify_shortcut_battery, R.id.notify_shortcut_cpu, R.id.notify_shortcut_wifi};
        String[] screens = {"main.MainActivity", "boost.BoostActivity", "clean.CleanActivity",
                "charge.BatteryActivity", "cpu.TempActivity", "wifi.safe.SpeedActivity"};
        try {
            for (int i = 0; i < buttons.length; i++) {
                bar.findViewById(buttons[i]).performClick();
                Await.idleFor(0);
                Intent started = shadowOf(app).getNextStartedActivity();
                assertEquals(app.getPackageName() + "." + screens[i], started.getComponent().getClassName());
            }
        } finally {
            NotifyShortCutManager.getInstance().unregisterReceiver();
        }
    }

    @Test
    public void eachReminderTheServiceRaisesIsPostedWithItsData() {
        DroidService droid = start();
        Object[][] events = {
                {300001, 3, "3"}, {400001, 85, "85%"}, {400002, apps(8), ""}, {100001, null, ""},
                {900001, "48°C", "48°C"}, {900002, 9, "9"}, {900003, 20, "20%"}, {900004, apps(9), "9"},
                {900005, 12, "12"}, {900006, 600L * 1024 * 1024, "600.0 MB"}, {200001, null, ""},
                {600002, null, ""}, {800001, "HomeNet", "HomeNet"}};
        for (Object[] event : events) {
            droid.handleEvent((Integer) event[0], event[1]);
            String shown = texts((Integer) event[0]);
            assertTrue(event[0] + ": " + shown, shown != null && shown.contains((String) event[2]));
        }
    }

    /** Ticks of the clock at hh:mm of today, in a time zone made for it. */
    private void tickAt(int hour, int minute) throws Exception {
        long day = 24 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        long wanted = (hour * 3600 + minute * 60 + 2) * 1000L;
        TimeZone.setDefault(new SimpleTimeZone((int) (((wanted - now % day) % day + day) % day), "Tick"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Await.idleFor(300);
    }

    @Test
    public void theClockPostsTheSmartLockReminderInItsSlotAtMostTwice() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        AppSettingsImpl store = new AppSettingsImpl(app);
        store.setFirstStart(false);
        start();
        try {
            tickAt(9, NotifyUtil.randomValues[0]);
            Await.until(() -> texts(200001) != null, 3000);
            assertEquals(1, store.getAutoUpdateNotifyCount());
            nm.cancelAll();
            tickAt(9, NotifyUtil.randomValues[0]);
            Await.until(() -> texts(200001) != null, 3000);
            nm.cancelAll();
            tickAt(9, NotifyUtil.randomValues[0]);
            Await.idleFor(500);
            assertNull(texts(200001));
            assertEquals(2, store.getAutoUpdateNotifyCount());
            store.setAutoUpdateNotifyCount(0);
            store.setFirstStart(true);
            tickAt(9, NotifyUtil.randomValues[0]);
            Await.idleFor(500);
            assertNull(texts(200001));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Every tick: the scan reminder tells the days since the last scan, the database one comes on the 5th day; each waits a day then. */
    @Test
    public void eachTickRemindsOfTheScanAndTheVirusDatabaseFromTheLastScan() throws Exception {
        AppSettingsImpl store = new AppSettingsImpl(app);
        store.setFirstStart(false);
        store.setOneKeyScanFragment(System.currentTimeMillis() - 5 * 24 * 3600 * 1000L - 60000L);
        start();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Await.until(() -> texts(300001) != null && texts(600002) != null, 3000);
        assertTrue(texts(300001), texts(300001).contains("5 days since your last scan"));
        nm.cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Await.idleFor(500);
        assertNull(texts(300001));
        assertNull(texts(600002));
    }

    private void battery(int level, int status) throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100).putExtra("status", status));
        Await.idleFor(0);
    }

    @Test
    public void lowBatteryIsRemindedOnceWithTheThreshold() throws Exception {
        new AppSettingsImpl(app).setFirstStart(false);
        start();
        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(texts(900003).contains("20%"));
        nm.cancelAll();
        battery(14, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertNull(texts(900003));
    }

    /** With auto-scan off, each network met for the first time is reminded of it, until three reminders went untapped. */
    @Test
    public void newNetworksAreRemindedOfAutoScanUntilThreeWentUnanswered() throws Exception {
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        start();
        String[] networks = {"Home", "Home", "Cafe", "Office", "Hotel"};
        String[] reminded = {"Home", null, "Cafe", "Office", null};
        for (int i = 0; i < networks.length; i++) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(networks[i]);
            shadowOf(wifi).setConnectionInfo(info);
            nm.cancelAll();
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
            Await.idleFor(0);
            String shown = texts(800001);
            assertTrue(networks[i] + ": " + shown, reminded[i] == null ? shown == null : shown.contains(reminded[i]));
        }
    }

    private void answer(String path, MockResponse response) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith(path) ? response : new MockResponse().setResponseCode(404);
            }
        });
    }

    @Test
    public void theServiceConfigIsFetchedCachedAndReadBack() throws Exception {
        answer("/api/immersive/mailing", new MockResponse().setBody(
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"versionTag\":\"V2026\",\"boostInterval\":3}}"));
        ConfigRepository config = new ConfigRepository(app);
        assertEquals("V201705b06A", config.getServiceItem().getVersionName());
        start();
        Await.until(() -> config.getBoostInterval() == 3, 5000);
        assertEquals("V2026", config.getServiceItem().getVersionName());
    }

    @Test
    public void aConfigReplyWithoutAMessageIsReadToo() throws Exception {
        answer("/api/immersive/mailing", new MockResponse().setBody("{\"code\":200,\"data\":{\"boostInterval\":3}}"));
        ConfigRepository config = new ConfigRepository(app);
        start();
        Await.until(() -> config.getBoostInterval() == 3, 5000);
    }

    @Test
    public void anUnansweredConfigKeepsTheDefaults() throws Exception {
        answer("/", new MockResponse().setResponseCode(500));
        start();
        Await.idleFor(1000);
        ConfigRepository config = new ConfigRepository(app);
        assertEquals("V201705b06A", config.getServiceItem().getVersionName());
        assertEquals(1, config.getBoostInterval());
        assertEquals(5, config.getEndPageModel().getData().size());
    }

    /** Real-time protection: each newly installed app is scanned and reminded dangerous or safe; switched off, nothing is. */
    @Test
    public void realTimeProtectionRemindsWhetherEachNewAppIsDangerous() throws Exception {
        ScanJobsTest.startAsANewProcess();
        // the config server answers at once, so its loads don't hold the computation threads
        answer("/", new MockResponse().setResponseCode(500));
        SettingsStore settings = new SettingsStore(app);
        settings.setAntivirusEnabled(true);
        start();
        // the service has listed the installed apps for the cloud scan before the user installs more
        Await.until(() -> !CloudScanManager.getInstance(app).isScanning(), 10000);
        ScanJobsTest.install("com.example.bad", "header " + ScanJobsTest.EICAR);
        ScanJobsTest.install("com.example.good", "plain");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.bad")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.good")));
        Await.until(() -> texts(500001) != null && texts(600001) != null, 10000);
        assertTrue(texts(500001).contains(app.getString(R.string.virus_notify_danger_title, AppIconHelper.getAppName("com.example.bad"))));
        assertTrue(texts(600001).contains(app.getString(R.string.virus_notify_safe_title, AppIconHelper.getAppName("com.example.good"))));

        nm.cancelAll();
        settings.setAntivirusEnabled(false);
        ScanJobsTest.install("com.example.bad2", ScanJobsTest.EICAR);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.bad2")));
        Await.idleFor(1000);
        assertNull(texts(500001));
        assertNull(texts(600001));
    }

    @Test
    public void remindersAreNotPostedInTheQuietNotificationMode() {
        new ScanSettingsStore(app).setNotificationMode(2);
        start().handleEvent(400001, 85);
        assertNull(texts(400001));
    }
}
