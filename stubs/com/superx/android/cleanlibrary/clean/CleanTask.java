// Stand-in for the maker's clean library (not served): the progress callback of a clean run.
package com.superx.android.cleanlibrary.clean;

public final class CleanTask {

    public interface CleanCallback {
        /** Bytes deleted so far. */
        void onProgress(long current);

        void onFinish();

        /** Some checked item could not be deleted. */
        void onError();
    }

    private CleanTask() {
    }
}
