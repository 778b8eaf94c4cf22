/*
 * Implements the search view mostly by delegating to SearchRepositoryImpl, with a password check
 * on AppLockView. It reports back to the presenter it registers with in the constructor. Page
 * loads run asynchronously and are collected in a CompositeSubscription that onHide clears. The
 * active flag gates isAttached and pause, so the presenter hears only about real state changes.
 */
package com.free.innovations.mobile.security.antivirus.browser.search;

import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockView;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

/**
 * 显示搜索页面
 */

public class SearchViewImpl implements SearchContract.SearchView {

  private boolean active;
  private rx.subscriptions.CompositeSubscription subscriptions;
  private AppLockView appLockerRepository;
  private SearchRepositoryImpl browserManager;
  private SearchContract.SearchPresenter presenter;
  private ServiceState searchSource;

  public SearchViewImpl(SearchRepositoryImpl browserManager,
                        ServiceState searchSource,
                        AppLockView appLockerRepository,
                        SearchContract.SearchPresenter presenter) {
    // Each dependency is checked up front, so a missing one fails here with NullPointerException
    // rather than on first use.
    this.browserManager = com.google.common.base.Preconditions.checkNotNull(browserManager);
    this.searchSource = com.google.common.base.Preconditions.checkNotNull(searchSource);
    this.appLockerRepository = com.google.common.base.Preconditions.checkNotNull(appLockerRepository);
    this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    subscriptions = new rx.subscriptions.CompositeSubscription();
    // Registration comes last, after every field is set, so the presenter can call back into this
    // view at once.
    this.presenter.onResult(this);
  }

  @Override
  public void onShow() {
    syncState();
  }

  @Override
  public void onHide() {
    // clear unsubscribes pending loads but keeps the container usable for later loadPage calls; a
    // cleared load never reaches onSearchResult.
    subscriptions.clear();
  }

  @Override
  public boolean onClose() {
    return browserManager.isUpdating();
  }

  @Override
  public void setSafeSearch(boolean active) {
    browserManager.setEnabled(active);
  }

  @Override
  public boolean canGoForward() {
    return browserManager.isValid();
  }

  @Override
  public void setScanEnabled(boolean enabled) {
    browserManager.setFlag(enabled);
  }

  @Override
  public void loadPage(String query, String language, boolean safeSearch) {
    // Runs on the computation scheduler and delivers on the main thread; errors are only printed,
    // so the presenter gets no callback on failure.
    subscriptions.add(browserManager.addBookmark(query, language, safeSearch)
        .subscribeOn(SchedulerProviderImpl.getInstance().computation())
        .observeOn(SchedulerProviderImpl.getInstance().mainThread())
        .subscribe(this::onSearchResult, Throwable::printStackTrace));
  }

  /**
   * The result string is unused; the presenter learns only that a load finished.
   */
  private void onSearchResult(String results) {
    presenter.onShow();
  }

  @Override
  public void saveUrl(String url) {
    browserManager.removeBookmark(url);
  }

  public void reloadWebView () {
    browserManager.markSearchClickHome();
  }

  @Override
  public Long getCurrentTabId() {
    return browserManager.getSearchClickHomeTime();
  }

  @Override
  public void clearHistory() {
    browserManager.clearSearchClickHome();
  }

  @Override
  public boolean isSearchTextEmpty() {
    // True when the stored password is null or empty.
    return TextUtils.isEmpty(appLockerRepository.getPassword());
  }

  @Override
  public String onSearch(boolean safeSearch, String search) {
    String token = browserManager.getToken();
    return browserManager.encodeParams(safeSearch, token, search);
  }

  @Override
  public boolean hasBookmark(String search) {
    return browserManager.isBookmarked(search);
  }

  private void syncState() {
    presenter.setSearchIcon(browserManager.getCount());
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public void isAttached() {
    // Notifies only on an inactive-to-active change: a repeat call, or one after setActive(true),
    // does nothing.
    if (!active) {
      active = true;
      presenter.canGoForward();
    }
  }

  @Override
  public void pause() {
    if (active) {
      active = false;
      presenter.getCurrentTabId();
    }
  }
}
