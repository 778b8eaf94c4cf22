/*
 * Builder for an alert with a close image, an OK button and an optional cancel button. bindView
 * picks one of two text arrangements depending on whether a title is set, and shows either the
 * icon or a background image. It also relays the dialog's dismiss event to the listener stored on
 * the builder. The OK and cancel handlers request the dismiss first and then run their callback,
 * while the close image only dismisses.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class IntruderDialog extends BaseDialogBuilder {
    @Override
    public int getLayoutId() {
        return R.layout.app_lock_intruders_dialog;
    }

    @Override
    public void bindView(View view, final Dialog dialog) {
        // This replaces any dismiss listener already on the dialog. dismissListener is read when
        // the dismiss happens, so setting it on the builder after binding still takes effect.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != dismissListener) {
                    dismissListener.onDismiss(dialogInterface);
                }
            }
        });

        //titler Tip
        TextView mTitleTv = (TextView) view.findViewById(R.id.app_lock_intruders_title_tv);
        //center Tip
        TextView mContentTv = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_content_tv);
        //lower Tip
        TextView mDesTv = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_des_tv);

        // With no title, the content moves to the lower text view and both the title and centre
        // views are hidden. With a title, the title and centre text show and the lower view hides.
        // For example, title "" and content "X" shows only "X" at the bottom.
        if (TextUtils.isEmpty(title)) {
            mContentTv.setVisibility(View.GONE);
            mTitleTv.setVisibility(View.GONE);
            mDesTv.setText(content);
        } else {
            mContentTv.setText(content);
            mTitleTv.setText(title);
            mDesTv.setVisibility(View.GONE);
        }

        //图标
        ImageView mBgImg = (ImageView) view.findViewById(R.id.app_lock_intruders_dialog_bg_img);
        ImageView mIconImg = (ImageView) view.findViewById(R.id.app_lock_intruders_dialog_icon_img);
        // The icon and the background image never show together: a non-zero icon hides the
        // background, and 0 hides the icon.
        if (iconRes != 0) {
            mIconImg.setImageResource(iconRes);
            mBgImg.setVisibility(View.GONE);
        } else {
            mIconImg.setVisibility(View.GONE);
        }

        View mCloseImg = view.findViewById(R.id.app_lock_intruders_dialog_close_img);
        mCloseImg.setOnClickListener(CloseDialogListener.create(dialog));
        RelativeLayout mOkBtn = (RelativeLayout) view.findViewById(R.id.app_lock_intruders_dialog_ok_btn);
        TextView mOkTv = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_ok_tv);
        // The OK button is always shown and wired; a null okText just leaves its label empty.
        mOkTv.setText(okText);
        mOkBtn.setOnClickListener(IntruderOkListener.create(this, dialog));

        // The cancel button is made visible only when cancel text exists; otherwise it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(cancelText)) {
            RelativeLayout mCancelBtn = (RelativeLayout) view.findViewById(R.id.app_lock_intruders_dialog_cancel_btn);
            TextView mCancelTv = (TextView) view.findViewById(R.id.app_lock_intruders_dialog_cancel_tv);
            mCancelBtn.setVisibility(View.VISIBLE);
            mCancelTv.setText(cancelText);
            mCancelBtn.setOnClickListener(IntruderCancelListener.create(this, dialog));
        }
    }

    static void onCloseClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The callback runs after the dismiss has been requested, so it should not rely on the dialog
     * still showing.
     */
    final void onOkClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (okCallback != null) {
            okCallback.onAction(dialog);
        }
    }

    /**
     * Same order as OK: dismiss first, then the cancel callback if one is set.
     */
    final void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
        if (cancelCallback != null) {
            cancelCallback.onAction(dialog);
        }
    }
}
