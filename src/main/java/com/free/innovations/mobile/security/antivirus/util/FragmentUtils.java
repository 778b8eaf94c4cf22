package com.free.innovations.mobile.security.antivirus.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment transactions into a container view. Transactions commit allowing state loss, so a call
 * after onSaveInstanceState does not throw.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        addFragment(fragmentManager, fragment, frameId, false);
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        commit(transaction, addToBackStack);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        replaceFragment(fragmentManager, fragment, frameId, false);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        commit(transaction, addToBackStack);
    }

    /**
     * Same as replaceFragment, with the new fragment sliding in from the right.
     */
    public static void replaceFragmentAnimated(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.replace(frameId, fragment);
        commit(transaction, addToBackStack);
    }

    /**
     * Hides from and shows to (added under tag the first time); back brings from back.
     */
    public static void switchFragment(FragmentManager fragmentManager, Fragment from, Fragment to, int frameId, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(frameId, to, tag);
        }
        commit(transaction, true);
    }

    /**
     * Opens or closes the activity without a window animation.
     */
    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    private static void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
