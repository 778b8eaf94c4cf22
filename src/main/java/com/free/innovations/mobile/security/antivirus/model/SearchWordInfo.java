package com.free.innovations.mobile.security.antivirus.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model. Absent JSON keys leave the strings null and both flags false.
 */
public class SearchWordInfo {

    @SerializedName("title")
    private String title;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @SerializedName("source")
    private String source;

    /**
     * The JSON keys mix camelCase ("searchUrl") with snake_case ("cover_image_url"), so renaming a
     * field must keep its exact key.
     */
    @SerializedName("searchUrl")
    private String searchUrl;

    /**
     * The JSON key carries an "is" prefix that the field name drops.
     */
    @SerializedName("isHotWord")
    private boolean hotWord;

    @SerializedName("isVerifyPassword")
    private boolean verifyPassword;

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this for chaining.
     */
    public SearchWordInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public SearchWordInfo setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public SearchWordInfo setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
        return this;
    }

    public String getSource() {
        return source;
    }

    public SearchWordInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public SearchWordInfo setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
        return this;
    }

    public boolean isHotWord() {
        return hotWord;
    }

    public SearchWordInfo setHotWord(boolean hotWord) {
        this.hotWord = hotWord;
        return this;
    }

    public boolean isVerifyPassword() {
        return verifyPassword;
    }

    public SearchWordInfo setVerifyPassword(boolean verifyPassword) {
        this.verifyPassword = verifyPassword;
        return this;
    }
}
