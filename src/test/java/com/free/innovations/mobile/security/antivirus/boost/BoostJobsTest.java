package com.free.innovations.mobile.security.antivirus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyShortCutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningApps.class)
public class BoostJobsTest {

    private static final String PACKAGE = "com.free.innovations.mobile.security.antivirus";

    @Test
    public void memoryBoostFromTheShortcutBarKillsTheRunningAppsAndShowsTheFreedMemory() throws Exception {
        RunningApps.set(60, "com.example.chat", 120, "com.example.game", 300);
        NotifyShortCutManager.getInstance().onReceive(RuntimeEnvironment.getApplication(), new Intent(PACKAGE + "action_boost"));
        final BoostActivity activity = RunningApps.startNext(BoostActivity.class);

        RunningApps.runUntil(() -> RunningApps.text(activity, R.id.end_page_info_to_tv) != null, 20000);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
        // 60 % in use; the result is shown 2 to 4 points lower
        assertTrue(RunningApps.text(activity, R.id.end_page_info_to_tv).matches("[234]% of memory freed"));
    }

    @Test
    public void memoryBoostWithinTenMinutesOfTheLastKillsNothing() throws Exception {
        RunningApps.set(60, "com.example.chat", 120);
        new DefaultBoostRepository(RuntimeEnvironment.getApplication()).recordBoostTime();
        final BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();

        RunningApps.runUntil(() -> RunningApps.text(activity, R.id.end_page_info_to_tv) != null, 20000);
        assertEquals("Memory is already optimized", RunningApps.text(activity, R.id.end_page_info_to_tv));
        assertEquals(Collections.emptyList(), RunningApps.killed);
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
        Intent shortcut = new Intent(PACKAGE + ".action.BOOST_SHORTCUT").setPackage(PACKAGE);
        final BoostShortcutActivity activity = Robolectric.buildActivity(BoostShortcutActivity.class, shortcut).setup().get();

        assertEquals(R.drawable.common_red_to_yellow_oval_transition,
                shadowOf(activity.findViewById(R.id.memory_boost_shortcut_bg_view).getBackground()).getCreatedFromResId());
        RunningApps.runUntil(() -> !RunningApps.text(activity, R.id.memory_boost_shortcut_result_desc_txt).isEmpty(), 20000);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
        assertEquals("420.0MB freed", RunningApps.text(activity, R.id.memory_boost_shortcut_result_desc_txt));
    }

    @Test
    public void homeScreenShortcutWithinTwoMinutesOfTheLastBoostShowsNoSize() throws Exception {
        RunningApps.set(30, "com.example.chat", 120);
        new DefaultBoostRepository(RuntimeEnvironment.getApplication()).recordBoostTime();
        Intent shortcut = new Intent(PACKAGE + ".action.BOOST_SHORTCUT").setPackage(PACKAGE);
        final BoostShortcutActivity activity = Robolectric.buildActivity(BoostShortcutActivity.class, shortcut).setup().get();

        assertEquals(R.drawable.common_scanning_gradient_blue_oval_bg,
                shadowOf(activity.findViewById(R.id.memory_boost_shortcut_bg_view).getBackground()).getCreatedFromResId());
        RunningApps.runUntil(() -> !RunningApps.text(activity, R.id.memory_boost_shortcut_result_desc_txt).isEmpty(), 20000);
        assertEquals("Memory is already optimized", RunningApps.text(activity, R.id.memory_boost_shortcut_result_desc_txt));
        assertEquals(Collections.emptyList(), RunningApps.killed);
    }

    @Test
    public void boostDialogKillsTheRunningAppsShowsTheResultAndCloses() throws Exception {
        RunningApps.set(60, "com.example.chat", 120, "com.example.game", 300);
        Intent dialog = new Intent(PACKAGE + ".action.BOOST_DIALOG").setPackage(PACKAGE);
        final BoostDialogActivity activity = Robolectric.buildActivity(BoostDialogActivity.class, dialog).setup().get();

        RunningApps.runUntil(activity::isFinishing, 20000);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), RunningApps.killed);
        assertEquals("420.0 MB freed", RunningApps.text(activity, R.id.boost_dialog_result_title_txt));
    }
}
