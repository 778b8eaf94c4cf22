/*
 * Builds an update prompt that the back key cannot close. The OK button reports through okCallback
 * without dismissing, and back presses are consumed and only forwarded to the caller's key
 * listener. Closing the dialog is left to the callbacks.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class ForceUpdateDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.force_update_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {
        TextView textView = (TextView) dialogView.findViewById(R.id.force_update_text);
        textView.setText(content);
        TextView okBtn = (TextView) dialogView.findViewById(R.id.force_update_ok);
        okBtn.setText(okText);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    okCallback.onAction(dialog);
                }
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for both the down and the up event of a back press stops the
                // Dialog's default back handling, which would otherwise cancel it when cancelable.
                // keyListener therefore sees each press twice, once per event.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyListener != null) {
                        keyListener.onKey(dialog, keyCode, event);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
