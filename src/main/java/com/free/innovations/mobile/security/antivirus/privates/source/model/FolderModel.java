package com.free.innovations.mobile.security.antivirus.privates.source.model;

import java.util.ArrayList;

/**
 * One album: the images of one directory.
 */
public class FolderModel {

    private String path;
    private String name;
    private final ArrayList<CategoryFile> files = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addFile(CategoryFile file) {
        files.add(file);
    }

    public ArrayList<CategoryFile> getFiles() {
        return files;
    }
}
