/*
 * Loads the folder list from FolderDataSource off the main thread and passes each emitted list to
 * the view on the main thread. The subscription is kept in a composite set owned by the presenter.
 * Completion and errors make no view call, so a failed load leaves the view unchanged.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.privates.source.FolderDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscription;

import java.util.List;

public class PhotoListPresenter implements PhotoListContract.Presenter {

    private PhotoListContract.PhotoListView view;
    private FolderDataSource repository;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public PhotoListPresenter(PhotoListContract.PhotoListView view, FolderDataSource repository) {
        this.view = view;
        this.repository = repository;
        // onResult runs before subscriptions is created, so the view must not call load from
        // inside onResult, or the add at the end of load would hit null.
        this.view.onResult(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void load() {
        // The work is wired to the computation and main-thread schedulers from SchedulerProviderImpl.
        Subscription subscription = repository.loadFolders()
            .observeOn(SchedulerProviderImpl.getInstance().mainThread())
            .subscribeOn(SchedulerProviderImpl.getInstance().computation())
            .subscribe(new rx.Subscriber<List<FolderModel>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<FolderModel> folders) {
                    // Each emitted list replaces what the view shows; nothing is delivered while
                    // view is null.
                    if (view != null)
                        view.showPhotos(folders);

                }
            });
        subscriptions.add(subscription);
    }
}
