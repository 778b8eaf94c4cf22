package com.free.innovations.mobile.security.antivirus.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.browser.X5utils.X5WebView;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksActivity;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.browser.main.BrowserActivity;
import com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.browser.setting.SettingActivity;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.free.innovations.mobile.security.antivirus.startup.StartupActivity;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockObservable;
import com.google.gson.Gson;

import net.grandcentrix.tray.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void allowClicks() throws Exception {
        Await.allowClicks();
    }

    /** Nine hot words as the config server sends them, stored where the service stores them. */
    private void storeHotWords() {
        StringBuilder json = new StringBuilder("{\"hotwords\":[");
        for (int i = 0; i < 9; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"word").append(i)
                    .append("\",\"keyword\":\"k").append(i).append("\",\"cover_image_url\":\"file:///none").append(i).append(".png\"}");
        }
        new SearchRepositoryImpl(app).setDetail(new Gson().fromJson(json + "]}", HotWordResponse.class));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** ButterKnife takes one click per looper turn: the looper runs after each. */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first TextView under root that shows the text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row that shows the text. */
    private static View row(View list, String text) {
        View row = withText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void homeFromTheShortcutShowsDialsAndHotWordsAndATypedSearchOpensTheSearchPage() throws Exception {
        storeHotWords();
        Robolectric.buildService(DroidService.class).create();
        // the home-screen shortcut opens the search page, which hands on to the browser home
        SearchActivity shortcut = start(SearchActivity.class, SearchActivity.createIntent(app));
        assertTrue(shortcut.isFinishing());
        Intent home = nextStarted();
        assertEquals(SafeActivity.class.getName(), home.getComponent().getClassName());
        SafeActivity activity = start(SafeActivity.class, home);
        Await.idleFor(300);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.common_facebook)));
        assertTrue(shown.toString(), shown.contains("word0") || shown.contains("word8"));

        click(activity.findViewById(R.id.browser_safe_search_tv));
        EditText edit = activity.findViewById(R.id.browser_safe_search_etv);
        edit.setText("fish & chips");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        BookmarkItem item = (BookmarkItem) search.getSerializableExtra("SEARCH_CONTENT");
        // the query's "&" and space are encoded, so the engine reads the whole query
        String encoded = app.getString(R.string.common_search_ask_url).replace("{query}", "fish+%26+chips");
        assertEquals(encoded, item.getUrl());
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) start(SearchActivity.class, search).findViewById(R.id.browse_webview)).getView();
        assertEquals(encoded, shadowOf(web).getLastLoadedUrl());

        // a hot-word tap searches the word with the hot-word template
        TextView word = null;
        for (int i = 0; word == null && i < 9; i++) {
            word = withText(activity.findViewById(R.id.browser_safe_content_banner), "word" + i);
        }
        click((View) word.getParent());
        item = (BookmarkItem) nextStarted().getSerializableExtra("SEARCH_CONTENT");
        assertTrue(item.isHotWord());
        assertEquals(app.getString(R.string.common_search_ask_url).replace("{query}", word.getText()), item.getUrl());
    }

    @Test
    public void searchPageLoadsScansBookmarksWarnsOnSslAndDownloads() throws Exception {
        BookmarkItem page = new BookmarkItem();
        page.setUrl("https://example.com/a");
        page.setTitle("A");
        SearchActivity.start(app, page, false);
        SearchActivity activity = start(SearchActivity.class, nextStarted());
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) activity.findViewById(R.id.browse_webview)).getView();
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
        assertEquals("A", ((TextView) activity.findViewById(R.id.browser_url_editView)).getText().toString());

        // the page loads: the scan ends safe, and the status icon tells so
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.com/a", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/a");
        click(activity.findViewById(R.id.browser_icon_img));
        assertTrue(texts(shadowOf(app).getLatestPopupWindow().getContentView(), new ArrayList<String>())
                .contains(app.getString(R.string.core_scan_status_safe)));

        // a query typed in the URL bar is searched; back walks the history, refresh reloads the page shown
        click(activity.findViewById(R.id.browser_url_editView));
        EditText edit = activity.findViewById(R.id.browser_safe_search_etv);
        edit.setText("tea");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(app.getString(R.string.common_search_ask_url).replace("{query}", "tea"), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).setCanGoBack(true);
        click(activity.findViewById(R.id.browse_back_llyt));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/a");
        click(activity.findViewById(R.id.browser_search_refresh_img));
        assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());

        // the bookmark toggle stores the page, and a second tap removes it
        click(activity.findViewById(R.id.browse_add_bookmarks_llyt));
        Await.until(() -> new SearchRepositoryImpl(app).isBookmarked("https://example.com/a"), 5000);
        click(activity.findViewById(R.id.browse_add_bookmarks_llyt));
        assertFalse(new SearchRepositoryImpl(app).isBookmarked("https://example.com/a"));

        // an SSL error asks the user; going back cancels the load
        final boolean[] cancelled = {false};
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new android.webkit.SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.quit_master_ok_tv));
        assertTrue(cancelled[0]);

        // a download is confirmed and handed to the DownloadManager
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/f.zip", "ua", "", "application/zip", 10);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Await.idleFor(50);
        android.app.DownloadManager manager = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("https://example.com/f.zip", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        // the wipe button clears cache and history, then closes the page after its animation
        click(activity.findViewById(R.id.browse_clean_llyt));
        assertTrue(shadowOf(web).wasClearCacheCalled() && shadowOf(web).wasClearHistoryCalled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarksBehindThePinAreListedSelectedAllAndDeleted() throws Exception {
        AppLockSettings lock = new AppLockSettings(app);
        lock.setUnlockPasswordStyle(1);
        lock.setPassword("1234");
        SearchRepositoryImpl repository = new SearchRepositoryImpl(app);
        repository.addBookmark("One", "https://one.example/", false);
        repository.addBookmark("Two", "https://two.example/", false);
        SafeActivity home = start(SafeActivity.class, new Intent(app, SafeActivity.class));
        Await.idleFor(200);
        View tile = ((View) withText(home.getWindow().getDecorView(), app.getString(R.string.common_bookmarks)).getParent())
                .findViewById(R.id.browser_safe_grid_icon_layout);
        click(tile);
        Activity verify = start(BookMarksVerifyPasswordActivity.class, nextStarted());
        for (char digit : "1234".toCharArray()) {
            click(withText(verify.findViewById(R.id.applock_number_lockview), String.valueOf(digit)));
        }
        Await.idleFor(150);
        Intent opened = nextStarted();
        assertEquals(BookMarksActivity.class.getName(), opened.getComponent().getClassName());
        // verified once: the next tap opens the bookmarks straight away
        click(tile);
        assertEquals(BookMarksActivity.class.getName(), nextStarted().getComponent().getClassName());

        BookMarksActivity bookmarks = start(BookMarksActivity.class, opened);
        RecyclerView list = bookmarks.findViewById(R.id.browser_bookmarks_recyview);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        click(bookmarks.findViewById(R.id.bookmarks_edit_img));
        click(bookmarks.findViewById(R.id.bookmarks_edit_text));
        click(bookmarks.findViewById(R.id.bookmarks_delete_llyt));
        Await.until(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertTrue(repository.readBookmarks().isEmpty());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.browser_bookmarks_no_item_textview).getVisibility());
    }

    @Test
    public void exitWipesWithTheAnimationAndAMinuteAwayWipesTheSearchPage() throws Exception {
        ActivityController<SafeActivity> home = Robolectric.buildActivity(SafeActivity.class,
                new Intent(app, SafeActivity.class).putExtra("EXTRA_LAUNCHER", false)).setup();
        home.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(home.get().isFinishing());
        home.destroy();
        assertEquals(app.getString(R.string.browse_data_cleaned), toastText());

        // the search page: the user leaves for the home screen and comes back a minute later
        Field observable = LockObservable.class.getDeclaredField("instance");
        observable.setAccessible(true);
        observable.set(null, null);
        CookieManager.getInstance().setCookie("https://example.com", "a=b");
        BookmarkItem page = new BookmarkItem();
        page.setUrl("https://example.com/");
        SearchActivity.start(app, page, false);
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Await.until(() -> ShadowToast.getLatestToast() != null && app.getString(R.string.browse_clean_data_one_minue).equals(toastText()), 5000);
        search.pause().stop();
        new AppPreferences(app).put("BROWSE_SEARCH_CLICK_HOME_TIME", System.currentTimeMillis() - 61000);
        search.restart().resume();
        assertTrue(search.get().isFinishing());
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(SafeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theEnginePickedInTheSettingsIsTheOneSearchesUse() throws Exception {
        Robolectric.buildService(DroidService.class).create();
        SafeActivity home = start(SafeActivity.class, new Intent(app, SafeActivity.class));
        click(home.findViewById(R.id.browser_safe_search_tv));
        click(home.findViewById(R.id.browser_safe_search_icon_layout));
        Activity settings = start(SettingActivity.class, nextStarted());
        click(row(settings.findViewById(R.id.browser_safe_setting_search_recycle), app.getString(R.string.common_google)));
        settings.finish();

        EditText edit = home.findViewById(R.id.browser_safe_search_etv);
        edit.setText("tea");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        BookmarkItem item = (BookmarkItem) nextStarted().getSerializableExtra("SEARCH_CONTENT");
        assertEquals(app.getString(R.string.common_search_google_url).replace("{query}", "tea"), item.getUrl());
    }

    @Test
    public void privacyPolicyFromTheSplashLoadsThePolicyAndTheLinksFollowedInIt() {
        String policy = "http://www.privacy-policy.example/privacy_policy?app=Kaspersky";
        click(start(StartupActivity.class, null).findViewById(R.id.ly_splash_privacy));
        Intent intent;
        do {
            intent = nextStarted();
        } while (!BrowserActivity.class.getName().equals(intent.getComponent().getClassName()));
        BrowserActivity page = start(BrowserActivity.class, intent);
        android.webkit.WebView web = page.findViewById(R.id.browser_web);
        assertEquals(policy, shadowOf(web).getLastLoadedUrl());
        assertEquals(app.getString(R.string.settings_privacy_policy), page.getSupportActionBar().getTitle());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.privacy-policy.example/terms"));
        assertEquals("http://www.privacy-policy.example/terms", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anHttpLinkFromAnotherAppOpensInTheSearchPage() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SearchActivity.class.getName(), handler.activityInfo.name);
        SearchActivity page = start(SearchActivity.class, view.setClassName(app, handler.activityInfo.name));
        assertFalse(page.isFinishing());
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) page.findViewById(R.id.browse_webview)).getView();
        assertEquals("https://example.org/news", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bookmarksDeleteOnlyTheTickedRowAndOpenOnATapOutsideEditing() throws Exception {
        SearchRepositoryImpl repository = new SearchRepositoryImpl(app);
        repository.addBookmark("One", "https://one.example/", false);
        repository.addBookmark("Two", "https://two.example/", false);
        BookMarksActivity bookmarks = start(BookMarksActivity.class, new Intent(app, BookMarksActivity.class));
        RecyclerView list = bookmarks.findViewById(R.id.browser_bookmarks_recyview);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        click(bookmarks.findViewById(R.id.bookmarks_edit_img));
        click(row(list, "One"));
        assertNull(nextStarted());
        click(bookmarks.findViewById(R.id.bookmarks_delete_llyt));
        Await.until(() -> list.getAdapter().getItemCount() == 1, 5000);
        assertEquals("https://two.example/", repository.readBookmarks().get(0).getUrl());
        // back leaves editing; a tap then opens the bookmark
        bookmarks.onBackPressed();
        assertFalse(bookmarks.isFinishing());
        Await.idleFor(50);
        click(row(list, "Two"));
        assertEquals("https://two.example/", ((BookmarkItem) nextStarted().getSerializableExtra("SEARCH_CONTENT")).getUrl());
        assertTrue(bookmarks.isFinishing());
    }

    @Test
    public void theMoreMenuTurnsTheNotificationSearchBarOnAndOff() throws Exception {
        DroidService service = Robolectric.buildService(DroidService.class).create().get();
        SafeActivity home = start(SafeActivity.class, new Intent(app, SafeActivity.class));
        toggleSearchBar(home);
        assertEquals(413, shadowOf(service).getLastForegroundNotificationId());
        // a tap on the bar opens the browser home with the search box up
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        Intent[] opened = new Intent[1];
        Await.until(() -> (opened[0] = nextStarted()) != null, 5000);
        SafeActivity fromBar = start(SafeActivity.class, opened[0]);
        assertEquals(View.VISIBLE, fromBar.findViewById(R.id.browser_safe_search_layout).getVisibility());
        toggleSearchBar(home);
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void theMoreMenuPutsTheSearchPageOnTheHomeScreen() throws Exception {
        SafeActivity home = start(SafeActivity.class, new Intent(app, SafeActivity.class));
        click(home.findViewById(R.id.browser_safe_more_layout));
        click(withText(shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.core_menu_shortcut)));
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getString(R.string.browser_safe_sub_title), shortcut.getStringExtra("android.intent.extra.shortcut.NAME"));
    }

    private void toggleSearchBar(SafeActivity home) {
        click(home.findViewById(R.id.browser_safe_more_layout));
        click(withText(shadowOf(app).getLatestPopupWindow().getContentView(), app.getString(R.string.core_menu_safe_browsing)));
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_text)).getText().toString();
    }
}
