package com.free.innovations.mobile.security.antivirus.service.source;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One item of a scan, boost or app-lock list: an app (virus or memory entry), a browser history
 * entry, or a clipboard entry. Parcelable for intents and Serializable for the scan result.
 */
public class Security implements Parcelable, Serializable {

    private String packageName;
    private String appName;
    private int score;
    private String virusDesc;
    private String virusName;
    private String url;
    private String title;
    private int clipCount;
    private String clipText;
    // Cache size of a junk item or memory size of a running app, in bytes.
    private long size;
    private boolean ignore;
    private boolean lock;

    public Security() {
    }

    protected Security(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        score = in.readInt();
        virusDesc = in.readString();
        virusName = in.readString();
        url = in.readString();
        title = in.readString();
        clipCount = in.readInt();
        clipText = in.readString();
        size = in.readLong();
        ignore = in.readByte() != 0;
        lock = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeInt(score);
        dest.writeString(virusDesc);
        dest.writeString(virusName);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeInt(clipCount);
        dest.writeString(clipText);
        dest.writeLong(size);
        dest.writeByte((byte) (ignore ? 1 : 0));
        dest.writeByte((byte) (lock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Security> CREATOR = new Creator<Security>() {
        @Override
        public Security createFromParcel(Parcel in) {
            return new Security(in);
        }

        @Override
        public Security[] newArray(int size) {
            return new Security[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * EICAR names get a lower bar: a score of 6 or more counts when the virus name contains EICAR,
     * otherwise 8 is needed. Example: score 7 named EICAR-Test is a virus, while score 7 with no
     * name is not.
     */
    public boolean isVirus() {
        boolean eicar = score >= 6 && virusName != null && virusName.contains("EICAR");
        return score >= 8 || eicar;
    }

    public String getVirusDes() {
        return virusDesc;
    }

    public void setVirusDesc(String virusDesc) {
        this.virusDesc = virusDesc;
    }

    public String getVirusName() {
        return virusName;
    }

    public String getVirusNameInCloud() {
        return virusName;
    }

    public void setVirusName(String virusName) {
        this.virusName = virusName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return clipCount;
    }

    public void setClipCount(int clipCount) {
        this.clipCount = clipCount;
    }

    public String getClipText() {
        return clipText;
    }

    public void setClipText(String clipText) {
        this.clipText = clipText;
    }

    public long getSize() {
        return size;
    }

    public void setCacheSize(long cacheSize) {
        this.size = cacheSize;
    }

    public void setMemorySize(long memorySize) {
        this.size = memorySize;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
