// Stand-in for the maker's boost library (not served): one running app as the scanner reports it.
package com.fast.android.boostlibrary.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    private String packageName;
    private String appName;
    private long memorySize;
    private Drawable icon;
    private boolean checked;
    private long savedTime;
    private int type;
    private int category;
    private int state;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Memory the app's processes use, in bytes. */
    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(long savedTime) {
        this.savedTime = savedTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 2: the app is killed only when checked. */
    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /** 3: the row is drawn faded. */
    public int getState() {
        return state;
    }
}
