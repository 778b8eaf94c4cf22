package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.privates.source.FileDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.service.PrivatePhotoService;
import com.free.innovations.mobile.security.antivirus.util.SchedulersUtils;

import d.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads files for the view and hides a selection through PrivatePhotoService.
 */
public class PhotoLoadPresenter implements PhotoLoadContract.Presenter {

    private PhotoLoadContract.View2 view;
    private FileDataSource repository;
    private d.h.b_2 subscriptions;

    public PhotoLoadPresenter(PhotoLoadContract.View2 view, FileDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.view.onResult(this);
        subscriptions = new d.h.b_2();
    }

    @Override
    public void loadPhotos() {
        // The work is wired to the computation and main-thread schedulers from SchedulersUtils.
        m subscription = repository.loadFiles()
            .b(SchedulersUtils.getInstance().computation())
            .a(SchedulersUtils.getInstance().mainThread())
            .b(new d.l<List<CategoryFile>>() {

                @Override
                public void s_() {

                }

                @Override
                public void a(Throwable throwable) {

                }

                @Override
                public void a(List<CategoryFile> files) {
                    if (view != null)
                        view.showPhotos(files);
                }
            });
        subscriptions.a(subscription);
    }

    @Override
    public void hidePhotos(ArrayList<CategoryFile> selected) {
        // Hiding goes through deletePhotos, the same call PhotoHidePresenter uses for a single
        // photo.
        PrivatePhotoService.deletePhotos(DroidApplication.getAppContext(), selected);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        subscriptions.c();
    }
}
