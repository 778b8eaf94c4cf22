/*
 * Extends CardItem with level, id, score, name, description and url, and this class exposes these
 * only through getters.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

public class DetailItem extends CardItem {

    private int level;
    private int id;
    private String name;
    private int score;
    private String description;
    private String url;

    /**
     * Sets the inherited value to 0 for every new detail item.
     */
    public DetailItem() {
        setValue(0);
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
