/*
 * Mutable bean describing one junk entry: a numeric type code, a display name and icon drawable, a
 * file path, the owning package name and a size. Every field has a plain getter and setter with no
 * validation, and all fields start at Java defaults. Any int is accepted as the type, and null is
 * allowed for every reference field.
 */
package com.free.innovations.mobile.security.antivirus.clean.source.model;

import android.graphics.drawable.Drawable;

public class JunkItem {

    private int type;
    private String name;
    private Drawable icon;
    private String path;
    private String packageName;
    private long size;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
