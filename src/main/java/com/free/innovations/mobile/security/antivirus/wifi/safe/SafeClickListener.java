package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.view.View;


/**
 * Passes each click, with the clicked view, to SafeFragment.onBackClicked. It holds the fragment for
 * as long as the view keeps this listener.
 */
final class SafeClickListener implements View.OnClickListener {

    private final SafeFragment fragment;

    private SafeClickListener(SafeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SafeFragment fragment) {

        return new SafeClickListener(fragment);
    }

    @Override
    public void onClick(View v) {

        this.fragment.onBackClicked(v);
    }
}
