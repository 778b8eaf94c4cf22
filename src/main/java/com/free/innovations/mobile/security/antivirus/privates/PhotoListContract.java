/*
 * Pairs a presenter that loads photo folders with a view that gets the presenter through onResult
 * and then the loaded FolderModel list in showPhotos.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;

import java.util.List;

public interface PhotoListContract {

    interface Presenter {
        void load();
    }

    interface PhotoListView extends ResultCallback<Presenter> {
        void showPhotos(List<FolderModel> files);
    }
}
