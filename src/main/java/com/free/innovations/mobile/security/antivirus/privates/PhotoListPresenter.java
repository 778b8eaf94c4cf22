package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.privates.source.FolderDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;
import com.free.innovations.mobile.security.antivirus.util.SchedulersUtils;

import d.m;

import java.util.List;

/**
 * Registers itself with the view in the constructor, so the view holds this presenter from
 * construction on.
 */
public class PhotoListPresenter implements PhotoListContract.Presenter {

    private PhotoListContract.View2 view;
    private FolderDataSource repository;
    private d.h.b_2 subscriptions;

    public PhotoListPresenter(PhotoListContract.View2 view, FolderDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.view.onResult(this);
        subscriptions = new d.h.b_2();
    }

    @Override
    public void load() {
        // The work is wired to the computation and main-thread schedulers from SchedulersUtils.
        m subscription = repository.loadFolders()
            .a(SchedulersUtils.getInstance().mainThread())
            .b(SchedulersUtils.getInstance().computation())
            .b(new d.l<List<FolderModel>>() {
                @Override
                public void s_() {

                }

                @Override
                public void a(Throwable e) {

                }

                @Override
                public void a(List<FolderModel> folders) {
                    if (view != null)
                        view.showPhotos(folders);

                }
            });
        subscriptions.a(subscription);
    }
}
