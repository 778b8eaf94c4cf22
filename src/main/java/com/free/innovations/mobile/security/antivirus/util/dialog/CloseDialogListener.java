/*
 * Click listener bound to one dialog that calls IntruderDialog's static close handler, which only
 * dismisses and runs neither the OK nor the cancel callback.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private final Dialog dialog;
    private CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new CloseDialogListener(dialog);
    }

    @Override
    public void onClick(View view) {
        IntruderDialog.onCloseClicked(this.dialog, view);
    }
}
