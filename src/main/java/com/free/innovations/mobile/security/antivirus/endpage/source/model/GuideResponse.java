/*
 * Models a guide list parsed by Gson. The JSON "info" array fills data with GuideItem objects, and
 * @SerializedName maps keys such as type, icon_url, title, content, btn, click_url and app_id onto
 * each item's fields. Both classes are Serializable. GuideItem's with-methods return this, so
 * items can also be built in code by chaining.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

import com.free.innovations.mobile.security.antivirus.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideResponse implements Serializable {

    /**
     * Starts as an empty list, so a parsed response with no "info" key gives an empty list rather
     * than null. setData replaces the reference as given.
     */
    @SerializedName("info")
    private List<GuideItem> data = new ArrayList<>();

    public List<GuideItem> getData() {
        return data;
    }

    public void setData(List<GuideItem> data) {
        this.data = data;
    }

    public static class GuideItem implements Serializable {
        @SerializedName("type")
        private int type;
        private int iconId = R.mipmap.end_page_guide_clean;
        @SerializedName("icon_url")
        private String iconOnLine;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("btn")
        private String btn;
        @SerializedName("click_url")
        private String jump;
        @SerializedName("app_id")
        private String appId;

        /**
         * type can be set here or by Gson, but this class gives it no getter.
         */
        public GuideItem withType(int type) {
            this.type = type;
            return this;
        }

        public int getIconId() {
            return iconId;
        }

        public GuideItem withIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public String getIconOnLine() {
            return iconOnLine;
        }

        public String getTitle() {
            return title;
        }

        public GuideItem withTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public GuideItem withContent(String content) {
            this.content = content;
            return this;
        }

        public String getBtn() {
            return btn;
        }

        public GuideItem withBtn(String btn) {
            this.btn = btn;
            return this;
        }

        public String getJump() {
            return jump;
        }

        public GuideItem withJump(String jump) {
            this.jump = jump;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public GuideItem withAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
