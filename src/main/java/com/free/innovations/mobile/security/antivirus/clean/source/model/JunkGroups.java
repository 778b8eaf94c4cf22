/*
 * Pairs a list of junk-type groups from the cleaning library with a list of app items from the
 * boost library. Both lists start null and are stored and returned exactly as given, without
 * copying.
 */
package com.free.innovations.mobile.security.antivirus.clean.source.model;

import com.fast.android.boostlibrary.model.AppItem;
import com.superx.android.cleanlibrary.model.BaseJunkType;

import java.util.List;

public class JunkGroups {
    private List<BaseJunkType> junks;
    private List<AppItem> boostItems;

    public List<BaseJunkType> getJunks() {
        return junks;
    }

    public void setJunks(List<BaseJunkType> junks) {
        this.junks = junks;
    }

    public List<AppItem> getBoostItems() {
        return boostItems;
    }

    public void setBoostItems(List<AppItem> boostItems) {
        this.boostItems = boostItems;
    }
}
