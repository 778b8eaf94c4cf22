/*
 * Groups the image rows from MediaStore's external images table into FolderModel entries, keyed by
 * parent directory, with one CategoryFile per image. A map finds the folder for a path, while a
 * parallel list keeps folders in the order they first appear in the cursor, which is the order
 * emitted. After the cursor is read, each folder's files are sorted and the list is emitted once,
 * followed by completion. The query runs on subscription, on the subscribing thread unless a
 * scheduler is applied.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;
import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFolderSource implements FolderDataSource {

    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();

    private Context context;

    public MediaFolderSource (Context mContext) {
        this.context = mContext;
    }

    @Override
    public Observable<List<FolderModel>> loadFolders() {
        return Observable.create(new Observable.OnSubscribe<List<FolderModel>>() {
            @Override
            public void call(Subscriber<? super List<FolderModel>> subscriber) {
                ArrayList<FolderModel> folderList = new ArrayList<FolderModel>();
                Map<String, FolderModel> folderMap = new HashMap<String, FolderModel>();

                final String[] projection = new String[]{
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.SIZE
                };
                // No selection or sort order is passed, so every row comes back in the provider's
                // default order.
                Cursor cursor = context.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        null
                );

                // A null cursor still leads to an empty list being emitted.
                if (cursor != null) {
                    // On an empty cursor this leaves it past the last row, so the loop body never
                    // runs.
                    cursor.moveToFirst();
                    String path = null;
                    while (!cursor.isAfterLast()) {
                        final int pathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cursor.getString(pathIndex);
                        if (path != null) {
                            FolderModel folder = null;
                            // The key is the lowercased parent directory, so directories differing
                            // only in case share one folder. For example,
                            // "/sdcard/DCIM/Camera/IMG_1.jpg" gives the key "/sdcard/dcim/camera".
                            String parentPath = path.substring(0, path.lastIndexOf("/")).toLowerCase();
                            folder = folderMap.get(parentPath);
                            if (folder == null) {
                                folder = new FolderModel();
                                folderMap.put(parentPath, folder);
                                folderList.add(folder);
                            }
                            // Both values are set again for every image, and the same key always
                            // gives the same values. With the example key, the path becomes
                            // "/sdcard/dcim" (the folder's parent) and the name becomes "camera",
                            // both lowercased.
                            folder.setPath(parentPath.substring(0, parentPath.lastIndexOf("/"))); //设置文件夹的对应ｐａｔｈ
                            folder.setName(parentPath.substring(parentPath.lastIndexOf("/")+1));  //设置文件夹的名称
                            final int nameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                            String fileName = cursor.getString(nameIndex);
                            final int sizeIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);
                            // Size is read as an int from the SIZE column.
                            int fileSize = cursor.getInt(sizeIndex);

                            CategoryFile imageFile = new CategoryFile();

                            imageFile.setPath(path);   //文件的绝对路径
                            imageFile.setName(fileName);  //文件名称
                            imageFile.setSize(fileSize);  //文件大小
                            // The time comes from the file on disk, not from the MediaStore row.
                            // File.lastModified returns 0 for a missing file.
                            imageFile.setLastModified(new File(path).lastModified()); //文件时间

                            folder.addFile(imageFile); //文件夹添加图片
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // Only files within each folder are sorted, by CategoryFile's natural order. The
                // folder list keeps first-seen order.
                sortFolders(folderList);
                subscriber.onNext(folderList);
                subscriber.onCompleted();
            }
        });
    }

    private void sortFolders(List<FolderModel> list) {
        for (FolderModel folder : list) {
            Collections.sort(folder.getFiles());
        }
    }
}
