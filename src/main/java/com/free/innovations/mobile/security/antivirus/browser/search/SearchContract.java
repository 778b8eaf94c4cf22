/*
 * Defines the two interfaces through which the browser search presenter and view talk. The view is
 * handed to the presenter through the inherited ResultCallback onResult callback. After that, the
 * presenter's methods are void notifications, while the view's methods either act or return state
 * for the presenter to use.
 */
package com.free.innovations.mobile.security.antivirus.browser.search;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public interface SearchContract {

    public interface SearchPresenter extends ResultCallback<SearchView>{
        void setSearchIcon(int textChanged);
        void canGoForward();
        void getCurrentTabId();
        void onShow();
    }

    public interface SearchView extends VisibilityListener {
        void setSafeSearch(boolean enabled);

        boolean hasBookmark(String url);

        boolean canGoForward();

        void setScanEnabled(boolean enabled);

        Long getCurrentTabId();

        void loadPage(String url, String title, boolean isBackPressed);

        void clearHistory();

        boolean isSearchTextEmpty();

        boolean onClose();

        String onSearch(boolean safeSearch, String search);

        void isAttached();

        void pause();

        void setActive(boolean enabled);

        boolean isActive();

        void saveUrl(String url);
    }
}
