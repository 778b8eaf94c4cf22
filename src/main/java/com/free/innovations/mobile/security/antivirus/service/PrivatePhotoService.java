/*
 * IntentService that hides, restores or deletes a list of CategoryFile items on its worker thread,
 * queuing intents and handling them one at a time. The static helpers put the list under
 * KEY_PHOTOS and tag the intent with an action. onHandleIntent sends the list to the matching
 * FileListPresenter call. The view callbacks report back on the bus: each file produces an event
 * holding position and count with selected false, and each finish produces a bare event of the
 * same type with selected true.
 */
package com.free.innovations.mobile.security.antivirus.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.model.CategoryItem;
import com.free.innovations.mobile.security.antivirus.model.CategoryListItem;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.CategoryState;
import com.free.innovations.mobile.security.antivirus.privates.FileListContract;
import com.free.innovations.mobile.security.antivirus.privates.FileListPresenter;
import com.free.innovations.mobile.security.antivirus.privates.source.PrivateFileManager;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import java.util.ArrayList;

public class PrivatePhotoService extends IntentService implements FileListContract.FileListView {

    /**
     * Action strings are matched only inside onHandleIntent; an intent with any other action does
     * nothing.
     */
    private static final String ACTION_ADD_PHOTO = "ACTION_ADD_PHOTO";
    private static final String ACTION_MOVE_BACK_PHOTO = "ACTION_MOVE_BACK_PHOTO";
    private static final String ACTION_DELETE_PHOTO = "ACTION_DELETE_PHOTO";
    private static final String KEY_PHOTOS = "KEY_PHOTOS";

    /**
     * Set only through onResult.
     */
    private FileListContract.Presenter presenter;

    public PrivatePhotoService() {
        super(PrivatePhotoService.class.getSimpleName());
    }

    /**
     * The list travels as Parcelable extras inside the intent, so every CategoryFile is written
     * into it.
     */
    public static void addPhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction(ACTION_ADD_PHOTO);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        context.startService(intent);
    }

    public static void moveBackPhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction(ACTION_MOVE_BACK_PHOTO);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        context.startService(intent);
    }

    public static void deletePhotos(Context context, ArrayList<CategoryFile> photos) {
        Intent intent = new Intent(context, PrivatePhotoService.class);
        intent.setAction(ACTION_DELETE_PHOTO);
        intent.putParcelableArrayListExtra(KEY_PHOTOS, photos);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The file manager goes to FileListPresenter and is not kept here.
        PrivateFileManager fileManager = new PrivateFileManager(this);
        // presenter is assigned only through onResult. onHandleIntent needs it set by the time
        // an intent is handled.
        new FileListPresenter(this, fileManager);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped without touching the presenter.
        if (intent != null) {
            ArrayList<CategoryFile> photos = intent.getParcelableArrayListExtra(KEY_PHOTOS);
            // A missing or empty list is skipped, so no progress or finish event is posted.
            if (photos != null && !photos.isEmpty()) {
                String action = intent.getAction();
                if (ACTION_ADD_PHOTO.equals(action))
                    presenter.hideFiles(photos);
                else if (ACTION_MOVE_BACK_PHOTO.equals(action))
                    presenter.restoreFiles(photos);
                else if (ACTION_DELETE_PHOTO.equals(action))
                    presenter.removeFiles(photos);
            }
        }
    }

    @Override
    public void onResult(FileListContract.Presenter presenter) {
        // The same service acts as the presenter's view, so its callbacks below come from that
        // presenter.
        this.presenter = presenter;
    }

    /**
     * @see FileListContract.FileListView
     */

    @Override
    public void onFileHidden(CategoryFile photo, int progress, int total) {
        // progress is stored through setPosition and total through setCount. Item events always
        // carry selected=false.
        CategoryState event = new CategoryState();
        event.setCategory(photo);
        event.setPosition(progress);
        event.setCount(total);
        // Per-file events always have selected false, which separates them from the finish events.
        event.setSelected(false);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onFileRestored(CategoryFile photo, int progress, int total) {
        // Restore posts CategoryListItem, hide posts CategoryState and delete posts CategoryItem.
        CategoryListItem event = new CategoryListItem();
        event.setCategory(photo);
        event.setPosition(progress);
        event.setCount(total);
        event.setSelected(false);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onFileDeleted(CategoryFile photo, int progress, int total) {
        CategoryItem event = new CategoryItem();
        event.setCategory(photo);
        event.setPosition(progress);
        event.setCount(total);
        event.setSelected(false);
        BusProvider.getInstance().post(event);
    }

    @Override
    public void onRestoreFinished() {
        // Carries no file, position or count; only selected true marks it as the end of a restore.
        CategoryListItem loading = new CategoryListItem();
        loading.setSelected(true);
        BusProvider.getInstance().post(loading);
    }

    @Override
    public void onHideFinished() {
        // onHideFinished posts CategoryState and onDeleteFinished posts CategoryItem, mirroring the item
        // events.
        CategoryState loading = new CategoryState();
        loading.setSelected(true);
        BusProvider.getInstance().post(loading);
    }

    @Override
    public void onDeleteFinished() {
        // The end of a delete is marked only by selected true on a bare CategoryItem.
        CategoryItem loading = new CategoryItem();
        loading.setSelected(true);
        BusProvider.getInstance().post(loading);
    }

}
