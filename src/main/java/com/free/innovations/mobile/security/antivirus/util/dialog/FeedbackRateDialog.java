/*
 * Fills the shared feedback-and-rate layout in its plain text mode: background image, title,
 * content and two labelled buttons, with the stars image and its caption hidden.
 * FeedbackStarsDialog binds the same layout with the visibility reversed. Both buttons cancel the
 * dialog and then pass it to the matching callback.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class FeedbackRateDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.common_feedback_and_rate_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {
        ImageView bgImg = (ImageView) dialogView.findViewById(R.id.common_feedback_and_rate_bg_img);
        // iconRes, title, content and the button texts are applied without checks; a null text
        // leaves its view empty rather than keeping the layout's text.
        bgImg.setImageResource(iconRes);
        TextView titleTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_title_txt);
        titleTV.setText(title);
        TextView contentImgTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_content_txt);
        contentImgTV.setText(content);
        contentImgTV.setVisibility(View.VISIBLE);

        TextView contentTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_stars_img_txt);
        // The hidden stars caption still gets the same content, so both content views hold
        // matching text.
        contentTV.setText(content);
        contentTV.setVisibility(View.GONE);

        ImageView imageView = (ImageView) dialogView.findViewById(R.id.common_feedback_and_rate_stars_img);
        imageView.setVisibility(View.GONE);

        RelativeLayout cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.common_feedback_and_rate_cancel_btn);
        TextView cancelTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_cancel_btn_text);
        cancelTV.setText(cancelText);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(dialog, v);
            }
        });
        RelativeLayout okLayout = (RelativeLayout) dialogView.findViewById(R.id.common_feedback_and_rate_ok_btn);
        TextView okTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_ok_btn_text);
        okTV.setText(okText);
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick(dialog, v);
            }
        });
    }

    @SuppressWarnings("UnusedParameters")
    final void onCancelClick(Dialog dialog, View view) {
        // cancel rather than dismiss, so any OnCancelListener on the Dialog runs before it closes;
        // cancelCallback then receives a dialog that is already closed.
        dialog.cancel();
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        }
    }

    private void onOkClick(Dialog dialog, View view){
        // OK follows the same order: cancel first, then okCallback, so the positive button also
        // counts as a cancel for Dialog listeners.
        dialog.cancel();
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
    }
}
