package com.free.innovations.mobile.security.antivirus.browser.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the "speeddial" array. The list starts empty, so a response without that key
 * still yields an empty list, not null.
 */
public class SpeedDialResponse {

    @SerializedName("speeddial")
    private List<SpeedDialItem> speedDials = new ArrayList<>();

    public List<SpeedDialItem> getSpeedDials() {
        return speedDials;
    }

    public void setSpeedDials(List<SpeedDialItem> speedDials) {
        this.speedDials = speedDials;
    }

}
