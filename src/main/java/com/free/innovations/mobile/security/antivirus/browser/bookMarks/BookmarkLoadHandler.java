/*
 * Adapts a bookmarks presenter into an RxJava Action1 that casts each emitted value to a raw List
 * and passes it to notifyBookmarksLoaded. Instances come only from create.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import java.util.List;

import rx.functions.Action1;

final class BookmarkLoadHandler implements Action1 {

    private final BookMarksPresenterImpl store;

    private BookmarkLoadHandler(BookMarksPresenterImpl store) {
        this.store = store;
    }

    @Override
    public void call( Object response) {
        // A value that is not a List throws ClassCastException here, before the presenter is
        // called.
        store.notifyBookmarksLoaded((List) response);
    }

    public static Action1 create(BookMarksPresenterImpl store) {
        return new BookmarkLoadHandler(store);
    }
}
