/*
 * Fills the clean-install guide dialog from the builder's background, icon, title, subtitle and
 * content values and wires its close and action images. Each value is applied only when set,
 * meaning a non-zero resource id or non-empty text, so unset values keep what the layout defines.
 * Both taps run their callback before dismissing the dialog.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class CleanInstallGuideDialog extends BaseDialogBuilder {
    @Override
    public int getLayoutId() {
        return R.layout.main_guide_clean_install_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {
        ImageView backImg=dialogView.findViewById(R.id.main_guide_clean_install_bg_img);
        ImageView iconImg=dialogView.findViewById(R.id.main_guide_clean_install_icon_img);
        TextView titleTv=dialogView.findViewById(R.id.main_guide_clean_install_title_tv);
        TextView subTv=dialogView.findViewById(R.id.main_guide_clean_install_sub_tv);
        TextView contentTv=dialogView.findViewById(R.id.main_guide_clean_install_content_tv);

        // extraIconRes becomes the background of the back image, not its image source; 0 keeps the
        // layout's background.
        if(0!=extraIconRes){
            backImg.setBackgroundResource(extraIconRes);
        }
        if(0!=iconRes){
            iconImg.setImageResource(iconRes);
        }
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        if(!TextUtils.isEmpty(subtitle)){
            subTv.setText(subtitle);
        }
        if(!TextUtils.isEmpty(content)){
            contentTv.setText(content);
        }

        ImageView closeImg=dialogView.findViewById(R.id.main_guide_clean_close_img);
        // The close image reports through whitelistCallback, which ConfiguredDialog fills from
        // setOnCancelListener.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no whitelistCallback set, a close tap just dismisses.
                if (whitelistCallback != null) {
                    whitelistCallback.onAction(dialog);
                }
                dialog.dismiss();
            }
        });

        ImageView actionImg=dialogView.findViewById(R.id.main_guide_clean_action_img);
        // The action image reports through okCallback; dismiss comes after the callback, so the
        // callback still sees a showing dialog.
        actionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    okCallback.onAction(dialog);
                }
                dialog.dismiss();
            }
        });
    }
}
