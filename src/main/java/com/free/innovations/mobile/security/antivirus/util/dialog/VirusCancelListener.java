/*
 * Click listener that passes a cancel tap and its bound dialog to VirusDialog.onCancelClicked,
 * which runs the cancel callback, logs an ignore event and cancels the dialog.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class VirusCancelListener implements View.OnClickListener {
    private final VirusDialog owner;
    private final Dialog dialog;
    private VirusCancelListener(VirusDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(VirusDialog owner, Dialog dialog) {
        return new VirusCancelListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onCancelClicked(this.dialog, view);
    }
}
