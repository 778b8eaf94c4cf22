/*
 * Loads intruder photo albums, grouped by date, from the app-lock settings on an I/O thread and
 * passes them to the view on the main thread, switching between the loading, list and empty
 * states. The constructor registers the presenter with the view, onShow starts a load, and onHide
 * cancels any pending load so a late result never reaches a hidden view. The other calls pass
 * their value straight to the settings model.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.google.common.base.Preconditions;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class IntruderPresenter implements IntrudersContract.IntrudersPresenter {

    private IntrudersContract.IntrudersView view;
    private AppLockSettings model;

    /**
     * Holds every load subscription so onHide can cancel them together; clear() unsubscribes them
     * but keeps the container usable for the next onShow.
     */
    private CompositeSubscription subscriptions;

    public IntruderPresenter(AppLockSettings model, IntrudersContract.IntrudersView view) {
        this.model = Preconditions.checkNotNull(model);
        this.view = Preconditions.checkNotNull(view);

        subscriptions = new CompositeSubscription();
        // Runs only after all fields are assigned, so the view is handed a fully built presenter.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {
        // Both the list and the empty view are hidden first, so only the loading view shows until
        // the result decides which one to reveal.
        view.setListVisible(false);
        view.setEmptyVisible(false);
        view.setLoadingVisible(true);
        loadIntruders();
    }

    @Override
    public void onHide() {
        subscriptions.clear();
    }

    @Override
    public void markPhotoViewed(IntruderPhoto photoItem) {
        model.updatePhotoItem(photoItem);
    }

    @Override
    public void deletePhoto(IntruderPhoto photoItem) {
    }

    @Override
    public void setLastCheckTime(long time) {
        model.setIntrudersActivityShowTime(time);
    }

    @Override
    public void setScrollPosition(int position) {
        // The position is stored through the model's new-photo-count setter.
        model.setIntrudersNewPhotoCount(position);
    }

    private void loadIntruders() {
        subscriptions
                .add(Observable.create(new Observable.OnSubscribe<List<IntruderDateGroup>>() {
                    @Override
                    public void call(Subscriber<? super List<IntruderDateGroup>> subscriber) {
                        // Runs on the I/O scheduler because of subscribeOn below, and emits
                        // exactly one list followed by completion.
                        subscriber.onNext(model.getPhotoAlbums());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<List<IntruderDateGroup>>() {
                    @Override
                    public void call(List<IntruderDateGroup> list) {
                        view.setPhotos(list);
                        view.setLoadingVisible(false);
                        // For example, zero groups leave only the empty view visible, while three
                        // groups show the list and scroll it.
                        if (list.size() > 0) {
                            view.setListVisible(true);
                            view.scrollToPosition();
                        } else {
                            view.setEmptyVisible(true);
                        }
                    }
                }));
    }
}
