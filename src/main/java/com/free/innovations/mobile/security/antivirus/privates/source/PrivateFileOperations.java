/*
 * Declares batch hide, delete and restore over CategoryFile lists. Each reports per-file progress
 * and then completion through its own callback interface. In PrivateFileManager, doneNum is the
 * zero-based index of the file just processed, so the last progress call carries total - 1.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.List;

public interface PrivateFileOperations {

    void hideFiles(List<CategoryFile> files, HideCallback callback);

    void deleteFiles(List<CategoryFile> files, DeleteCallback callback);

    void restoreFiles(List<CategoryFile> files, RestoreCallback callback);

    public interface HideCallback{
        void onHideProgress(CategoryFile currentFile, int total, int doneNum);

        void onHideComplete();
    }

    public interface DeleteCallback {
        void onDeleteProgress(CategoryFile currentFIle, int total, int doneNum);

        void onDeleteComplete();
    }

    public interface RestoreCallback {
        void onRestoreProgress(CategoryFile currentFile, int total, int doneNum);

        void onRestoreComplete();
    }
}
