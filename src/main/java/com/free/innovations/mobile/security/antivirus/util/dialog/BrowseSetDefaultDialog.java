/*
 * Builder for a prompt whose OK text view runs the OK callback and whose close image only
 * dismisses. Binding logs a show event and OK logs a click event, each sent to two analytics
 * trackers. Taps reach this class through BrowseDialogCloseListener and BrowseDialogOkListener,
 * which carry the dialog to the handlers here.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

public class BrowseSetDefaultDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.browse_set_default_dialog;
    }

    @Override
    public void bindView(View view, final Dialog dialog) {
        // Logged at bind time, so binding the same builder again counts as a second show.
        Analytics.umeng().onEvent("default_browser_dialog_show");
        Analytics.appsFlyer().onEvent("默认浏览器弹窗提示展示");
        View closeImg = view.findViewById(R.id.browse_dialog_close_img);
        closeImg.setOnClickListener(BrowseDialogCloseListener.create(dialog));
        TextView mOkTv = (TextView) view.findViewById(R.id.browse_dialog_ok_textview);
        mOkTv.setOnClickListener(BrowseDialogOkListener.create(this, dialog));
    }

/**
 * Static because closing needs no builder state; no callback runs on this path.
 */
static void onCloseClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    final void onOkClicked(Dialog dialog, View v) {
        Analytics.umeng().onEvent("default_browser_dialog_click");
        Analytics.appsFlyer().onEvent("默认浏览器弹窗提示点击");
        // The callback runs while the dialog is still showing; the dismiss comes after it.
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
        dialog.dismiss();
    }
}
