package com.free.innovations.mobile.security.antivirus.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.lock.hotword.view.CurtainView;
import com.free.innovations.mobile.security.antivirus.lock.receiver.HotwordNotifier;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.BatteryMonitor;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.TimeTickMonitor;
import com.free.innovations.mobile.security.antivirus.lock.screen.service.ScreenLockController;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class LockScreenTest {

    /** The lock screen's singletons keep the first test's context: each test starts without them. */
    @Before
    public void freshSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{SafeLockManager.class, ScreenLockController.class, ScreenStateMonitor.class,
                TimeTickMonitor.class, BatteryMonitor.class, HotwordNotifier.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns smart lock on as the settings do, and runs the lock service that this starts. */
    static AILockService smartLockOn() {
        shadowOf(app()).clearStartedServices();
        new SettingsStore(app()).setSafeLockEnabled(true);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AILockService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(AILockService.class, started).create().startCommand(0, 1).get();
    }

    static void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static void battery(int level, int scale, int status) {
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screen off; returns the overlays on screen. */
    static List<View> screenOff() {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        return overlays();
    }

    static List<View> overlays() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void screenOffShowsClockRamBatteryAndStorageAndASwipeUnlocks() {
        memory(4000L << 20, 1000L << 20);
        smartLockOn();
        // level 20 of a scale of 50 is 40 %
        battery(20, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        List<View> views = screenOff();
        assertEquals(1, views.size());
        View root = views.get(0);
        assertFalse(text(root, R.id.screen_lock_date_clock_text).isEmpty());
        assertFalse(text(root, R.id.screen_lock_date_month_of_day_text).isEmpty());
        assertEquals("75%", text(root, R.id.screen_lock_ram_textview));
        assertEquals(app().getString(R.string.screenlock_charging_text), text(root, R.id.screen_lock_battery_text));
        assertEquals("40%", text(root, R.id.screen_lock_charge_textview));
        assertTrue(text(root, R.id.screen_lock_storage_textview).matches("\\d+%"));
        // no hot words cached: no rope
        assertFalse(root.findViewById(R.id.hot_word_rope_curtain_view).isShown());
        // a swipe to the right, to the empty page, unlocks
        layout(root);
        ViewPager pager = root.findViewById(R.id.screen_lock_viewpager);
        pager.beginFakeDrag();
        pager.fakeDragBy(800);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void tappingRamShowsTheBoostPanelWithTheMemoryFreedAndClosingItLowersRam() {
        memory(4000L << 20, 1000L << 20);
        smartLockOn();
        View root = screenOff().get(0);
        root.findViewById(R.id.screen_lock_ram_click_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(root, R.id.screenlock_title_text).matches("[2-4]\\d\\d MB of memory freed"));
        assertEquals(app().getString(R.string.screenlock_ram_description_text), text(root, R.id.screenlock_content_text));
        root.findViewById(R.id.screenlock_ad_close_img).performClick();
        assertNull(root.findViewById(R.id.screenlock_title_text));
        int ram = Integer.parseInt(text(root, R.id.screen_lock_ram_textview).replace("%", ""));
        assertTrue(ram >= 68 && ram <= 70);
        // closing the battery panel afterwards leaves RAM as it is
        root.findViewById(R.id.screen_lock_charge_click_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.screenlock_ad_close_img).performClick();
        assertEquals(ram, Integer.parseInt(text(root, R.id.screen_lock_ram_textview).replace("%", "")));
    }

    @Test
    public void noRopeWhileTheServiceConfigTurnsHotWordsOffAndNoLockScreenOnceSmartLockIsOff() {
        hotWords(10);
        new ConfigRepository(app()).setServiceConfig(new ServiceConfigModel().setHotWordEnabled(false));
        smartLockOn();
        View root = screenOff().get(0);
        assertFalse(root.findViewById(R.id.hot_word_rope_curtain_view).isShown());
        ScreenLockController.getInstance(app()).onUnlockRequested();

        new SettingsStore(app()).setSafeLockEnabled(false);
        assertTrue(screenOff().isEmpty());
    }

    static void hotWords(int count) {
        HotWordResponse words = new HotWordResponse();
        for (int i = 0; i < count; i++) {
            HotWord word = new HotWord();
            word.setTitle("word " + i);
            word.setKeyword("key" + i);
            words.getHotWords().add(word);
        }
        new SearchRepositoryImpl(app()).setDetail(words);
    }

    static BookmarkItem searchOpened() {
        Intent search = shadowOf(app()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        return (BookmarkItem) search.getSerializableExtra("SEARCH_CONTENT");
    }

    @Test
    public void theCurtainShowsHotWordsAndATappedWordOrATypedSearchOpensTheBrowserSearch() throws Exception {
        hotWords(10);
        smartLockOn();
        View root = screenOff().get(0);
        layout(root);
        RecyclerView words = root.findViewById(R.id.hot_word_recycle);
        // a tap on the rope pulls the curtain down
        CurtainView curtain = root.findViewById(R.id.cur_layout);
        View rope = root.findViewById(R.id.hot_word_rope_curtain_view);
        assertTrue(curtain.isShown() && rope.isShown());
        rope.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rope.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(curtain.isOpen());
        layout(root);
        assertEquals(4, words.getAdapter().getItemCount());
        TextView first = words.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hot_word_one_title_tv);
        assertTrue(first.getText().toString().startsWith("word "));
        ((View) first.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BookmarkItem page = searchOpened();
        assertEquals(first.getText().toString(), page.getTitle());
        assertTrue(page.getUrl().contains(java.net.URLEncoder.encode(first.getText().toString(), "UTF-8")));
        assertTrue(overlays().isEmpty());

        root = screenOff().get(0);
        ((TextView) root.findViewById(R.id.scene_search_edit)).setText("robolectric");
        root.findViewById(R.id.search_icon_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page = searchOpened();
        assertEquals("robolectric", page.getTitle());
        assertTrue(page.getUrl().contains("robolectric"));
        assertTrue(overlays().isEmpty());
    }
}
