package com.free.innovations.mobile.security.antivirus.privates.source.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * One image file, either an original in external storage or its hidden copy (then the name is the
 * encrypted original path). Files are equal when their paths are, and sort newest first.
 */
public class CategoryFile implements Parcelable, Comparable<CategoryFile> {

    private String path;
    private String name;
    private long size;
    private long lastModified;
    private boolean selected;

    public CategoryFile() {
    }

    protected CategoryFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        lastModified = in.readLong();
        selected = in.readByte() != 0;
    }

    public static final Creator<CategoryFile> CREATOR = new Creator<CategoryFile>() {
        @Override
        public CategoryFile createFromParcel(Parcel in) {
            return new CategoryFile(in);
        }

        @Override
        public CategoryFile[] newArray(int size) {
            return new CategoryFile[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(@NonNull CategoryFile other) {
        // The newest first; Long.compare is not there before API 19 and minSdk is 16.
        return lastModified > other.lastModified ? -1 : (lastModified == other.lastModified ? 0 : 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CategoryFile && path != null && path.equals(((CategoryFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(lastModified);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
