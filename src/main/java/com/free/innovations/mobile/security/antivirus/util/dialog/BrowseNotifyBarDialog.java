/*
 * Builder for a small dialog that fills nothing from the base state and only attaches a click
 * listener, created from the dialog, to its one text view.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.R;

public class BrowseNotifyBarDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.browse_notify_bar_dialog;
    }

    @Override
    public void bindView(View view, Dialog dialog) {
        view.findViewById(R.id.browse_botify_bar_textview).
            setOnClickListener(DialogDismissListener.create(dialog));
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener set on the dialog fires as well as
     * its dismiss listener.
     */
    static void onNotifyBarClicked(Dialog dialog, View v) {
        dialog.cancel();
    }
}
