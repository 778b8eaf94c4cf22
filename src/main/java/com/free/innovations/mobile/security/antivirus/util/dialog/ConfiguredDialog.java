/*
 * Wraps a DialogBuilder and turns it into an Android Dialog on the first show, then keeps that
 * Dialog for later show and dismiss calls. The fluent setters pass text, data, icon and callbacks
 * to the builder, while the cancelable flags are held here. All of them take effect only if called
 * before the first show, because createDialog reads them and runs bindView once. show and dismiss
 * catch exceptions from the platform calls and report them to Bugly's CrashReport instead of
 * rethrowing.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.WindowParamsFactory;
import com.tencent.bugly.crashreport.CrashReport;

public class ConfiguredDialog {

    private DialogBuilder config;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private Dialog dialog;

    /**
     * Package-private: instances come from DialogFactory.forType, which picks the builder by type
     * number.
     */
    ConfiguredDialog(DialogBuilder config) {
        this.config = config;
    }

    private Dialog createDialog(Context context) {
        dialog = new Dialog(context, R.style.common_custom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(config.getLayoutId(), null);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(view);
        // The context is handed to the builder before bindView because builders such as
        // DeleteConfirmDialog read it while binding.
        config.setContext(context);
        config.bindView(view, dialog);
        // setDialogType works on the dialog field, which was assigned at the start of this method.
        setDialogType(context);

        return dialog;
    }

    public ConfiguredDialog show(Context context) {
        // Only show when the context is in a state that can host a dialog
        if (DialogUtils.isContextAlive(context)) {
            // The Dialog is built only once; a later show with another context reuses the Dialog
            // bound to the first context.
            if (dialog == null) {
                dialog = createDialog(context);
            }
            // Calling show on a dialog that is already showing does nothing here.
            if (dialog != null && !dialog.isShowing()) {
                try {
                    Logger.debug("ConfiguredDialog", "Dialog ----show  " + context.getClass().getSimpleName());
                    dialog.show();
                } catch (Exception e) {
                    // A failing show is reported to CrashReport and swallowed; the method still
                    // returns this, so chained calls continue.
                    CrashReport.postCatchedException(e);
                }
            }
        }
        return this;
    }


    /**
     * Does nothing if the dialog was never created or is not showing; the Dialog is kept, so show
     * can display it again.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                Logger.debug("ConfiguredDialog", "Dialog ----show  " + config.getContext().getClass().getSimpleName());
                dialog.dismiss();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    // A dialog shown from a non-activity context needs a system window type
    private void setDialogType(Context context) {
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowParamsFactory.getWindowType());
        }
    }

    public ConfiguredDialog setTitle(String title) {
        config.setTitle(title);
        return this;
    }

    public ConfiguredDialog setContent(String content) {
        config.setContent(content);
        return this;
    }

    public ConfiguredDialog setOkText(String okText){
        config.setOkText(okText);
        return this;
    }
    public ConfiguredDialog setCancelText(String cancelText) {
        config.setCancelText(cancelText);
        return this;
    }

    public ConfiguredDialog setTag(Object tag) {
        config.setData(tag);
        return this;
    }

    public ConfiguredDialog setIconResource(int res) {
        config.setIconRes(res);
        return this;
    }

    /**
     * Read only in createDialog, so changing this after the first show does not affect the
     * existing Dialog.
     */
    public ConfiguredDialog setCancelable(boolean b) {
        this.cancelable = b;
        return this;
    }

    public ConfiguredDialog setCanceledOnTouchOutside(boolean b) {
        this.canceledOnTouchOutside = b;
        return this;
    }

    public ConfiguredDialog setOnOkListener(DialogBuilder.OkCallback okCallback) {
        config.setOkCallback(okCallback);
        return this;
    }

    public ConfiguredDialog setOnCancelListener(DialogBuilder.WhitelistCallback whitelistCallback) {
        config.setWhitelistCallback(whitelistCallback);
        return this;
    }

    public ConfiguredDialog setOnOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        config.setOnKeyListener(onKeyListener);
        return this;
    }

    /**
     * Despite its name this stores the builder's CancelCallback, which the builders run from their
     * cancel, negative or confirm buttons depending on the builder.
     */
    public ConfiguredDialog setOnActionListener(DialogBuilder.CancelCallback cancelCallback) {
        config.setCancelCallback(cancelCallback);
        return this;
    }

    public ConfiguredDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        config.setOnDismissListener(onDismissListener);
        return this;
    }
}
