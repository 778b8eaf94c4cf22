/*
 * Builds the quit-scan prompt: title and content text with optional cancel and OK buttons, and the
 * icon hidden. A button appears only when its text is non-empty. A tap either goes to the caller's
 * callback or, when no callback is set, dismisses the dialog.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class ScanQuitDialog extends BaseDialogBuilder {
    @Override
    public int getLayoutId() {
        return R.layout.scan_quit_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {
        ImageView iconImg = (ImageView) dialogView.findViewById(R.id.quit_master_icon_img);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.quit_master_title_tv);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.quit_master_content_tv);
        TextView cancelTv = (TextView) dialogView.findViewById(R.id.quit_master_cancel_tv);
        TextView okTv = (TextView) dialogView.findViewById(R.id.quit_master_ok_tv);

        // The icon is always hidden here; this builder does not use iconRes.
        iconImg.setVisibility(View.GONE);

        titleTv.setText(title);
        contentTv.setText(content);

        // For example, a null or empty cancelText hides the cancel view, and no click listener is
        // attached to it.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNegativeClick(dialog, v);
                }
            });
        } else {
            cancelTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(okText)) {
            okTv.setText(okText);
            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveClick(dialog, v);
                }
            });
        } else {
            okTv.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("UnusedParameters")
    final void onNegativeClick(Dialog dialog, View view) {
        // A set callback replaces the default dismissal, so the dialog stays open unless the
        // callback closes it.
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        } else {
            dialog.dismiss();
        }
    }

    private void onPositiveClick(Dialog dialog, View view) {
        // The same rule applies to OK: with okCallback set, closing the dialog is the callback's
        // job.
        if (okCallback != null) {
            okCallback.onAction(dialog);
        } else {
            dialog.dismiss();
        }
    }

}
