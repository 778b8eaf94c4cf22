/*
 * Pairs a presenter that loads photo files, hides a chosen set and follows screen visibility with
 * a view that receives the presenter through onResult and the loaded CategoryFile list in
 * showPhotos.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.ArrayList;
import java.util.List;

public interface PhotoLoadContract {
    interface Presenter extends VisibilityListener {

        void loadPhotos();

        void hidePhotos(ArrayList<CategoryFile> selected);
    }

    interface PhotoLoadView extends ResultCallback<Presenter> {

        void showPhotos(List<CategoryFile> files);
    }
}
