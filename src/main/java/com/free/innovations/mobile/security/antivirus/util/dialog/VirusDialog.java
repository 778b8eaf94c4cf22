/*
 * Builder for a per-app threat dialog. data must be a package name string, which is used to look
 * up the app's icon and name; title and content fill optional detail lines. Cancel and uninstall
 * taps go through two listener classes to handlers that run the matching callback and then cancel
 * the dialog, and the uninstall handler also asks AppIconHelper to uninstall the package. A
 * trust-list image opens a popup whose row runs the whitelist callback, closes the popup and
 * cancels the dialog. context must be set before binding, since the color, the string and the
 * popup inflation all use it.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class VirusDialog extends BaseDialogBuilder {
    @Override
    public int getLayoutId() {
        return R.layout.virus_dialog;
    }

    @Override
    public void bindView(View view, Dialog dialog) {
        ImageView appIconImg = (ImageView) view.findViewById(R.id.virus_app_icon_img);
        TextView appTitleTv = (TextView) view.findViewById(R.id.virus_app_title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.virus_content_tv);
        TextView contentDesTv = (TextView) view.findViewById(R.id.virus_content_des_tv);
        TextView containingTv = (TextView) view.findViewById(R.id.virus_content_containing_tv);
        ImageView addTrustListImg = (ImageView) view.findViewById(R.id.virus_add_trustlist_img);

        // Any non-String data makes this cast throw during binding.
        Drawable appIcon = AppIconHelper.getAppIcon((String) data);
        appIconImg.setImageDrawable(appIcon);
        appTitleTv.setText(AppIconHelper.getAppName((String) data));
        // With no title, a fixed advice text is shown in the risk color and the detail line is
        // hidden. With a title, the title goes into the detail line instead.
        if (TextUtils.isEmpty(title)) {
            contentTv.setTextColor(ContextCompat.getColor(context, R.color.common_risk_color));
            contentTv.setText(R.string.virus_dialog_advice);
            contentDesTv.setVisibility(View.GONE);
        } else {
            contentDesTv.setVisibility(View.VISIBLE);
            contentDesTv.setText(title);
        }
        // Empty content hides the line. Otherwise the content becomes the format argument of the
        // virus_dialog_containing string.
        if (TextUtils.isEmpty(content)) {
            containingTv.setVisibility(View.GONE);
        } else {
            containingTv.setText(context.getString(R.string.virus_dialog_containing, content));
        }

        view.findViewById(R.id.virus_cancel_tv).setOnClickListener(VirusCancelListener.create(this, dialog));
        view.findViewById(R.id.virus_uninstall_tv).setOnClickListener(VirusUninstallListener.create(this, dialog));

        // The popup is inflated and shown again on every tap, so each tap creates a new one.
        addTrustListImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加入白名单
                final View layout = LayoutInflater.from(context).inflate(R.layout.scanresult_add_trust_list_view, null);
                PopupWindow window = DialogUtils.showPopup(layout, addTrustListImg);
                layout.findViewById(R.id.scanresult_add_whitelist_rlyt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order matters here: the callback runs while the dialog is still showing,
                        // then the popup closes, then the dialog is cancelled.
                        if (whitelistCallback != null) {
                            whitelistCallback.onAction(dialog);
                        }
                        if (window != null) {
                            window.dismiss();
                        }
                        dialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * The callback runs before cancel, so it still sees a showing dialog; cancel also fires any
     * cancel listener set on the dialog.
     */
    final void onCancelClicked(Dialog dialog, View v) {
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        }
        Analytics.umeng().onEvent("cloud_scan_ignore");
        dialog.cancel();
    }

    void onUninstallClicked(Dialog dialog, View v) {
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
        // The uninstall request uses the same package string the dialog displays, after the OK
        // callback has already run.
        AppIconHelper.uninstallApp((String) data);
        dialog.cancel();
    }
}
