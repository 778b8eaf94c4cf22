/*
 * Supplies image folders as one list through an Observable. MediaFolderSource builds them from
 * MediaStore image rows.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import com.free.innovations.mobile.security.antivirus.privates.source.model.FolderModel;

import rx.Observable;

import java.util.List;

public interface FolderDataSource {

    Observable<List<FolderModel>> loadFolders();
}
