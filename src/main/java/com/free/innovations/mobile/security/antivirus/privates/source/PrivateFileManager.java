/*
 * Hides an image by copying it into a private directory under an encrypted name and removing the
 * original. Restoring decrypts that name back to a path. Each copy must be a regular file of the
 * same length as its source before the source is deleted; otherwise the step stops there. Batch
 * methods report progress after each file and completion after the last, calling the callbacks
 * from inside the Runnable. DirectoryFileSource lists these hidden files.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import android.content.Context;
import android.text.TextUtils;

import com.fast.android.boostlibrary.util.TaskRunner;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.util.FileEncryptor;
import com.free.innovations.mobile.security.antivirus.util.FileSaver;

import java.io.File;
import java.util.List;

/**
 * Moves images into and out of a private app directory and deletes them there. Every batch runs
 * inside a Runnable handed to TaskRunner.
 */
public class PrivateFileManager implements PrivateFileOperations {

    /**
     * Lives in the app's internal files directory under a dot-prefixed name. It is computed at
     * class initialization, so DroidApplication's context must be available by then.
     */
    public static final String privateDirectory = DroidApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator + ".private_photo";

    private Context context;

    /**
     * Encrypting a source path names its hidden copy; decrypting a hidden file's name gives the
     * path that restoreFile writes to.
     */
    private FileEncryptor encryptor;

    public PrivateFileManager(Context context) {
        this.context = context;
        encryptor  =new FileEncryptor();
    }

    private void hideFile(CategoryFile file) {
        if (file != null) {
            String sourcePath = file.getPath();
            if (!TextUtils.isEmpty(sourcePath)) {
                // Runs before each copy so that the target directory exists, even if it was
                // removed or replaced by a plain file.
                ensurePrivateDirectory();
                // The hidden copy is named after the encrypted original path
                String newPath = encryptor.encrypt(sourcePath);
                //Save file to private dir
                File hiddenCopy = new File(privateDirectory + File.separator + newPath);
                FileSaver.copy(sourcePath, hiddenCopy.getAbsolutePath());
                // A missing copy or a length mismatch means the copy is incomplete. The partial
                // copy is removed and the source is left untouched.
                if (!hiddenCopy.isFile() || hiddenCopy.length() != new File(sourcePath).length()) {
                    hiddenCopy.delete();
                    return;
                }

                //Remove source file
                FileSaver.deleteFile(sourcePath);

                //update media store table
                FileSaver.removeFromMediaStore(context, file.getPath());

                // The original path is scanned after its MediaStore entry is removed, now that the
                // file is gone from disk.
                FileSaver.scanFile(context, file.getPath());
            }
        }
    }

    private void restoreFile(CategoryFile file) {
        if (file != null) {
            String oldPath = file.getPath();
            // For a hidden file, the name is the encrypted original path, as set by
            // DirectoryFileSource.
            String sourcePath = file.getName();

            if (!TextUtils.isEmpty(oldPath) && !TextUtils.isEmpty(sourcePath)) {
                String orginPath = encryptor.decrypt(sourcePath);
                FileSaver.copy(oldPath, orginPath);
                File restoredCopy = new File(orginPath);
                // If the restored copy is missing or differs in length, the hidden file is kept
                // and nothing is deleted.
                if (!restoredCopy.isFile() || restoredCopy.length() != new File(oldPath).length()) {
                    return;
                }
                FileSaver.deleteFile(oldPath);
                // The restored path is passed to scanFile, as hideFile does for the path it
                // removes.
                FileSaver.scanFile(context, orginPath);
            }
        }
    }

    /**
     * Removes only regular files. An empty path or a directory is left alone.
     */
    private void deleteFile(CategoryFile file) {
        String oldPath = file.getPath();
        if (!TextUtils.isEmpty(oldPath)) {
            File file1 = new File(oldPath);
            if (file1.isFile()) {
                file1.delete();
            }
        }
    }

    @Override
    public void hideFiles(final List<CategoryFile> files, final HideCallback callback) {
        // The size is read before the task is handed off, so only the first count entries are
        // processed.
        final int count = files.size();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                for (int i=0; i<count; i++) {
                    CategoryFile file = files.get(i);
                    hideFile(file);
                    if (callback != null) {
                        // Reported whether or not the file was hidden. doneNum is the zero-based
                        // index of the file just handled: for three files, progress arrives as 0,
                        // 1, 2 with total 3, then onHideComplete.
                        callback.onHideProgress(file, count, i);
                    }
                }

                if (callback != null) {
                    callback.onHideComplete();
                }
            }
        });
    }

    @Override
    public void deleteFiles(final List<CategoryFile> files, final DeleteCallback callback) {
        final int count = files.size();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                for(int i=0; i<count; i++) {
                    CategoryFile file  = files.get(i);
                    deleteFile(file);
                    if (callback != null) {
                        // Reports the same way as hiding: the index of the file just handled, then
                        // onDeleteComplete after the last one.
                        callback.onDeleteProgress(file, count, i);
                    }
                }

                if (callback != null) {
                    callback.onDeleteComplete();
                }
            }
        });
    }

    @Override
    public void restoreFiles(final List<CategoryFile> files, final RestoreCallback callback) {
        final int count = files.size();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                for (int i=0; i< count; i++) {
                    CategoryFile file = files.get(i);
                    restoreFile(file);
                    if (callback != null) {
                        // Reported after each restore attempt, whether or not it succeeded.
                        callback.onRestoreProgress(file, count, i);
                    }
                }

                if (callback != null) {
                    callback.onRestoreComplete();
                }
            }
        });
    }

    /**
     * Makes sure the private path is a directory. A plain file in its place is deleted first, and
     * mkdirs does nothing harmful when the directory already exists.
     */
    private void ensurePrivateDirectory() {
        File directory = new File(privateDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        } else {
            if (directory.isFile()) {
                directory.delete();
            }
            directory.mkdirs();
        }
    }
}
