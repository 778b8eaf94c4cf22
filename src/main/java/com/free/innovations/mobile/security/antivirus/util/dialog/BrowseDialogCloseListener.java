/*
 * Click listener bound to one dialog that passes each tap to BrowseSetDefaultDialog's static close
 * handler, which only dismisses that dialog.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class BrowseDialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;
    private BrowseDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The constructor is private, so this factory is the only way in, and each call makes a new
     * listener tied to one dialog.
     */
    public static View.OnClickListener create(Dialog dialog) {
        return new BrowseDialogCloseListener(dialog);
    }

    @Override
    public void onClick(View view) {
        BrowseSetDefaultDialog.onCloseClicked(this.dialog, view);
    }
}
