// Stand-in for the maker's clean library (not served): one junk file or folder found by the scan.
package com.superx.android.cleanlibrary.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class BaseJunk implements Parcelable {

    private String name;
    private String packageName;
    private String path;
    private long size;
    private boolean checked;
    private Drawable icon;

    public BaseJunk() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The owning app's icon where there is one; it is not written to parcels. */
    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    protected BaseJunk(Parcel in) {
        name = in.readString();
        packageName = in.readString();
        path = in.readString();
        size = in.readLong();
        checked = in.readByte() != 0;
    }

    public static final Creator<BaseJunk> CREATOR = new Creator<BaseJunk>() {
        @Override
        public BaseJunk createFromParcel(Parcel source) {
            return new BaseJunk(source);
        }

        @Override
        public BaseJunk[] newArray(int size) {
            return new BaseJunk[size];
        }
    };
}
