/*
 * Builder for a general dialog with an icon, a title, a text block and up to two buttons. bindView
 * fills the layout from the base fields and hides any part left unset: the icon when its resource
 * is 0, and each button when its text is null or empty. Taps go through CommonMasterCancelListener
 * and CommonMasterOkListener to the two handlers here. Those handlers only run the callbacks and
 * never close the dialog themselves.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class CommonMasterDialog extends BaseDialogBuilder {
    @Override
    public int getLayoutId() {
        return R.layout.common_master_dialog;
    }

    @Override
    public void bindView(View view, final Dialog dialog) {
        ImageView iconImg = (ImageView) view.findViewById(R.id.common_master_icon_img);
        TextView titleTv = (TextView) view.findViewById(R.id.common_master_title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.common_master_content_tv);
        TextView updateContentTv = (TextView) view.findViewById(R.id.common_master_update_content_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.common_master_cancel_tv);
        TextView okTv = (TextView) view.findViewById(R.id.common_master_ok_tv);

        // For example, iconRes 0 removes the image from the layout, while any other value is
        // loaded as a drawable resource.
        if (iconRes == 0) {
            iconImg.setVisibility(View.GONE);
        } else {
            iconImg.setImageResource(iconRes);
        }
        titleTv.setText(title);
        // The content goes into the update text view and the plain content view is hidden, so only
        // one text block ever shows.
        updateContentTv.setText(content);
        contentTv.setVisibility(View.GONE);

        // A button with empty text gets no listener at all; for example, cancelText "" leaves only
        // the OK button shown and active.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
            cancelTv.setOnClickListener(CommonMasterCancelListener.create(this, dialog));
        } else {
            cancelTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            okTv.setText(okText);
            okTv.setOnClickListener(CommonMasterOkListener.create(this, dialog));
        } else {
            okTv.setVisibility(View.GONE);
        }
    }

    /**
     * Closing is left to the callback, so with no cancel callback set the tap has no effect.
     */
    final void onCancelClicked(Dialog dialog, View v) {
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        }
    }

    /**
     * Unlike onCancelClicked this is not final, so a subclass may override the OK behaviour.
     */
    void onOkClicked(Dialog dialog, View v) {
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
    }
}
