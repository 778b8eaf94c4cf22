// Stand-in for the maker's boost library (not served): its completion callback.
package com.fast.android.boostlibrary.helper;

public class BoostHelper {

    public interface Callback {
        void onDone();
    }
}
