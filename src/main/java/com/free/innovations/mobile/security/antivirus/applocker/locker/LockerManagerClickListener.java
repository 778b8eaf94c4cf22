/*
 * Adapts a click into a call to fragment.onSelectAllClicked. The clicked view is passed on
 * unchanged, and every click is forwarded.
 */
package com.free.innovations.mobile.security.antivirus.applocker.locker;

import android.view.View;

final class LockerManagerClickListener implements View.OnClickListener {

    private final LockerManagerFragment fragment;

    private LockerManagerClickListener(LockerManagerFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LockerManagerFragment fragment) {
        return new LockerManagerClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSelectAllClicked(view);
    }
}
