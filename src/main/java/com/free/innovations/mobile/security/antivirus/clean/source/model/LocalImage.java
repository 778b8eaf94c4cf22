/*
 * Parcelable record for one device image: its path, name, id, time taken, two separate boolean
 * flags, thumbnail path and orientation. It has only the empty constructor and the Parcel
 * constructor, with no accessors. Fields are therefore filled from a parcel, except id, which is
 * package-private and can also be set by code in the same package.
 */
package com.free.innovations.mobile.security.antivirus.clean.source.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalImage implements Parcelable {
    private String path;
    private String name;
    /**
     * Package-private, unlike every other field here.
     */
    int id;
    private long dateTaken;
    private boolean selected;
    private boolean checked;
    private String thumbnailPath;
    private int orientation;

    public LocalImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; writeString
        // also accepts null strings.
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeLong(this.dateTaken);
        // Each boolean travels as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte becomes true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.orientation);
    }

    protected LocalImage(Parcel in) {
        this.path = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        this.dateTaken = in.readLong();
        this.selected = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.thumbnailPath = in.readString();
        // The last read matches the last write; adding a field means appending it at the same
        // position in both methods.
        this.orientation = in.readInt();
    }

    public static final Parcelable.Creator<LocalImage> CREATOR = new Parcelable.Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel source) {
            return new LocalImage(source);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };
}
