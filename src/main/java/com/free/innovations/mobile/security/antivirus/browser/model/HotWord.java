/*
 * Gson-mapped hot word entry with a title, keyword, cover image URL and id. The SerializedName
 * annotations fix the JSON keys, so renaming the fields does not change the JSON format. id is
 * filled from JSON but has no accessor here.
 */
package com.free.innovations.mobile.security.antivirus.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HotWord implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("keyword")
    private String keyword;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    @SerializedName("id")
    private String id;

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

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
