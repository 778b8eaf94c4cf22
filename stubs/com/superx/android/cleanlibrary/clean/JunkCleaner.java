// Stand-in for the maker's clean library (not served): the listener of a clean's start and end.
package com.superx.android.cleanlibrary.clean;

public final class JunkCleaner {

    public interface CleanListener {
        void onStarted();

        void onFinished();
    }

    private JunkCleaner() {
    }
}
