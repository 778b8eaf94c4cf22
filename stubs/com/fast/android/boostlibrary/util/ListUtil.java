// Stand-in for the maker's boost library (not served): null-safe list access.
package com.fast.android.boostlibrary.util;

import java.util.Collections;
import java.util.List;

public class ListUtil {

    public static <T> List<T> safeList(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
