package com.free.innovations.mobile.security.antivirus.service.source.model;

/**
 * App update config (api/immersive/iuyqt). The version codes are strings of integers; the
 * content is the text of the update notice.
 */
public class UpdateConfigModel {

    private String title;
    private String content;
    private String versionCode;
    private String minVersionCode;
    private String downloadUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return content;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public static class Builder {
        private final UpdateConfigModel model = new UpdateConfigModel();

        public Builder withContent(String content) {
            model.content = content;
            return this;
        }

        public Builder withVersionCode(String versionCode) {
            model.versionCode = versionCode;
            return this;
        }

        public Builder withMinVersionCode(String minVersionCode) {
            model.minVersionCode = minVersionCode;
            return this;
        }

        public Builder withDownloadUrl(String downloadUrl) {
            model.downloadUrl = downloadUrl;
            return this;
        }

        public UpdateConfigModel build() {
            return model;
        }
    }
}
