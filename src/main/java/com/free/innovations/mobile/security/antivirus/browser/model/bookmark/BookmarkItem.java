package com.free.innovations.mobile.security.antivirus.browser.model.bookmark;

import java.io.Serializable;

/**
 * Holds a bookmark's title, URL and hot-word flag, each with a plain getter and setter. The class
 * implements Serializable, so instances can be written out with Java serialization.
 */
public class BookmarkItem implements Serializable {

    private String title;

    private String url;

    private boolean isHotWord;

    private int urlType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHotWord() {
        return isHotWord;
    }

    public void setHotWord(boolean hotWord) {
        isHotWord = hotWord;
    }
}
