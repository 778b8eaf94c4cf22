// Stand-in for the maker's boost library (not served): the packages that boosting never lists or kills.
package com.fast.android.boostlibrary.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WhiteListLoader {

    public interface Callback {
        void onLoaded(List<String> whiteList);
    }

    /** Reads the white list that the library keeps in its own preferences (empty until one is saved). */
    public static void load(Context context, Callback callback) {
        callback.onLoaded(new ArrayList<>(context.getSharedPreferences("boost_library", Context.MODE_PRIVATE)
                .getStringSet("white_list", new java.util.HashSet<String>())));
    }
}
