package com.free.innovations.mobile.security.antivirus.privates.source;

import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;

import d.f_2;

import java.util.List;

public interface FolderDataSource {

    /**
     * Folders from MediaFolderSource always hold at least one file, which FolderListAdapter relies
     * on.
     */
    f_2<List<FolderModel>> loadFolders();
}
