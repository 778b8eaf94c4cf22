package com.free.innovations.mobile.security.antivirus.applocker.settings.model;

import java.util.List;

/**
 * The intruder photos of one day.
 */
public class IntruderDateGroup {
    private long date;
    private List<IntruderPhoto> photos;

    public long getDate() {
        return date;
    }

    public List<IntruderPhoto> getPhotos() {
        return photos;
    }

    public static class Builder {
        private final IntruderDateGroup group = new IntruderDateGroup();

        public Builder setItems(List<IntruderPhoto> photos) {
            group.photos = photos;
            return this;
        }

        public Builder setDate(long date) {
            group.date = date;
            return this;
        }

        public IntruderDateGroup build() {
            return group;
        }
    }
}
