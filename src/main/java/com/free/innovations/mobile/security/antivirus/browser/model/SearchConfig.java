/*
 * Holds the search URL and hot word URL. Gson fills them from the JSON keys search_url and
 * hot_word_url, and code can also assemble an instance through SearchConfigBuilder. toString
 * prints both values for logging.
 */
package com.free.innovations.mobile.security.antivirus.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchConfig implements Serializable {

    @SerializedName("search_url")
    private String searchUrl;

    @SerializedName("hot_word_url")
    private String hotWordUrl;

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getHotWordUrl() {
        return hotWordUrl;
    }

    public void setHotWordUrl(String hotWordUrl) {
        this.hotWordUrl = hotWordUrl;
    }

    @Override
    public String toString() {
        return "SearchConfigModel{" +
                ", search_url='" + searchUrl + '\'' +
                ", hot_word_url='" + hotWordUrl + '\'' +
                '}';
    }

    /**
     * Collects the two URLs in any order. Each build call creates a new SearchConfig, and a URL
     * that was never set stays null.
     */
    public static class SearchConfigBuilder {

        private String searchUrl;

        private String hotWordUrl;

        public SearchConfigBuilder() {
        }

        public SearchConfigBuilder withSearchUrl(String searchUrl) {
            this.searchUrl = searchUrl;
            return this;
        }

        public SearchConfigBuilder withHotWordUrl(String hotWordUrl) {
            this.hotWordUrl = hotWordUrl;
            return this;
        }

        public SearchConfig build() {
            SearchConfig model = new SearchConfig();
            model.setSearchUrl(searchUrl);
            model.setHotWordUrl(hotWordUrl);
            return model;
        }

    }
}
