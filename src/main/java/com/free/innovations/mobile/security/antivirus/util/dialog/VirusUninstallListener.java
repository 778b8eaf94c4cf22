/*
 * Click listener for the uninstall button that hands the tap and its bound dialog to
 * VirusDialog.onUninstallClicked, which runs the OK callback, requests the uninstall and cancels
 * the dialog.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class VirusUninstallListener implements View.OnClickListener {
    private final VirusDialog owner;
    private final Dialog dialog;
    private VirusUninstallListener(VirusDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(VirusDialog owner, Dialog dialog) {
        return new VirusUninstallListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onUninstallClicked(this.dialog, view);
    }
}
