/*
 * Loads the CategoryFile list from FileDataSource on the computation scheduler and delivers it to
 * the view on the main thread. Chosen photos are hidden by handing them to
 * PrivatePhotoService.deletePhotos. Load subscriptions are kept in a composite set that onHide
 * clears, which stops any pending result once the screen is hidden. Errors and completion make no
 * view call.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.privates.source.FileDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.service.PrivatePhotoService;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

public class PhotoLoadPresenter implements PhotoLoadContract.Presenter {

    private PhotoLoadContract.PhotoLoadView view;
    private FileDataSource repository;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public PhotoLoadPresenter(PhotoLoadContract.PhotoLoadView view, FileDataSource repository) {
        this.view = view;
        this.repository = repository;
        // The view gets the presenter before subscriptions exists, so calling loadPhotos from
        // within onResult would fail at the add in loadPhotos.
        this.view.onResult(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void loadPhotos() {
        // The work is wired to the computation and main-thread schedulers from SchedulerProviderImpl.
        Subscription subscription = repository.loadFiles()
            .subscribeOn(SchedulerProviderImpl.getInstance().computation())
            .observeOn(SchedulerProviderImpl.getInstance().mainThread())
            .subscribe(new rx.Subscriber<List<CategoryFile>>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(List<CategoryFile> files) {
                    if (view != null)
                        view.showPhotos(files);
                }
            });
        subscriptions.add(subscription);
    }

    @Override
    public void hidePhotos(ArrayList<CategoryFile> selected) {
        // The list is passed on as given, including an empty one, with the application context
        // rather than this presenter's view.
        PrivatePhotoService.deletePhotos(DroidApplication.getAppContext(), selected);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        // clear unsubscribes every load still running but leaves the set usable, so loadPhotos
        // works again later.
        subscriptions.clear();
    }
}
