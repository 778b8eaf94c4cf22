/*
 * Supplies CategoryFile lists through an Observable. DirectoryFileSource implements it by reading
 * the private directory.
 */
package com.free.innovations.mobile.security.antivirus.privates.source;

import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import rx.Observable;

import java.util.List;

public interface FileDataSource {

    Observable<List<CategoryFile>> loadFiles();
}
