/*
 * Receives the selection from the view it registers with and passes the chosen files to
 * PrivatePhotoService.addPhotos with the application context. It registers itself through onResult
 * in the constructor, so the view can deliver a selection from then on.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.privates.source.PrivateDataSource;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.service.PrivatePhotoService;

import java.util.ArrayList;

public class PhotoSelectionHandler implements PhotoSelectionContract.Listener {

    private PhotoSelectionContract.PhotoSelectionView view;
    private PrivateDataSource repository;

    public PhotoSelectionHandler(PhotoSelectionContract.PhotoSelectionView view, PrivateDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.view.onResult(this);
    }

    @Override
    public void onSelected(ArrayList<CategoryFile> files) {
        // The list is passed on as received; an empty selection still reaches the service.
        PrivatePhotoService.addPhotos(DroidApplication.getAppContext(), files);
    }
}
