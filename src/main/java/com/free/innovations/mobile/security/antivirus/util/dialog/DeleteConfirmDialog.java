/*
 * Shows a delete confirmation whose count line is formatted from the builder's data. Its close
 * image only dismisses, and its confirm button reports to the caller.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class DeleteConfirmDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.common_delete_confirm_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {
        TextView num = (TextView) dialogView.findViewById(R.id.common_delete_confirm_num);
        // data must hold an Integer, set through ConfiguredDialog.setTag. The cast from Object
        // unboxes it, so another type throws ClassCastException and null throws
        // NullPointerException. context is available here because ConfiguredDialog sets it before
        // bindView.
        num.setText(context.getString(R.string.storage_delete_confirm_file_size, (int) data));
        dialogView.findViewById(R.id.common_delete_confirm_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The confirm button reports through cancelCallback, which ConfiguredDialog sets from
        // setOnActionListener; the dialog is already dismissed when it runs.
        dialogView.findViewById(R.id.common_delete_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onAction(dialog);
                }
            }
        });
    }
}
