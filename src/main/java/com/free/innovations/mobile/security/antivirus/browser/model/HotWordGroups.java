/*
 * Holds hot words as a list of groups, each group its own list. The field starts empty rather than
 * null, but setHotWords accepts any value.
 */
package com.free.innovations.mobile.security.antivirus.browser.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWordGroups implements Serializable{

    private List<List<HotWord>> hotWords = new ArrayList<>();

    public List<List<HotWord>> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<List<HotWord>> hotWords) {
        this.hotWords = hotWords;
    }
}
