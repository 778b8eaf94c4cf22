package com.free.innovations.mobile.security.antivirus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.widget.TextView;

import com.fast.android.boostlibrary.model.AppItem;
import com.immersive.android.lib.ads.ImmersiveNativeAd;
import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.startup.StartupActivity;
import com.free.innovations.mobile.security.antivirus.util.network.ApiClient;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.class)
public class BoostJobsTest {

    private static final String PACKAGE = "com.free.innovations.mobile.security.antivirus";

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    @Test
    public void memoryBoostFromTheShortcutBarKillsTheRunningAppsAndShowsTheFreedMemory() throws Exception {
        // the app itself runs too, and is neither listed nor killed
        RunningApps.set(60, "com.example.chat", 120, PACKAGE, 80, "com.example.game", 300);
        NotifyShortCutManager.getInstance().onReceive(RuntimeEnvironment.getApplication(), new Intent(PACKAGE + "action_boost"));
        final BoostActivity activity = RunningApps.startNext(BoostActivity.class);

        RunningApps.runUntil(() -> RunningApps.shown(activity, R.id.end_page_info_tv), 20000);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
        // 60 % in use; the result is shown 2 to 4 points lower
        assertTrue(RunningApps.text(activity, R.id.end_page_info_tv).matches("[234]% of memory freed"));
        // once the result page's interstitial has had its chance (in 3 s), its back arrow leaves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.findViewById(R.id.end_page_back_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memoryBoostWithinTenMinutesOfTheLastKillsNothing() throws Exception {
        RunningApps.set(60, "com.example.chat", 120);
        new DefaultBoostRepository(RuntimeEnvironment.getApplication()).recordBoostTime();
        final BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();

        RunningApps.runUntil(() -> RunningApps.shown(activity, R.id.end_page_info_tv), 20000);
        assertEquals("Memory is already optimized", RunningApps.text(activity, R.id.end_page_info_tv));
        assertEquals(Collections.emptyList(), RunningApps.killed);
    }

    @Test
    public void everySecondUnlockTheResidentServiceShowsTheBoostWindowWithItsResult() throws Exception {
        RunningApps.set(60, "com.example.chat", 120);
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer configServer = new MockWebServer();
        ApiClient.setBaseUrl(configServer.url("/").toString());
        new DefaultBoostRepository(app).setLastMemorySize(400L << 20);
        new ConfigRepository(app).setBoostInterval(2);
        // the window boosts once its ad has loaded
        ImmersiveNativeAd.setFill(true);
        ServiceController<DroidService> service = Robolectric.buildService(DroidService.class).create();
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, new DefaultBoostRepository(app).getLastBoostTime());
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            final ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
            RunningApps.runUntil(() -> windows.getViews().size() == 1
                    && !((TextView) windows.getViews().get(0).findViewById(R.id.boost_window_result_view)).getText().toString().isEmpty(), 20000);
            // the last boost's 400 MB, told as 200 to 600 MB
            String result = ((TextView) windows.getViews().get(0).findViewById(R.id.boost_window_result_view)).getText().toString();
            assertTrue(result, result.matches("[2-6]\\d\\d\\.\\d MB freed"));
        } finally {
            ImmersiveNativeAd.setFill(false);
            service.destroy();
            configServer.shutdown();
        }
    }

    @Test
    public void boostingKillsOnlyTheCheckedApps() throws Exception {
        RunningApps.set(60, "com.example.chat", 120, "com.example.game", 300);
        final DefaultBoostRepository repository = new DefaultBoostRepository(RuntimeEnvironment.getApplication());
        List<AppItem> apps = repository.scanBoostItems(false).toBlocking().first();
        // the user unchecks the game, as on the Wi-Fi boost's list
        apps.get(1).setChecked(false);
        repository.boostApps(apps);

        // after the kills the repository stores the memory the running apps use
        RunningApps.runUntil(() -> repository.getLastMemorySize() > 0, 10000);
        assertEquals(Arrays.asList("com.example.chat"), RunningApps.killed);
    }

    @Test
    public void homeScreenShortcutColoursByMemoryUseKillsAndShowsTheFreedSize() throws Exception {
        RunningApps.set(95, "com.example.chat", 120, "com.example.game", 300);
        Intent shortcut = launcherShortcut();
        assertEquals(BoostShortcutActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shortcut, 0).activityInfo.name);
        final BoostShortcutActivity activity = Robolectric.buildActivity(BoostShortcutActivity.class, shortcut).setup().get();

        assertEquals(R.drawable.common_red_to_yellow_oval_transition,
                shadowOf(activity.findViewById(R.id.memory_boost_shortcut_bg_view).getBackground()).getCreatedFromResId());
        RunningApps.runUntil(() -> RunningApps.shown(activity, R.id.memory_boost_shortcut_result_desc_txt), 20000);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
        assertEquals("420.0MB freed", RunningApps.text(activity, R.id.memory_boost_shortcut_result_desc_txt));
    }

    @Test
    public void homeScreenShortcutWithinTwoMinutesOfTheLastBoostShowsNoSize() throws Exception {
        RunningApps.set(30, "com.example.chat", 120);
        new DefaultBoostRepository(RuntimeEnvironment.getApplication()).recordBoostTime();
        Intent shortcut = launcherShortcut();
        final BoostShortcutActivity activity = Robolectric.buildActivity(BoostShortcutActivity.class, shortcut).setup().get();

        assertEquals(R.drawable.common_scanning_gradient_blue_oval_bg,
                shadowOf(activity.findViewById(R.id.memory_boost_shortcut_bg_view).getBackground()).getCreatedFromResId());
        RunningApps.runUntil(() -> RunningApps.shown(activity, R.id.memory_boost_shortcut_result_desc_txt), 20000);
        assertEquals("Memory is already optimized", RunningApps.text(activity, R.id.memory_boost_shortcut_result_desc_txt));
        assertEquals(Collections.emptyList(), RunningApps.killed);
    }

    /** The launcher's static shortcut, read from the resource that the launcher activity's meta-data names. */
    private static Intent launcherShortcut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, StartupActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        String android = "http://schemas.android.com/apk/res/android";
        while (xml.next() != XmlPullParser.START_TAG || !"intent".equals(xml.getName())) {
        }
        return new Intent(xml.getAttributeValue(android, "action")).setClassName(
                xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass"));
    }

    @Test
    public void aTapOnTheMemoryReminderOpensTheBoostDialogThatKillsTheRunningAppsAndCloses() throws Exception {
        RunningApps.set(95, "com.example.chat", 120, "com.example.game", 300);
        Application app = RuntimeEnvironment.getApplication();
        // the config server answers at once, so its loads don't hold the computation threads
        MockWebServer configServer = new MockWebServer();
        configServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        ApiClient.setBaseUrl(configServer.url("/").toString());
        new AppSettingsImpl(app).setFirstStart(false);
        ServiceController<DroidService> service = Robolectric.buildService(DroidService.class).create();
        try {
            // the clock's tick finds the memory over the threshold and posts the reminder
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            RunningApps.runUntil(() -> shadowOf(nm).getNotification(400001) != null, 10000);
            shadowOf(nm).getNotification(400001).contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            final BoostDialogActivity activity = RunningApps.startNext(BoostDialogActivity.class);

            RunningApps.runUntil(activity::isFinishing, 20000);
            assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
            assertEquals("420.0 MB freed", RunningApps.text(activity, R.id.boost_dialog_result_title_txt));
        } finally {
            service.destroy();
            configServer.shutdown();
        }
    }
}
