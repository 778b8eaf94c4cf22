/*
 * Click listener on the OK button layout that forwards the tap and its bound dialog to
 * IntruderDialog.onOkClicked, which dismisses and then runs the OK callback.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class IntruderOkListener implements View.OnClickListener {
    private final IntruderDialog owner;
    private final Dialog dialog;
    private IntruderOkListener(IntruderDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(IntruderDialog owner, Dialog dialog) {
        return new IntruderOkListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onOkClicked(this.dialog, view);
    }
}
