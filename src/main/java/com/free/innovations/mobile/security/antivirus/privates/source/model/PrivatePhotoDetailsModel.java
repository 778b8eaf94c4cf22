package com.free.innovations.mobile.security.antivirus.privates.source.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the photo viewer opens: the hidden photos and the one shown first.
 */
public class PrivatePhotoDetailsModel implements Parcelable {

    private final ArrayList<CategoryFile> files;
    private final int position;

    private PrivatePhotoDetailsModel(List<CategoryFile> files, int position) {
        this.files = new ArrayList<>(files);
        this.position = position;
    }

    protected PrivatePhotoDetailsModel(Parcel in) {
        files = in.createTypedArrayList(CategoryFile.CREATOR);
        position = in.readInt();
    }

    public static final Creator<PrivatePhotoDetailsModel> CREATOR = new Creator<PrivatePhotoDetailsModel>() {
        @Override
        public PrivatePhotoDetailsModel createFromParcel(Parcel in) {
            return new PrivatePhotoDetailsModel(in);
        }

        @Override
        public PrivatePhotoDetailsModel[] newArray(int size) {
            return new PrivatePhotoDetailsModel[size];
        }
    };

    public List<CategoryFile> getFiles() {
        return files;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(files);
        dest.writeInt(position);
    }

    public static class Builder {
        private List<CategoryFile> files = new ArrayList<>();
        private int position;

        public Builder files(List<CategoryFile> files) {
            this.files = files;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public PrivatePhotoDetailsModel build() {
            return new PrivatePhotoDetailsModel(files, position);
        }
    }
}
