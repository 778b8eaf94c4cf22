package com.free.innovations.mobile.security.antivirus.service;

import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.lock.model.LockPageState;
import com.free.innovations.mobile.security.antivirus.lock.notice.LockNotice;
import com.free.innovations.mobile.security.antivirus.lock.receiver.HotwordNotifier;
import com.free.innovations.mobile.security.antivirus.lock.screen.observer.ScreenStateMonitor;
import com.free.innovations.mobile.security.antivirus.lock.screen.service.ScreenLockService;
import com.free.innovations.mobile.security.antivirus.service.manager.SafeLockManager;

import java.util.Observable;

/**
 * The smart lock service: the lock screen (ScreenLockService) under the name the app starts it
 * by. It hands the lock screen its page state and hot words, and opens the browser search for the hot words
 * picked and the queries typed on the lock screen.
 */
public class AILockService extends ScreenLockService {

    public static void start(Context context) {
        context.startService(new Intent(context, AILockService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SafeLockManager.getInstance(this).setLockCallback(new LockPageState(this));
        HotwordNotifier.getInstance(this).addObserver(this);
    }

    @Override
    public void onDestroy() {
        HotwordNotifier.getInstance(this).deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object data) {
        if (o instanceof HotwordNotifier) {
            openSearch((LockNotice) data);
        } else {
            if (o instanceof ScreenStateMonitor) {
                // the lock screen shows the hot words cached last
                new SearchRepositoryImpl(this).refresh();
            }
            super.update(o, data);
        }
    }

    private void openSearch(LockNotice notice) {
        HotWord hotWord = new HotWord();
        hotWord.setTitle(notice.getTitle());
        hotWord.setKeyword(notice.getKeyword());
        hotWord.setCoverImageUrl(notice.getCoverImage());
        BrowserApi browserApi = new SearchRepositoryImpl(this);
        BookmarkItem searchContent = new BookmarkItem();
        searchContent.setTitle(notice.getTitle());
        searchContent.setUrl(browserApi.buildUrl(browserApi.getUserId(), hotWord));
        searchContent.setHotWord(notice.getClickType() != 0);
        SearchActivity.start(this, searchContent, false);
    }
}
