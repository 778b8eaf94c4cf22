package com.free.innovations.mobile.security.antivirus.browser.model;

import com.google.gson.annotations.SerializedName;

/**
 * Speed dial entry that Gson reads under the annotated keys and that code can build through
 * setters returning this for chaining. iconId is a primitive int, so it is 0 when the JSON has no
 * icon_id. iconUrl has only a getter, so its value comes only from JSON.
 */
public class SpeedDialItem {

    @SerializedName("click_url")
    private String clickUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("icon_id")
    private int iconId;

    /**
     * The JSON key isCheck maps to checked, and the value defaults to false when the key is
     * absent.
     */
    @SerializedName("isCheck")
    private boolean checked;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconId() {
        return iconId;
    }

    public SpeedDialItem setIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public String getName() {
        return name;
    }

    public SpeedDialItem setName(String name) {
        this.name = name;
        return this;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public SpeedDialItem setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public SpeedDialItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
