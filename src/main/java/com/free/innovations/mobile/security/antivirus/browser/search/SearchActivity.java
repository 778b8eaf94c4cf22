/*
 * Hosts the search and history-clean fragments of the safe browser and decides from the launching
 * intent what the search fragment opens. A URI in the intent becomes a bookmark to load, unless it
 * matches one fixed address; that case logs an analytics event and closes the screen. A launcher
 * start with no URI hands off to SafeActivity. initData builds the repositories and the presenter
 * for the search fragment, and onNewIntent repeats the parsing for a running instance. Lock events
 * from LockObservable reload the web view once per event until the next resume.
 */
package com.free.innovations.mobile.security.antivirus.browser.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.HistoryCleanFragment;
import com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.circleAnimation.CircleAnimationBuilder;
import com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockObservable;
import com.free.innovations.mobile.security.antivirus.lock.receiver.model.LockFlags;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.Observable;
import java.util.Observer;

public class SearchActivity extends BaseActivity
        implements CircleAnimationBuilder.OnFinishedListener, Observer {

    private SearchFragment searchFragment;
    private HistoryCleanFragment historyFragment;
    /**
     * Presenter created in initData and given to searchFragment; update calls reloadWebView on it.
     */
    private SearchViewImpl presenter;
    private BookmarkItem searchContent;
    private boolean verifyPassword;
    /**
     * Starts as true, matching the default read from EXTRA_LAUNCHER, so an intent without that
     * extra counts as a launcher start.
     */
    private boolean launchedByLauncher = true;
    /**
     * Set once onNewIntent has run; combined with launchedByLauncher, it makes finish open
     * MainActivity.
     */
    private boolean newIntentReceived;
    /**
     * Makes update act only on the first lock event before the next onResume.
     */
    private boolean refreshPending;

    public static void start(Context context, BookmarkItem searchContent,
                             boolean launchedByLauncher, boolean verifyPassword){
        Intent intent = new Intent(context, SearchActivity.class);
        // A context that is not an Activity, such as a service, has no task to join, so the new
        // activity needs its own task.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("EXTRA_LAUNCHER", launchedByLauncher);
        intent.putExtra("SEARCH_CONTENT", searchContent);
        intent.putExtra("EXTRA_IS_VERIFY_PASSWORD", verifyPassword);
        context.startActivity(intent);
    }

    /**
     * Convenience overload that never asks for password verification.
     */
    public static void start(Context context, BookmarkItem searchContent, boolean launchedByLauncher){
        start(context, searchContent, launchedByLauncher, false);
    }

    /**
     * A bare ACTION_MAIN intent with no extras, so the activity reads launchedByLauncher as true
     * and verifyPassword as false.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, SearchActivity.class);
        return intent;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newIntentReceived = true;
        launchedByLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
        searchContent = (BookmarkItem) intent.getSerializableExtra("SEARCH_CONTENT");
        Uri data = intent.getData();
        if (searchFragment == null){
        }else {
            // With the fragment already present, a URI becomes a bookmark that is not a hot word,
            // with the URI string as both title and URL. The launcher and verify flags are cleared
            // so finish does not reopen MainActivity.
            if (data != null){
                // The one fixed address counts as a success signal: an analytics event is logged
                // and the activity closes without loading anything.
                if (!data.toString().equals("http://www.baidu.com/")){
                    BookmarkItem searchContent = new BookmarkItem();
                    searchContent.setTitle(data.toString());
                    searchContent.setUrl(data.toString());
                    searchContent.setHotWord(false);
                    this.searchContent = searchContent;
                    launchedByLauncher = false;
                    verifyPassword = false;
                    searchFragment.loadSearchContent(searchContent);
                }else {
                    Analytics.umeng().onEvent("default_browser_success");
                    finish();
                }
            }else if (!launchedByLauncher) {
                searchFragment.loadSearchContent(searchContent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_search_activity;
    }

    @Override
    protected void setupToolbar() {
    }

    @Override
    protected void initData() {
        // The translucent format and hardware acceleration are set before fragments are added, and
        // the flag call is wrapped so a failure there does not stop startup.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        // Registered before any early finish; onDestroy removes it.
        LockObservable.getInstance(this).addObserver(this);
        Intent intent = getIntent();
        // A missing intent ends the activity before any fragment is created.
        if (intent == null) {
            finish();
            return;
        }
        searchContent = (BookmarkItem) intent.getSerializableExtra("SEARCH_CONTENT");
        launchedByLauncher = intent.getBooleanExtra("EXTRA_LAUNCHER", true);
        verifyPassword = intent.getBooleanExtra("EXTRA_IS_VERIFY_PASSWORD", false);
        Uri data = intent.getData();
        if (data != null){
            if (!data.toString().equals("http://www.baidu.com/")){
                BookmarkItem searchContent = new BookmarkItem();
                searchContent.setTitle(data.toString());
                searchContent.setUrl(data.toString());
                searchContent.setHotWord(false);
                this.searchContent = searchContent;
                launchedByLauncher = false;
                verifyPassword = false;
            }else {
                Analytics.umeng().onEvent("default_browser_success");
                // finish only schedules the close; the rest of initData still runs and builds the
                // fragments.
                finish();
            }
        }else if (launchedByLauncher && !newIntentReceived) {
            SafeActivity.start(this, true, false);
            finish();
        }


        SearchRepositoryImpl repository = new SearchRepositoryImpl(this);
        ConfigRepository configRepository  = new ConfigRepository(this);
        // Fragments are looked up first, so an activity recreated by the system reuses the ones
        // the fragment manager restored instead of adding duplicates.
        historyFragment = (HistoryCleanFragment) getSupportFragmentManager().findFragmentById(R.id.fm_history_clean);
        if (historyFragment == null){
            historyFragment = new HistoryCleanFragment();
            FragmentUtils.addFragment(getSupportFragmentManager(), historyFragment, R.id.fm_history_clean);
        }

        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fm_browse_search);
        if (searchFragment == null){
            // Only a new fragment receives the parsed searchContent and verifyPassword; a restored
            // fragment keeps its own arguments.
            searchFragment = SearchFragment.newInstance(searchContent, verifyPassword);
            FragmentUtils.addFragment(getSupportFragmentManager(), searchFragment, R.id.fm_browse_search);
        }
        // A new presenter is built on every initData and handed to the fragment, whether that
        // fragment is new or restored.
        presenter = new SearchViewImpl(repository, configRepository, new AppLockSettings(this), searchFragment);
        searchFragment.onResult(presenter);
    }

    @Override
    public void finish() {
        // A launcher start that later received a new intent returns to MainActivity when it
        // closes.
        if (launchedByLauncher && newIntentReceived){
            MainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a lock event, the first resume calls isSearchTextEmpty on the search fragment. The
        // flag is then cleared so the next lock event can act again.
        if (refreshPending){
            searchFragment.isSearchTextEmpty();
        }
        refreshPending = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer added in initData, so LockObservable no longer refers to a
        // destroyed activity.
        LockObservable.getInstance(this).deleteObserver(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.browser_safe_status_bar_color;
    }

    /**
     * Runs a circle animation from the search container to the history-clean container. The
     * listener callback, onFinished, then starts the history fragment's explosion.
     */
    public void initSettings() {
        CircleAnimationBuilder animationBuilder = new CircleAnimationBuilder();
        animationBuilder
                .setActivity(this)
                .setSourceView(findViewById(R.id.fm_browse_search))
                .setTargetView(findViewById(R.id.fm_history_clean))
                .start();
        animationBuilder.setListener(this);

    }

    @Override
    public void onFinished() {
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing. The
        // explosion runs only while the activity is alive and the history fragment exists.
        boolean isFinished = Build.VERSION.SDK_INT >= 17 ? !isDestroyed() : !isFinishing();
        if (isFinished && historyFragment != null) {
            historyFragment.startExplosion();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only LockFlags payloads matter; every other notification from LockObservable is ignored.
        if (o instanceof LockFlags) {
            if (!refreshPending) {
                refreshPending = true;
                presenter.reloadWebView();
                CustomToast.create().showText(getString(R.string.browse_clean_data_one_minue));
                Analytics.umeng().onEvent("safe_browser_quit");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the swipe-back helper, and the default back behavior runs only when
        // the helper does not consume the event.
        if (!com.github.swipeback.handler.SwipeBackUtils.handleSwipeBack(this)) {
            super.onBackPressed();
        }
    }
}
