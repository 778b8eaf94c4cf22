package com.free.innovations.mobile.security.antivirus.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import com.free.innovations.mobile.security.antivirus.R;

/**
 * Dialog helpers that check first that the context can still host a dialog.
 */
public class DialogUtils2 {

    /**
     * False for an activity that is finishing or destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
        }
        return true;
    }

    /**
     * A dialog in the app's dialog style holding the view.
     */
    public static Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    public static Dialog showLoadingDialog(Context context, boolean cancelable, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        if (isContextAlive(context)) {
            dialog.show();
        }
        return dialog;
    }

    public static AlertDialog showSingleChoiceDialog(Context context, String title, int checkedItem,
                                                     ListAdapter adapter, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(adapter, checkedItem, listener)
                .create();
        if (isContextAlive(context)) {
            dialog.show();
        }
        return dialog;
    }
}
