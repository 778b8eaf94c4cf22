package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import java.util.List;

import d.c.b_2;

final class BookmarkLoadHandler implements b_2 {

    private final BookMarksPresenterImpl store;

    private BookmarkLoadHandler(BookMarksPresenterImpl store) {
        this.store = store;
    }

    @Override
    public void a( Object response) {
        // The response is cast unchecked to List; a non-List response throws ClassCastException
        // here.
        store.notifyBookmarksLoaded((List) response);
    }

    public static b_2 create(BookMarksPresenterImpl store) {
        return new BookmarkLoadHandler(store);
    }
}
