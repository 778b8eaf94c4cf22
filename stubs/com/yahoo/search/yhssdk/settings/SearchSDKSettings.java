// Stand-in for Yahoo's search SDK settings (not served): the builder keeps the given ids; nothing else uses them.
package com.yahoo.search.yhssdk.settings;

public class SearchSDKSettings {

    public static class Builder {

        private String appId;
        private final String type;

        public Builder(String appId, String type) {
            this.appId = appId;
            this.type = type;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
