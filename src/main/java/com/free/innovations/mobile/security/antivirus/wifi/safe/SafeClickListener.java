package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes each click, with the clicked view, to SafeFragment.access$2800. It holds the fragment for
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
    @LambdaForm$Hidden
    public void onClick(View v) {

        SafeFragment.access$2800(this.fragment, v);
    }
}
