/*
 * Adapts a ForgetPasswordFragment to TextView.OnEditorActionListener: each editor action is passed
 * unchanged to the fragment's onEditorAction, and its boolean result tells the TextView whether
 * the action was consumed.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

import android.view.KeyEvent;
import android.widget.TextView;

final class ForgetPasswordActionListener implements TextView.OnEditorActionListener {
    private final ForgetPasswordFragment fragment;

    private ForgetPasswordActionListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static TextView.OnEditorActionListener create(ForgetPasswordFragment fragment) {
        return new ForgetPasswordActionListener(fragment);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return fragment.onEditorAction(v, actionId, event);
    }
}
