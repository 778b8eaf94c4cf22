// Stand-in for the maker's boost library (not served): keeps the apps that are to be boosted.
package com.fast.android.boostlibrary.core;

import com.fast.android.boostlibrary.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class AppItemFilter {

    /** The checked items, in their order. */
    public static List<AppItem> filter(List<AppItem> items) {
        List<AppItem> checked = new ArrayList<>();
        for (AppItem item : items) {
            if (item.isChecked()) {
                checked.add(item);
            }
        }
        return checked;
    }
}
