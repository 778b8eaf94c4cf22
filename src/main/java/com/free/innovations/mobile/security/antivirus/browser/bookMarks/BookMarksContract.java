/*
 * Pairs the bookmark screen's presenter and view. The view receives its presenter through
 * onResult, gets loaded lists through showBookmarks and a completion signal through
 * onLoadComplete. The presenter adds deletion to the show and hide callbacks it inherits from
 * VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;

import java.util.List;

public interface BookMarksContract {

    interface BookMarksPresenter extends VisibilityListener {

        void deleteBookmarks(List<BookmarkItem> bookmarks);
    }

    interface BookMarksView extends ResultCallback<BookMarksPresenter> {

        void onLoadComplete();

        void showBookmarks(List<BookmarkItem> bookmarks);
    }
}
