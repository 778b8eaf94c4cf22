/*
 * Click listener that forwards a cancel tap and its bound dialog to
 * CommonMasterDialog.onCancelClicked; it is attached only when the builder has non-empty cancel
 * text.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class CommonMasterCancelListener implements View.OnClickListener {
    private final CommonMasterDialog owner;
    private final Dialog dialog;
    private CommonMasterCancelListener(CommonMasterDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CommonMasterDialog owner, Dialog dialog) {
        return new CommonMasterCancelListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onCancelClicked(this.dialog, view);
    }
}
