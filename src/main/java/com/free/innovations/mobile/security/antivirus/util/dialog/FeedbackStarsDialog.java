/*
 * Fills the shared feedback-and-rate layout in its star-rating mode: bold title, the stars image
 * and its caption shown, and the plain content text hidden. It mirrors FeedbackRateDialog except
 * for which parts are visible and the bold title. Both buttons cancel the dialog before passing it
 * to the matching callback.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class FeedbackStarsDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.common_feedback_and_rate_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {
        ImageView bgImg = (ImageView) dialogView.findViewById(R.id.common_feedback_and_rate_bg_img);
        bgImg.setImageResource(iconRes);
        TextView titleTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_title_txt);
        titleTV.setText(title);
        // Overrides whatever typeface the layout gives the title.
        titleTV.setTypeface(Typeface.DEFAULT_BOLD);
        TextView contentImgTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_content_txt);
        // The hidden plain content view still receives content, so both content views hold the
        // same text.
        contentImgTV.setText(content);
        contentImgTV.setVisibility(View.GONE);
        TextView contentTV = (TextView) dialogView.findViewById(R.id.common_feedback_and_rate_stars_img_txt);
        contentTV.setText(content);
        contentTV.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.common_feedback_and_rate_stars_img);
        imageView.setVisibility(View.VISIBLE);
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
            public void onClick(View v) {
                onOkClick(dialog, v);
            }
        });
    }

    @SuppressWarnings("UnusedParameters")
    final void onCancelClick(Dialog dialog, View view) {
        // cancel, not dismiss, lets an OnCancelListener on the Dialog run; cancelCallback then
        // gets the closed dialog.
        dialog.cancel();
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        }
    }

    /**
     * Package-private and not final, unlike onCancelClick, so a subclass in this package may
     * change what OK does.
     */
    void onOkClick(Dialog dialog, View view){
        dialog.cancel();
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
    }
}
