package com.free.innovations.mobile.security.antivirus.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.free.innovations.mobile.security.antivirus.main.Taps.freshBus;
import static com.free.innovations.mobile.security.antivirus.main.Taps.resetInstances;
import static com.free.innovations.mobile.security.antivirus.main.Taps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.main.BrowserActivity;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;
import com.google.gson.Gson;
import com.immersive.android.lib.ads.ImmersiveNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    @Before
    public void freshSingletons() throws Exception {
        resetInstances(SafeLockManager.class, NotifyShortCutManager.class);
        freshBus();
    }

    /** Runs the main looper (its clock too) until the activity has started another screen. */
    static List<String> started(Activity activity, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(0, next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void splashAnimatesThenOpensTheMainScreen() throws Exception {
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the preparing view ended and the "scan now" text slid in
        assertEquals(0f, splash.findViewById(R.id.splash_scan_tv).getTranslationY(), 0.01f);
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
        Intent main = null;
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXTRA_LAUNCHER", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void scanNowOpensMainWithTheFirstFlagAndMainOpensTheScan() throws Exception {
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        tap(splash.findViewById(R.id.splash_scan_tv));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXTRA_FIRST", false));
        assertTrue(splash.isFinishing());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(ScanActivity.class.getName(),
                shadowOf(mainActivity).getNextStartedActivity().getComponent().getClassName());
        // the scan opens once: a recreated main screen does not open it again
        assertTrue(!mainActivity.getIntent().getBooleanExtra("EXTRA_FIRST", false));
    }

    @Test
    public void privacyLinkOpensThePolicyInTheBrowser() throws Exception {
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        tap(splash.findViewById(R.id.ly_splash_privacy));
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getExtras().toString().contains("privacy_policy"));
    }

    @Test
    public void smartLockGuideOpenTurnsSmartLockOnAndStartsTheLockService() throws Exception {
        StartFullActivity guide = Robolectric.buildActivity(StartFullActivity.class).setup().get();
        tap(guide.findViewById(R.id.full_open_btn));
        assertTrue(PrefsUtils.getBoolean(guide, "SETTINGS_SAFE_LOCK_KEY", false));
        assertTrue(startedServices().contains(AILockService.class.getName()));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideCloseLeavesSmartLockOff() throws Exception {
        StartFullActivity guide = Robolectric.buildActivity(StartFullActivity.class).setup().get();
        tap(guide.findViewById(R.id.full_close_img));
        assertTrue(!PrefsUtils.getBoolean(guide, "SETTINGS_SAFE_LOCK_KEY", false));
        assertTrue(!startedServices().contains(AILockService.class.getName()));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void afterTheFirstScanTheSplashWaitsForItsAdThenOffersAFeatureThatIsOff() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        new AppSettingsImpl(context).setOneKeyScanFragment(System.currentTimeMillis());
        // the config server allows smart lock for this user; smart lock is off: its guide comes on top
        new ConfigRepository(context).setServiceConfig(
                new Gson().fromJson("{\"autoUpdateForGuest\":true}", ServiceConfigModel.class));
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        List<String> opened = started(splash, 10000);
        assertEquals(MainActivity.class.getName(), opened.get(0));
        assertEquals(StartFullActivity.class.getName(), opened.get(1));
        // smart lock on, notification cleaner off: the cleaner's page comes on top instead
        PrefsUtils.putBoolean(context, "SETTINGS_SAFE_LOCK_KEY", true);
        splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        opened = started(splash, 10000);
        assertEquals(MainActivity.class.getName(), opened.get(0));
        assertEquals(NotifySettingActivity.class.getName(), opened.get(1));
    }

    @Test
    public void aSplashLeftAndReturnedToWhileItsAdShowsStillOpensTheMainScreen() throws Exception {
        new AppSettingsImpl(RuntimeEnvironment.getApplication()).setOneKeyScanFragment(System.currentTimeMillis());
        ImmersiveNativeAd.setFill(true);
        try {
            ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
            StartupActivity splash = controller.get();
            // the splash makes way for its ad, which comes in at once
            Await.until(() -> splash.findViewById(R.id.splash_contain_rl).getVisibility() == View.GONE, 5000);
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().resume();
            assertEquals(MainActivity.class.getName(), started(splash, 10000).get(0));
        } finally {
            ImmersiveNativeAd.setFill(false);
        }
    }

    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }
}
