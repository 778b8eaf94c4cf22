/*
 * Loads and deletes bookmarks for the bookmark view. The constructor registers the presenter with
 * its view, onShow subscribes to the repository's bookmark stream, and deleteBookmarks subscribes
 * to a removal. Repository work runs on the computation scheduler, and results are handed on the
 * main thread to BookmarkLoadHandler or BookmarkSaveHandler. All subscriptions go into one
 * CompositeSubscription, which onHide clears.
 */
package com.free.innovations.mobile.security.antivirus.browser.bookMarks;

import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import java.util.List;

public class BookMarksPresenterImpl implements BookMarksContract.BookMarksPresenter {

    private SearchRepositoryImpl model;
    private BookMarksContract.BookMarksView view;

    private rx.subscriptions.CompositeSubscription subscriptions;

    public BookMarksPresenterImpl(SearchRepositoryImpl model, BookMarksContract.BookMarksView view) {
        this.model = com.google.common.base.Preconditions.checkNotNull(model);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        // Handing itself to the view here is what gives the fragment its presenter. The activity
        // keeps no reference to this object.
        this.view.onResult(this);
    }


    @Override
    public void onShow() {
        // doOnCompleted comes before observeOn, so RefreshAction, and through it onLoadComplete,
        // runs on the computation thread rather than the main thread.
        subscriptions.add(model.getBookmarks()
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .doOnCompleted(RefreshAction.of(this))
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(BookmarkLoadHandler.create(this)));
    }

    final void notifyLoadFinished() {
        view.onLoadComplete();
    }

    final void notifyBookmarksLoaded(List bookmarks) {
        view.showBookmarks(bookmarks);
    }

    @Override
    public void onHide(){
        // clear unsubscribes every pending load or delete. Unlike unsubscribe, it leaves the
        // composite able to accept new subscriptions on the next onShow.
        subscriptions.clear();
    }

    @Override
    public void deleteBookmarks(List<BookmarkItem> items) {
        subscriptions.add(model.removeBookmarks(items).subscribeOn(SchedulerProviderImpl.getInstance().computation())
        .observeOn(SchedulerProviderImpl.getInstance().mainThread())
        .subscribe(BookmarkSaveHandler.create(this)));
    }

    final void notifyBookmarksChanged(List bookmarks) {
        view.showBookmarks(bookmarks);
    }

}
