/*
 * Click listener that forwards an OK tap with its bound dialog to CommonMasterDialog.onOkClicked;
 * because that method is not final, a subclass's override is the one called.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

final class CommonMasterOkListener implements View.OnClickListener {
    private final CommonMasterDialog owner;
    private final Dialog dialog;
    private CommonMasterOkListener(CommonMasterDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CommonMasterDialog owner, Dialog dialog) {
        return new CommonMasterOkListener(owner, dialog);
    }

    @Override
    public void onClick(View view) {
        this.owner.onOkClicked(this.dialog, view);
    }
}
