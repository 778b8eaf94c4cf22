// Stand-in for the maker's boost library (not served): list helpers for app items.
package com.fast.android.boostlibrary.util;

import com.fast.android.boostlibrary.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class AppListUtils {

    public static List<String> getPackageNames(List<AppItem> items) {
        List<String> names = new ArrayList<>();
        for (AppItem item : items) {
            names.add(item.getPackageName());
        }
        return names;
    }
}
