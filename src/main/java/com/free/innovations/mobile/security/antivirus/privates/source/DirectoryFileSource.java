/*
 * Lists the private photo directory as CategoryFile entries and emits them, sorted, as one list
 * through an Observable. The work runs each time the Observable is subscribed, on the subscribing
 * thread unless a scheduler is applied. Each entry's name is the file's own name, which
 * PrivateFileManager.restoreFile decrypts to get the restore path.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import android.content.Context;

import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryFileSource implements FileDataSource {

    private Context context;

    public DirectoryFileSource(Context context) {
        this.context = context;
    }

    @Override
    public Observable<List<CategoryFile>> loadFiles() {
        return Observable.create(new Observable.OnSubscribe<List<CategoryFile>>() {
            @Override
            public void call(Subscriber<? super List<CategoryFile>> subscriber) {
                File directory  = new File(PrivateFileManager.privateDirectory);
                List<CategoryFile> list = new ArrayList<CategoryFile>();
                if (directory.exists() && directory.isDirectory()) {
                    // Every entry is taken, whatever its kind, including subdirectories.
                    for (File file : directory.listFiles()) {
                        CategoryFile categoryFile = new CategoryFile();
                        categoryFile.setPath(file.getAbsolutePath());
                        String fileName = file.getName();
                        categoryFile.setName(fileName);
                        categoryFile.setLastModified(file.lastModified());
                        categoryFile.setSize(file.length());
                        list.add(categoryFile);
                    }

                    // Sorts by CategoryFile's natural ordering.
                    Collections.sort(list);

                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } else {
                    // A missing directory yields an empty list rather than an error. Either way,
                    // subscribers get one list and then completion.
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        });
    }
}
