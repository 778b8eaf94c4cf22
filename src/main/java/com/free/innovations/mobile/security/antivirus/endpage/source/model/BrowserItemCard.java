/*
 * Card of type 2 that holds a list of HotWord items. The list starts empty, and getItems returns
 * the live list, so callers fill it in place.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

import java.util.ArrayList;
import java.util.List;

public class BrowserItemCard extends CardBase {

    private List<HotWord> items = new ArrayList<>();

    public BrowserItemCard() {
        setType(2);
    }

    public List<HotWord> getItems() {
        return items;
    }
}
