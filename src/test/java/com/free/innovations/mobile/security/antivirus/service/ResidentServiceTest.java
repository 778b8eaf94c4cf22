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
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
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
import com.free.innovations.mobile.security.antivirus.charge.ChargeActivity;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.network.RetrofitFactory;
import com.free.innovations.mobile.security.antivirus.util.network.ApiClient;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyUtil;
import com.free.innovations.mobile.security.antivirus.util.notification.style.StyleSelector;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.WifiManagerHelper;

import net.grandcentrix.tray.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The resident service (DroidService with ServicePresenter), started as InitializeService starts it.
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

    private DroidService start() {
        service = Robolectric.buildService(DroidService.class).create();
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
            NotifyShortCutManager.getInstance().unregisterReceiver2();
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

    @Test
    public void chargingIsRecordedAndUnpluggingOpensTheChargeReport() throws Exception {
        start();
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(55, BatteryManager.BATTERY_STATUS_CHARGING);
        assertNull(shadowOf(app).getNextStartedActivity());
        battery(56, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), report.getComponent().getClassName());
    }

    /** The boost window itself waits for an ad, and the ad stand-in never fills one. */
    @Test
    public void eachUnlockIsCountedForTheBoostWindow() throws Exception {
        start();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Await.idleFor(0);
        assertEquals(2, new AppPreferences(app).getInt("KEY_PREFS_UNLOCK_TIMES", 0));
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().isEmpty());
    }

    @Test
    public void aNewWifiConnectionIsCheckedAndFoundSafe() throws Exception {
        ShadowChoreographer.setPaused(true); // the scan window's animation never ends
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(request.getPath().startsWith("/generate_204") ? 204 : 200);
            }
        });
        RetrofitFactory.setBaseUrl(server.url("/").toString());
        new SettingsStore(app).setNotificationEnabled(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult network = new ScanResult();
        network.SSID = "HomeNet";
        network.BSSID = "00:11:22:33:44:55";
        network.capabilities = "[WPA2-PSK-CCMP]";
        shadowOf(wifi).setScanResults(Collections.singletonList(network));
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected);
        start();
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        String safe = app.getString(R.string.wifi_auto_scan_window_safty);
        // The windows wait for frames, which come as the clock moves on.
        for (int i = 0; i < 500 && !(wm.getViews().size() == 1 && collect(wm.getViews().get(0)).contains(safe)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(collect(wm.getViews().get(0)).contains(safe));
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
    public void anUnansweredConfigKeepsTheDefaults() throws Exception {
        answer("/", new MockResponse().setResponseCode(500));
        start();
        Await.idleFor(1000);
        ConfigRepository config = new ConfigRepository(app);
        assertEquals("V201705b06A", config.getServiceItem().getVersionName());
        assertEquals(1, config.getBoostInterval());
        assertEquals(5, config.getEndPageModel().getData().size());
    }

    @Test
    public void remindersAreNotPostedInTheQuietNotificationMode() {
        new ScanSettingsStore(app).setNotificationMode(2);
        start().handleEvent(400001, 85);
        assertNull(texts(400001));
    }
}
