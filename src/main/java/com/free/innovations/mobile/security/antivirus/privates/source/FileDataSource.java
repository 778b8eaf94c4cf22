package com.free.innovations.mobile.security.antivirus.privates.source;

import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

import d.f_2;

import java.util.List;

public interface FileDataSource {

    /**
     * Each item describes one file found in the private directory.
     */
    f_2<List<CategoryFile>> loadFiles();
}
