/*
 * Click listener that forwards a tap, together with the dialog it was created for, to the owning
 * BrowseSetDefaultDialog's OK handler, which runs the OK callback and then dismisses.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class BrowseDialogOkListener implements View.OnClickListener {
    private final BrowseSetDefaultDialog owner;
    private final Dialog dialog;
    private BrowseDialogOkListener(BrowseSetDefaultDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Both references live as long as the listener, which keeps the builder reachable while the
     * view holds it.
     */
    public static View.OnClickListener create(BrowseSetDefaultDialog owner, Dialog dialog) {
        return new BrowseDialogOkListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onOkClicked(this.dialog, view);
    }
}
