package com.free.innovations.mobile.security.antivirus.clean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkGroups;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.superx.android.cleanlibrary.clean.CleanService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest.endPageShown;
import static com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest.install;
import static com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest.row;
import static com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest.runUntil;
import static com.free.innovations.mobile.security.antivirus.scan.ScanJobsTest.texts;

/**
 * Junk clean with junk files written by the test on the external storage, the resident service
 * running (it deletes what the clean screen hands it) and the clean library's service bound as the
 * system would bind it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CleanJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    private File temp, residual, cache, apk;

    @Before
    public void writeJunkAndStartServices() throws Exception {
        ScanJobsTest.startAsANewProcess();
        install("com.example.cached", "an ordinary package");
        temp = write("Download/notes.tmp", 5000);
        residual = write("Android/data/com.example.gone/files/level.bin", 7000);
        cache = write("Android/data/com.example.cached/cache/thumbs.bin", 3000);
        apk = write("Download/old.apk", 9000);
        // a running app: memory junk
        shadowOf(activityManager()).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.cached", 4242, new String[]{"com.example.cached"})));
        Robolectric.buildService(DroidService.class).create();
        CleanService library = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class), library.onBind(null));
    }

    @Test
    public void junkGroupsAreListedCheckedAndCleanedThenTheEndPageShows() throws Exception {
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        runUntil(() -> clean.findViewById(R.id.clean_scan_clean_btn_wrapper).isShown());
        List<String> shown = texts(clean);
        assertTrue(shown.contains("Residual files") && shown.contains("com.example.gone junk"));
        assertTrue(shown.contains("Cache junk") && shown.contains("com.example.cached"));
        assertTrue(shown.contains("Obsolete APKs") && shown.contains("old.apk"));
        assertTrue(shown.contains("Memory junk"));
        assertTrue(shown.contains("Clean 18.6 KB"));

        // the old APK is unchecked and stays
        row(clean, R.id.clean_scan_recycler, "old.apk").findViewById(R.id.clean_second_item_layout).performClick();
        assertTrue(texts(clean).contains("Clean 9.8 KB"));
        clean.findViewById(R.id.clean_scan_clean_btn).performClick();
        runUntil(() -> endPageShown(clean) && !residual.exists() && !cache.exists());
        assertTrue(apk.exists() && temp.exists());
        runUntil(() -> "com.example.cached".equals(shadowOf(activityManager()).getBackgroundPackage()));
        // the screen's scan, then the service's clean, each ask the library for the junk size
        runUntil(() -> sizeQueries().size() == 2);
    }

    @Test
    public void afterACleanTheServiceAsksTheLibraryForTheJunkLeftAndStoresIt() throws Exception {
        JunkGroups nothingChecked = new JunkGroups();
        nothingChecked.setJunks(new ArrayList<>());
        nothingChecked.setBoostItems(new ArrayList<>());
        BusProvider.getInstance().post(nothingChecked);
        runUntil(() -> sizeQueries().size() == 1);
        Robolectric.buildService(CleanService.class, sizeQueries().get(0)).create().startCommand(0, 1);
        runUntil(() -> new CleanPreferences(app).getJunkSize() == 24000);
    }

    @Test
    public void withinFiveMinutesOfACleanTheScreenSkipsTheScanAndShowsTheOptimalPage() throws Exception {
        new CleanPreferences(app).saveLastCleanTime();
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        runUntil(() -> endPageShown(clean));
        assertTrue(texts(clean).contains(clean.getString(R.string.clean_reached_optimal_status)));
        assertTrue(residual.exists());
    }

    /** The clean library's service as started for the total junk size. */
    private List<Intent> sizeQueries() {
        List<Intent> queries = new ArrayList<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getBooleanExtra("KEY_CLEAN_LIBRARY_GET_SIZE", false)) {
                queries.add(intent);
            }
        }
        return queries;
    }

    private ActivityManager activityManager() {
        return (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private File write(String path, int size) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
