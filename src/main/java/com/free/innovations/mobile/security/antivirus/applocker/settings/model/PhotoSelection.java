package com.free.innovations.mobile.security.antivirus.applocker.settings.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of intruder photos with a selected index: the stored records, or the photos that the
 * details screen opens at position.
 */
public class PhotoSelection implements Serializable {
    private List<IntruderPhoto> photos = new ArrayList<>();
    private int position;

    public List<IntruderPhoto> getPhotos() {
        return photos;
    }

    public int getPosition() {
        return position;
    }

    public static class PhotoSelectionBuilder {
        private final PhotoSelection selection = new PhotoSelection();

        public PhotoSelectionBuilder setPhotos(List<IntruderPhoto> photos) {
            selection.photos = photos;
            return this;
        }

        public PhotoSelectionBuilder setPosition(int position) {
            selection.position = position;
            return this;
        }

        public PhotoSelection build() {
            return selection;
        }
    }
}
