/*
 * Card of type 4 that groups CardItem entries in a live list. The list starts empty, and callers
 * fill it through getItems.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

import java.util.ArrayList;
import java.util.List;

public class GroupCard extends CardBase {

    private List<CardItem> items = new ArrayList<>();

    public GroupCard() {
        setType(4);
    }

    public List<CardItem> getItems() {
        return items;
    }
}
