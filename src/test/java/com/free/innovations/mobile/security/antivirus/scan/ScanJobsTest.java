package com.free.innovations.mobile.security.antivirus.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.clean.junk.JunkTypeCache;
import com.free.innovations.mobile.security.antivirus.clean.observer.CleanNotifier;
import com.free.innovations.mobile.security.antivirus.endpage.EndViewFragment;
import com.free.innovations.mobile.security.antivirus.lock.receiver.PackageRemovedObservable;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.PageCounter;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.scan.junk.CloudScanManager;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.Security;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.trustlist.TrustListActivity;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListRepository;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The one-key scan from the program's start (the splash opens the main screen with its first-run
 * flag, which opens the scan), with apps installed through the shadow package manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScanJobsTest {

    /** The EICAR anti-virus test file, in two parts so that this source is not itself one. */
    public static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private final Application app = RuntimeEnvironment.getApplication();
    private static MainActivity mainScreen;

    @Before
    public void newProcess() throws Exception {
        startAsANewProcess();
    }

    @Test
    public void oneKeyScanListsTheAppWhoseApkHoldsTheTestSignature() throws Exception {
        install("com.example.bad", "header " + EICAR + " trailer");
        install("com.example.good", "an ordinary package");
        ScanActivity scan = startScanFromMainScreen();
        runUntil(() -> texts(scan).contains("com.example.bad"));
        List<String> shown = texts(scan);
        assertFalse(shown.contains("com.example.good"));
        assertTrue(shown.contains("Contains: EICAR-Test-File"));
        assertEquals("100", ((TextView) scan.findViewById(R.id.common_scan_progress_tv)).getText().toString());
    }

    @Test
    public void aCleanDeviceWithProtectionOnEndsOnTheOptimizedPage() throws Exception {
        install("com.example.good", "an ordinary package");
        new SettingsStore(app).setAntivirusEnabled(true);
        ScanActivity scan = startScanFromMainScreen();
        runUntil(() -> endPageShown(scan));
        assertNull(scan.findViewById(R.id.scan_result_recycler));
    }

    @Test
    public void virusCardsAreIgnoredTrustedOrUninstalledAndTheTrustHoldsForTheNextScan() throws Exception {
        install("com.example.bad1", EICAR);
        install("com.example.bad2", EICAR);
        install("com.example.bad3", EICAR);
        ScanActivity scan = startScanFromMainScreen();
        runUntil(() -> texts(scan).contains("com.example.bad3"));
        assertEquals(3, new CleanScannerImpl(app).getVirusNum());

        inRow(scan, "com.example.bad1", R.id.sacnresult_cancel_tv).performClick();
        runUntil(() -> !texts(scan).contains("com.example.bad1"));
        assertEquals(2, new CleanScannerImpl(app).getVirusNum());

        inRow(scan, "com.example.bad2", R.id.scanresult_add_trustlist_img).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.scanresult_add_whitelist_rlyt).performClick();
        runUntil(() -> !texts(scan).contains("com.example.bad2"));
        assertTrue(new TrustListRepository(app).isTrusted("com.example.bad2"));

        // an update of the app (removed and added again) leaves its card
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.bad3"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(scan).contains("com.example.bad3"));

        inRow(scan, "com.example.bad3", R.id.sacnresult_uninstall_tv).performClick();
        assertEquals("package:com.example.bad3", uninstallRequest(scan).getDataString());
        // the system removes the package and says so
        shadowOf(app.getPackageManager()).deletePackage("com.example.bad3");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.bad3")));
        runUntil(() -> !texts(scan).contains("com.example.bad3"));

        ScanActivity again = Robolectric.buildActivity(ScanActivity.class).setup().get();
        runUntil(() -> texts(again).contains("com.example.bad1"));
        assertFalse(texts(again).contains("com.example.bad2"));
    }

    @Test
    public void cardsCleanTheClipboardAndTheJunkTurnOnTheBatteryLockAndOpenTheTrustList() throws Exception {
        install("com.example.busy", "an ordinary package");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.busy", 4242, new String[]{"com.example.busy"});
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "my secret"));
        // the remote config (as the program caches it) offers the battery lock to this user
        new ConfigRepository(app).setServiceConfig(new Gson().fromJson("{hotWordWeight:10,autoUpdateForGuest:true}", ServiceConfigModel.class));
        ScanActivity scan = startScanFromMainScreen();
        runUntil(() -> texts(scan).contains("Junk files"));

        row(scan, "Clipboard").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clip_clean_textview).performClick();
        runUntil(() -> !texts(scan).contains("Clipboard"));
        assertTrue(TextUtils.isEmpty(clipboard.getPrimaryClip().getItemAt(0).getText()));

        row(scan, "Junk files").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.junk_all_clean_tv).performClick();
        runUntil(() -> !texts(scan).contains("Junk files"));
        assertEquals("com.example.busy", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        inRow(scan, scan.getString(R.string.scanresult_battery_lock_title), R.id.scanresult_enable_tv).performClick();
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(i -> AILockService.class.getName().equals(i.getComponent().getClassName())));
        assertTrue(new SettingsStore(app).isSafeLockEnabled());

        scan.findViewById(R.id.scanresult_trust_list_menu).performClick();
        assertEquals(TrustListActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resolveAllTurnsProtectionOnUninstallsTheVirusCleansAndEndsOnTheEndPage() throws Exception {
        install("com.example.bad", EICAR);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "my secret"));
        ScanActivity scan = startScanFromMainScreen();
        runUntil(() -> texts(scan).contains("Clipboard"));

        scan.findViewById(R.id.scan_result_clean_btn).performClick();
        Intent[] uninstall = new Intent[1];
        runUntil(() -> (uninstall[0] = uninstallRequest(scan)) != null);
        assertEquals("package:com.example.bad", uninstall[0].getDataString());
        shadowOf(app.getPackageManager()).deletePackage("com.example.bad");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.bad")));
        shadowOf(scan).receiveResult(uninstall[0], Activity.RESULT_OK, null);

        runUntil(() -> endPageShown(scan));
        assertTrue(new SettingsStore(app).isAntivirusEnabled());
        assertTrue(TextUtils.isEmpty(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void aFailedCloudScanOffersRetryWhichGoesBackToTheMainScreen() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ScanActivity scan = startScanFromMainScreen();
        runUntil(() -> texts(scan).contains("Retry"));
        inRow(scan, "Retry", R.id.scanresult_retry_tv).performClick();
        assertTrue(scan.isFinishing());
        runUntil(() -> shadowOf(mainScreen).peekNextStartedActivity() != null);
        assertEquals(ScanActivity.class.getName(), shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyViewerListsTheUrlsAndItsCleanAndIgnoreClose() throws Exception {
        Security visited = new Security();
        visited.setUrl("https://example.com/visited");
        ScanResultBrowseActivity.start(app, new ArrayList<>(Collections.singletonList(visited)), 1);
        ScanResultBrowseActivity browser = Robolectric.buildActivity(ScanResultBrowseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(texts(browser).contains("https://example.com/visited"));
        PageCounters resolved = new PageCounters();
        BusProvider.getInstance().register(resolved);
        // the clean and ignore rows carry the numeric ids that public.xml keeps
        browser.findViewById(2131821921).performClick();
        runUntil(browser::isFinishing);

        ScanResultBrowseActivity.start(app, new ArrayList<>(Collections.singletonList(visited)), 0);
        ScanResultBrowseActivity searches = Robolectric.buildActivity(ScanResultBrowseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        searches.findViewById(2131821920).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(searches.isFinishing());
        // 1 closes the browser history card, 0 the search history card
        assertEquals(Arrays.asList(1, 0), resolved.values);
        BusProvider.getInstance().unregister(resolved);
    }

    public static class PageCounters {
        final List<Integer> values = new ArrayList<>();

        @Subscribe
        public void onEvent(PageCounter counter) {
            values.add(counter.getValue());
        }
    }

    @Test
    public void leavingARunningScanAsksFirstAndContinueKeepsItRunning() throws Exception {
        ScanActivity scan = startScanFromMainScreen();
        scan.findViewById(R.id.common_back_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_master_ok_tv).performClick();
        assertFalse(scan.isFinishing());
        scan.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_master_cancel_tv).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aCloudScanThatNeverAnswersIsGivenUpAfter90AndLeavesNoStaleVirusCount() throws Exception {
        new CleanScannerImpl(app).setVirusNum(3);
        Robolectric.buildService(DroidService.class).create();
        runUntil(() -> !CloudScanManager.getInstance(app).isScanning());
        // the cloud scan waits while the app list is being prepared; here that never ends
        CloudScanManager.getInstance(app).setScanning(true);
        ScanActivity scan = openScanFromMainScreen();
        try {
            runUntil(() -> texts(scan).contains("Resolve all"));
            assertEquals(0, new CleanScannerImpl(app).getVirusNum());
        } finally {
            CloudScanManager.getInstance(app).setScanning(false);
        }
    }

    // --- helpers

    /**
     * Robolectric gives each test a new Application while the JVM's statics stay: the program's
     * process-wide singletons that hold a context, a receiver or subscribers are dropped, and
     * clicks are allowed again, so that each test starts like a new process.
     */
    public static void startAsANewProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{CleanNotifier.class, PackageRemovedObservable.class, CloudScanManager.class, JunkTypeCache.class, EventBus.class}) {
            Field instance = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Await.allowClicks();
    }

    public static void install(String packageName, String apkContent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(apkContent.getBytes("US-ASCII"));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The program's start: the resident service (it prepares the cloud scan's list of installed
     * apps), then the splash opens the main screen with the first-run flag, which opens the scan.
     */
    public static ScanActivity startScanFromMainScreen() {
        Robolectric.buildService(DroidService.class).create();
        return openScanFromMainScreen();
    }

    static ScanActivity openScanFromMainScreen() {
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_FIRST", true);
        mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent next = shadowOf(mainScreen).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, next).setup().get();
    }

    /**
     * Runs the main looper with its clock moving on no faster than real time until the condition
     * holds: the scan's progress is timed, and its cloud stage on other threads gets the real time
     * that it would on a phone before the progress gives it up.
     */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        }, 60000);
    }

    public static boolean endPageShown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.end_page_base_end_parent_layout) instanceof EndViewFragment;
    }

    /** The next uninstall screen started (for a result), or null; starts before it are passed over. */
    static Intent uninstallRequest(android.app.Activity activity) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_DELETE.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /** The result card that shows the text. */
    static View row(android.app.Activity activity, String text) {
        return row(activity, R.id.scan_result_recycler, text);
    }

    /** The row of the list that shows the text. */
    public static View row(android.app.Activity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    static View inRow(android.app.Activity activity, String text, int id) {
        return row(activity, text).findViewById(id);
    }

    public static List<String> texts(android.app.Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
