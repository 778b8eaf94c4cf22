/*
 * Declares the view and presenter pair for the browser's main screen. The view gets its presenter
 * through onResult and offers display calls for speed-dial groups, tab count, icon visibility and
 * hot-word groups. The presenter is also a visibility listener; it answers settings queries and
 * builds the URLs the view opens.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;

import java.util.List;

/**
 * Define interface for presenter and view, use to define behavior of presenter or view.
 */
public interface MainContract {

    interface MainView extends ResultCallback<MainPresenter> {
        void showGroups(List<List<SpeedDialItem>> groups);
        void setDataVisible(boolean visible);
        void showTabCount(int count);
        void showSafeIcon(boolean visible);
        void showHistoryIcon(boolean visible);
        void showSearchIcon(boolean visible);
        void setMoreVisible(boolean visible);
        void showRecords(HotWordGroups groups);
        void showLinks(HotWordGroups groups);
        void showSearchResults(HotWordGroups groups);

    }

    interface MainPresenter extends VisibilityListener {
        boolean isSafeOn();
        void setSafeEnabled(boolean enabled);
        boolean isAutoClean();
        void setHistoryEnabled(boolean enabled);
        /**
         * MainPresenterImpl passes the flag and the repository token to the repository's
         * encodeParams, so the result is whatever string the repository builds.
         */
        String buildUrl(boolean safe, String directUrl);
        String buildSearchUrl(HotWord hotWord);
        void setSearchEnabled(boolean enabled);
        boolean isPasswordEmpty();
    }
}
