/*
 * Click listener that forwards a tap, with the dialog it was created for, to
 * FeedbackStarsDialog.onOkClick.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogOwnerClickProxy implements View.OnClickListener {
    private final FeedbackStarsDialog owner;
    private final Dialog dialog;
    private DialogOwnerClickProxy(FeedbackStarsDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FeedbackStarsDialog owner, Dialog dialog) {
        return new DialogOwnerClickProxy(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onOkClick(this.dialog, view);
    }
}
