package com.free.innovations.mobile.security.antivirus.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.Await;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.X5utils.X5WebView;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordResponse;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.service.DroidService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
        edit.setText("cute cats");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        BookmarkItem item = (BookmarkItem) search.getSerializableExtra("SEARCH_CONTENT");
        assertEquals(app.getString(R.string.common_search_ask_url).replace("{query}", "cute cats"), item.getUrl());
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
    }
}
