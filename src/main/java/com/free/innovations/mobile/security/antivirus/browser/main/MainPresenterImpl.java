/*
 * Drives the browser main screen by reading state from the BrowserApi repository and pushing it
 * into the MainView. The constructor hands itself to the view through onResult. onShow then sends,
 * in order, speed-dial groups, hot-word groups with icon visibility, tab count, data visibility
 * and the more control, and onHide clears the subscription set. The settings getters and setters
 * forward straight to the repository, while the password check reads the app-lock store.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class MainPresenterImpl implements MainContract.MainPresenter {
    private CompositeSubscription subscriptions;
    private MainContract.MainView view;
    private BrowserApi repository;
    private AppLockView lockRepository;
    private ServiceState sourceRepository;

    public MainPresenterImpl(BrowserApi repository, ServiceState sourceRepository, AppLockView lockRepository, MainContract.MainView view) {
        this.repository = repository;
        this.sourceRepository = sourceRepository;
        this.lockRepository = lockRepository;
        this.view = view;
        // Hands this presenter to the view, which is how the view gets the object it calls for
        // settings and URLs.
        this.view.onResult(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onShow() {
        updateTabCount();
        // Both flags are false here. With hot words, all three icons are shown along with the
        // records list; with none, applyMode hides all three.
        refreshView(false, false);
        updateSafeState();
        updateHistoryState();
        updateSearchState();
    }

    @Override
    public void onHide() {
        subscriptions.clear();
    }

    @Override
    public boolean isSafeOn() {
        return repository.isUpdating();
    }

    @Override
    public void setSafeEnabled(boolean enabled) {
        repository.setEnabled(enabled);
    }

    @Override
    public boolean isAutoClean() {
        return repository.isValid();
    }

    @Override
    public void setHistoryEnabled(boolean enabled) {
        repository.setFlag(enabled);
    }

    @Override
    public String buildUrl(boolean enforced, String safeUrl) {
        // The repository token is combined with the enforced flag and the URL inside encodeParams.
        String browserUrlCode = repository.getToken();
        return repository.encodeParams(enforced, browserUrlCode, safeUrl);
    }

    @Override
    public String buildSearchUrl(HotWord hotWord) {
        // A search URL uses the repository's user id, not the token that buildUrl uses.
        String browserUrlCode =  repository.getUserId();
        return repository.buildUrl(browserUrlCode, hotWord);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        repository.setNotify(enabled);
    }

    @Override
    public boolean isPasswordEmpty() {
        String password = lockRepository.getPassword();
        // TextUtils.isEmpty treats both a null and a zero-length password as empty.
        return TextUtils.isEmpty(password);
    }

    private void updateTabCount() {
        // Sends only the speed-dial groups; the tab count itself is sent by updateSafeState.
        List<List<SpeedDialItem>> groups = repository.getGroups();
        view.showGroups(groups);
    }


    /**
     * When hot words exist, the flags choose what is shown. Safe off shows all three icons and the
     * records. Safe on with search shows the search icon and the results. Safe on without search
     * shows the safe and history icons and the links. With no hot words, the work goes to
     * applyMode instead.
     */
    public void refreshView(boolean safeEnabled, boolean searchEnabled) {
        HotWordGroups hotWordGroups = repository.getDatabase();
        // Expects getDatabase to return a group whose hot-word list is non-null; an empty list
        // takes the applyMode branch.
        boolean categoryNotNull = hotWordGroups.getHotWords().size() > 0;
        if (categoryNotNull) {
            if (safeEnabled) {
                if (searchEnabled) {
                    view.showSearchIcon(true);
                    view.showSearchResults(hotWordGroups);
                } else {
                    view.showSafeIcon(true);
                    view.showHistoryIcon(true);
                    view.showLinks(hotWordGroups);
                }
            } else {
                view.showSafeIcon(true);
                view.showHistoryIcon(true);
                view.showSearchIcon(true);
                view.showRecords(hotWordGroups);
            }
        } else {
            applyMode(safeEnabled, searchEnabled);
        }
    }

    /**
     * Hides exactly the icons the non-empty branch would have shown for the same flags. For
     * example, safe on with search hides just the search icon, and safe off hides all three.
     */
    private void applyMode(boolean safeEnabled, boolean searchEnabled) {
        if (safeEnabled) {
            updateSafeIcons(searchEnabled);
        }else{
            hideAllIcons();
        }
    }

    private void hideAllIcons() {
        view.showSafeIcon(false);
        view.showHistoryIcon(false);
        view.showSearchIcon(false);
    }

    private void updateSafeIcons(boolean searchEnabled) {
        if (searchEnabled) {
            view.showSearchIcon(false);
        } else {
            view.showSafeIcon(false);
            view.showHistoryIcon(false);
        }
    }

    private void updateSafeState(){
        // The tab count comes from getCount, not from the size of the groups list.
        int tabCount = repository.getCount();
        view.showTabCount(tabCount);
    }

    private void updateHistoryState(){
        // Reads the same isUpdating value that isSafeOn returns.
        boolean historyEnabled = repository.isUpdating();
        view.setDataVisible(historyEnabled);
    }

    private void updateSearchState(){
        // isSyncing decides whether the more control is visible.
        boolean searchEnabled = repository.isSyncing();
        view.setMoreVisible(searchEnabled);
    }
}
