package com.free.innovations.mobile.security.antivirus.applocker.settings.model;

import java.io.File;
import java.io.Serializable;

/**
 * One intruder record: the camera photo, the share card saved twice, the locked app and the time.
 * Stored as JSON, passed in intents and posted on the bus. Two records are equal when their time
 * and share card path are, so copies read back from storage match the stored one.
 */
public class IntruderPhoto implements Serializable {
    private long time;
    private String originPath;
    private String smallPath;
    private String largePath;
    private String packageName;
    private boolean unread;

    public long getTime() {
        return time;
    }

    /**
     * The share card that is shown and shared.
     */
    public String getPath() {
        return smallPath;
    }

    /**
     * The rotated camera photo.
     */
    public String getThumbPath() {
        return originPath;
    }

    /**
     * File name of the share card copy kept in the app's files folder.
     */
    public String getFileName() {
        return largePath == null ? null : new File(largePath).getName();
    }

    public boolean isNew() {
        return unread;
    }

    public void setNew(boolean unread) {
        this.unread = unread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntruderPhoto)) return false;
        IntruderPhoto other = (IntruderPhoto) o;
        return time == other.time && (smallPath == null ? other.smallPath == null : smallPath.equals(other.smallPath));
    }

    @Override
    public int hashCode() {
        return 31 * (int) (time ^ (time >>> 32)) + (smallPath == null ? 0 : smallPath.hashCode());
    }

    public static class LockEventBuilder {
        private final IntruderPhoto photo = new IntruderPhoto();

        public LockEventBuilder setTime(long time) {
            photo.time = time;
            return this;
        }

        public LockEventBuilder setOriginPath(String path) {
            photo.originPath = path;
            return this;
        }

        public LockEventBuilder setSmallPath(String path) {
            photo.smallPath = path;
            return this;
        }

        public LockEventBuilder setLargePath(String path) {
            photo.largePath = path;
            return this;
        }

        public LockEventBuilder setPackageName(String packageName) {
            photo.packageName = packageName;
            return this;
        }

        public LockEventBuilder setUnread(boolean unread) {
            photo.unread = unread;
            return this;
        }

        public IntruderPhoto build() {
            return photo;
        }
    }
}
