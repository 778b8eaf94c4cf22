// Stand-in for the maker's clean library (not served): deletes the checked junk of each group.
package com.superx.android.cleanlibrary.clean;

import android.content.Context;

import com.superx.android.cleanlibrary.model.BaseJunk;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.io.File;
import java.util.List;

public class CleanEngine {

    public CleanEngine(Context context) {
    }

    /** Runs on the calling thread; items without a path (such as memory entries) are skipped. */
    public void clean(List<BaseJunkType> types, CleanTask.CleanCallback callback) {
        long cleaned = 0;
        boolean failed = false;
        for (BaseJunkType type : types) {
            if (type.getJunks() == null) {
                continue;
            }
            for (BaseJunk junk : type.getJunks()) {
                if (junk.isChecked() && junk.getPath() != null) {
                    File file = new File(junk.getPath());
                    delete(file);
                    if (file.exists()) {
                        failed = true;
                    } else {
                        cleaned += junk.getSize();
                        callback.onProgress(cleaned);
                    }
                }
            }
        }
        if (failed) {
            callback.onError();
        } else {
            callback.onFinish();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
