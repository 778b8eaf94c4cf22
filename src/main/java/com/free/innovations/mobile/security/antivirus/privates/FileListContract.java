/*
 * Defines the two sides of batch hide, restore and delete of private files: the presenter starts
 * an operation on a list, and the view, which gets the presenter through onResult, receives
 * per-file progress and then one finished call for that operation.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.List;

public interface FileListContract {

    interface Presenter {
        void hideFiles(List<CategoryFile> files);

        void restoreFiles(List<CategoryFile> files);

        void removeFiles(List<CategoryFile> files);
    }

    interface FileListView extends ResultCallback<Presenter> {
        /**
         * The file plus its progress and total, passed on unchanged from the operation callbacks.
         */
        void onFileRestored(CategoryFile file, int progress, int total);

        void onFileHidden(CategoryFile file, int progress, int total);

        void onFileDeleted(CategoryFile file, int progress, int total);

        void onRestoreFinished();

        void onHideFinished();

        void onDeleteFinished();
    }
}
