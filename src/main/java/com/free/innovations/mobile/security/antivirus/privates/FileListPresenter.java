package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.privates.source.PrivateFileOperations;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.List;

/**
 * Forwards each operation to PrivateFileOperations and passes itself as the callback for all three
 * kinds.
 */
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
     * Hide progress maps to onItemSelected, restore progress to onItemDeselected and delete
     * progress to onItemDragged.
     */
    @Override
    public void onHideProgress(CategoryFile file, int progress, int total) {
        if (view != null)
            view.onItemSelected(file, progress, total);
    }

    @Override
    public void onRestoreProgress(CategoryFile file, int progress, int total) {
        if (view != null)
            view.onItemDeselected(file, progress, total);
    }

    /**
     * Restore completion calls showLoading, hide completion calls hideLoading and delete
     * completion calls showEmpty. Change this mapping together with the view.
     */
    @Override
    public void onRestoreComplete() {
        if (view != null)
            view.showLoading();
    }

    @Override
    public void onHideComplete() {
        if (view != null)
            view.hideLoading();
    }

    @Override
    public void onDeleteProgress(CategoryFile file, int progress, int total) {
        if (view != null)
            view.onItemDragged(file, progress, total);
    }

    @Override
    public void onDeleteComplete() {
        if (view != null)
            view.showEmpty();
    }
}
