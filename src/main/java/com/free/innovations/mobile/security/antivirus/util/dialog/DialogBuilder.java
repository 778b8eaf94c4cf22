/*
 * Contract for dialog builders: a layout id, a bindView that fills that layout and wires it to a
 * given dialog, and setters for the text, icon, data and callbacks that bindView reads.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public interface DialogBuilder {

    /**
     * The three callback types share one shape, and each receives the dialog the tap came from so
     * a handler can close it itself.
     */
    interface OkCallback {
        void onAction(Dialog dialog);
    }

    interface CancelCallback {
        void onAction(Dialog dialog);
    }

    interface WhitelistCallback {
        void onAction(Dialog dialog);
    }

    /**
     * Receives the view built from getLayoutId and the dialog that shows it, so listeners can
     * capture the dialog.
     */
    void bindView(View view, Dialog dialog);

    int getLayoutId();

    void setOkCallback(OkCallback callback);

    void setCancelCallback(CancelCallback callback);

    void setWhitelistCallback(WhitelistCallback callback);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setOnKeyListener(DialogInterface.OnKeyListener listener);

    Context getContext();

    void setContext(Context context);

    void setTitle(String title);

    void setContent(String content);

    void setOkText(String okText);

    void setCancelText(String cancelText);

    void setIconRes(int resId);

    void setData(Object data);
}
