/*
 * Gson target for a response whose "hotwords" array maps to the list. The field defaults to empty,
 * so a response without that key still yields a non-null list.
 */
package com.free.innovations.mobile.security.antivirus.browser.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWordResponse implements Serializable {

    @SerializedName("hotwords")
    private List<HotWord> hotWords = new ArrayList<>();

    public List<HotWord> getHotWords() {
        return hotWords;
    }

}
