/*
 * Collects search request parameters into a key/value map through chained with* calls, each of
 * which returns this. getMap hands out the live HashMap, so calls made on the builder afterwards
 * still change a map already taken.
 */
package com.free.innovations.mobile.security.antivirus.browser.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchParams implements Serializable {

    private Map<String, Object> map;

    public SearchParams() {
        map = new HashMap<>();
    }

    /**
     * Calling the same method twice keeps only the last value, because each put replaces the entry
     * under its fixed key. A null argument is stored as a null value rather than skipped.
     */
    public SearchParams withTitle(String title) {
        map.put("title", title);
        return this;
    }

    public SearchParams withKeyword(String keyword) {
        map.put("keyword", keyword);
        return this;
    }

    public SearchParams withAppId(String appId) {
        map.put("app_id", appId);
        return this;
    }

    public SearchParams withCoverImageUrl(String coverImageUrl) {
        map.put("cover_image_url", coverImageUrl);
        return this;
    }

    public SearchParams withSearchUrl(String url) {
        map.put("search_url", url);
        return this;
    }

    public SearchParams withSource(String source) {
        map.put("source", source);
        return this;
    }

    public SearchParams withTimestamp(String timestamp) {
        map.put("timestamp", timestamp);
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }

}
