/*
 * Holds one row of scan output as plain mutable properties: a count, a path, a name, a size, a
 * description, a summary, an icon URL and a selection flag. Values are stored exactly as given,
 * with no validation, so null strings and any int are accepted; only the selection flag lacks a
 * getter.
 */
package com.free.innovations.mobile.security.antivirus.scan.result;

public class ScanItem {
    private int count;

    private String path;

    private String name;

    /**
     * An int, so values above Integer.MAX_VALUE cannot be held; this class fixes no unit for it.
     */
    private int size;

    private String description;

    private String summary;

    private String iconUrl;

    private boolean selected;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDescription() {
        return description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
