package com.free.innovations.mobile.security.antivirus.browser.model.bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list of bookmarks in an object. The list starts empty, but setBookmarks can replace it
 * with any list, including null.
 */
public class BookmarkList {

    private List<BookmarkItem> bookmarks = new ArrayList<>();

    public List<BookmarkItem> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<BookmarkItem> bookmarks) {
        this.bookmarks = bookmarks;
    }
}
