package com.free.innovations.mobile.security.antivirus.model;

import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

/**
 * A category with its position, count and selection. Defaults are null, 0, 0 and false; position
 * and count have setters but no getters.
 */
public class CategoryListItem {
    private CategoryFile category;
    private int position;
    private int count;
    private boolean selected;

    public CategoryFile getCategory() {
        return category;
    }

    public void setCategory(CategoryFile category) {
        this.category = category;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
