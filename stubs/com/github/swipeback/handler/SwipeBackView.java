// Stand-in for a fragment back-press handler library (not served): a fragment that may consume the back key.
package com.github.swipeback.handler;

public interface SwipeBackView {

    /** Returns true when the fragment consumed the back key. */
    boolean onBackPressed();
}
