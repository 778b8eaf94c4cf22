/*
 * Connects the file list view to PrivateFileOperations by handing each list action to the
 * repository with this presenter as the callback, then forwarding each progress or completion
 * callback to the matching view method. The view calls delete removeFiles, but it runs through the
 * repository's deleteFiles. The view is given the presenter in the constructor, after both fields
 * are set, so it may start an operation at once.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.privates.source.PrivateFileOperations;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.List;

public class FileListPresenter implements FileListContract.Presenter, PrivateFileOperations.HideCallback, PrivateFileOperations.DeleteCallback, PrivateFileOperations.RestoreCallback {

    private FileListContract.FileListView view;
    private PrivateFileOperations repository;

    public FileListPresenter(FileListContract.FileListView view, PrivateFileOperations repository) {
        this.view = view;
        this.repository = repository;
        this.view.onResult(this);
    }

    @Override
    public void hideFiles(List<CategoryFile> files) {
        // Passing this as the callback means the repository reports back through the progress and
        // complete methods below.
        repository.hideFiles(files, this);
    }

    @Override
    public void restoreFiles(List<CategoryFile> files) {
        repository.restoreFiles(files, this);
    }

    @Override
    public void removeFiles(List<CategoryFile> files) {
        repository.deleteFiles(files, this);
    }

    /**
     * Hide progress maps to onFileHidden, restore progress to onFileRestored and delete
     * progress to onFileDeleted.
     */
    @Override
    public void onHideProgress(CategoryFile file, int progress, int total) {
        // Each forward is skipped while view is null, so a report that arrives without a view is
        // dropped.
        if (view != null)
            view.onFileHidden(file, progress, total);
    }

    @Override
    public void onRestoreProgress(CategoryFile file, int progress, int total) {
        if (view != null)
            view.onFileRestored(file, progress, total);
    }

    /**
     * Restore completion calls onRestoreFinished, hide completion calls onHideFinished and delete
     * completion calls onDeleteFinished. Change this mapping together with the view.
     */
    @Override
    public void onRestoreComplete() {
        if (view != null)
            view.onRestoreFinished();
    }

    @Override
    public void onHideComplete() {
        if (view != null)
            view.onHideFinished();
    }

    @Override
    public void onDeleteProgress(CategoryFile file, int progress, int total) {
        if (view != null)
            view.onFileDeleted(file, progress, total);
    }

    @Override
    public void onDeleteComplete() {
        if (view != null)
            view.onDeleteFinished();
    }
}
