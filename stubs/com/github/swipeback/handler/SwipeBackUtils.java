// Stand-in for a fragment back-press handler library (not served): offers the back key to the visible fragments, then to the back stack.
package com.github.swipeback.handler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SwipeBackUtils {

    /** Returns true when a fragment or the back stack consumed the back key. */
    public static boolean handleSwipeBack(FragmentActivity activity) {
        return handleSwipeBack(activity.getSupportFragmentManager());
    }

    private static boolean handleSwipeBack(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                if (fragment instanceof SwipeBackView && ((SwipeBackView) fragment).onBackPressed()) {
                    return true;
                }
                if (handleSwipeBack(fragment.getChildFragmentManager())) {
                    return true;
                }
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }
}
