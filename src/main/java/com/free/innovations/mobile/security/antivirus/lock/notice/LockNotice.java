package com.free.innovations.mobile.security.antivirus.lock.notice;

/**
 * A hot word picked or a query typed on the lock screen. Click type 0 is a typed search, 1 a tap on
 * a word, 2 to 4 a word opened with the curtain (top, pendant, bottom).
 */
public class LockNotice {

    private int clickType;
    private String title;
    private String keyword;
    private String coverImage;

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
