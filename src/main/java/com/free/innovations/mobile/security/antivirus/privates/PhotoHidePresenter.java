/*
 * Hides a single photo by wrapping it in a one-item list and handing that to
 * PrivatePhotoService.deletePhotos with the application context. The constructor rejects a null
 * locker settings object or view with checkNotNull's NullPointerException, then registers itself
 * with the view. Clearing the subscription set when the screen is hidden is its only visibility
 * handling.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import static com.google.common.base.Preconditions.checkNotNull;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.privates.source.FileDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.service.PrivatePhotoService;

import java.util.ArrayList;

public class PhotoHidePresenter implements PhotoHideContract.Presenter {

    private PhotoHideContract.PhotoHideView view;
    private FileDataSource repository;
    private AppLockSettings lockerView;

    private rx.subscriptions.CompositeSubscription subscriptions;

    public PhotoHidePresenter(AppLockSettings lockerView, FileDataSource repository, PhotoHideContract.PhotoHideView view) {
        this.lockerView = checkNotNull(lockerView);
        this.repository = repository;
        this.view = checkNotNull(view);
        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Registration comes last, after subscriptions exists, so the view can call back into the
        // presenter at once.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        subscriptions.clear();
    }

    @Override
    public void hidePhoto(CategoryFile photo) {
        ArrayList<CategoryFile> files = new ArrayList<>();
        files.add(photo);
        PrivatePhotoService.deletePhotos(DroidApplication.getAppContext(), files);
    }
}
