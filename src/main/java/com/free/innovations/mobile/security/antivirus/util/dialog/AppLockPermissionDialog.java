/*
 * Builds the app-lock permission prompt from R.layout.applock_get_permission_dialog, with a
 * description, a cancel text and an OK text. ConfiguredDialog inflates the layout and then calls
 * bindView once with the created Dialog.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class AppLockPermissionDialog extends BaseDialogBuilder{

    @Override
    public int getLayoutId() {
        return R.layout.applock_get_permission_dialog;
    }

    @Override
    public void bindView(View dialogView, final Dialog dialog) {


        TextView tvCancle = (TextView) dialogView.findViewById(R.id.applock_dialog_cancle_txt);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.applock_dialog_ok_txt);
        TextView descriptionTxt = (TextView) dialogView.findViewById(R.id.applock_description_txt);
        // An empty or null content leaves the description text from the layout in place.
        if(!TextUtils.isEmpty(content)){
            descriptionTxt.setText(content);
        }
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK dismisses first and then runs okCallback, so the callback sees a dialog that
                // is already dismissed; cancel only dismisses and reports nothing.
                dialog.dismiss();
                if(okCallback != null){
                    okCallback.onAction(dialog);
                }
            }
        });
    }
}
