/*
 * Click listener that forwards each click, together with the Dialog it was created for, to
 * BrowseNotifyBarDialog.onNotifyBarClicked; it does not dismiss anything itself. Instances come
 * only from create, since the constructor is private.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    private DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static android.view.View.OnClickListener create(Dialog dialog) {
        return new DialogDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        BrowseNotifyBarDialog.onNotifyBarClicked(dialog, v);
    }
}
