/*
 * Holds the state shared by the dialog builders: strings, icon resources, an opaque data object
 * and the callbacks. Each setter stores its value as given, with no checks, so null or zero values
 * pass through unchanged. Subclasses read these protected fields in their bindView, so a setter
 * only affects a dialog if it is called before that bind.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.content.Context;
import android.content.DialogInterface;

public abstract class BaseDialogBuilder implements DialogBuilder {
    /**
     * Subclasses use this to inflate views and resolve colors and strings; only setContext assigns
     * it here.
     */
    protected Context context;
    protected String title;
    @SuppressWarnings("unused")
    protected String subtitle;
    protected String content;
    protected String okText;
    protected String cancelText;
    /**
     * Zero means no icon; subclasses test for 0 to hide the icon view instead of loading a
     * resource.
     */
    protected int iconRes;
    protected int extraIconRes;
    /**
     * Opaque payload that each subclass casts to the type it expects; VirusDialog casts it to
     * String, so other data types fail only when that subclass binds.
     */
    protected Object data;
    protected OkCallback okCallback;
    protected CancelCallback cancelCallback;
    /**
     * Read by VirusDialog when the trust-list row in its popup is tapped.
     */
    protected WhitelistCallback whitelistCallback;
    protected DialogInterface.OnDismissListener dismissListener;
    @SuppressWarnings("unused")
    protected DialogInterface.OnKeyListener keyListener;

    @Override
    public void setOkCallback(OkCallback callback) {
        this.okCallback = callback;
    }

    @Override
    public void setCancelCallback(CancelCallback callback) {
        this.cancelCallback = callback;
    }

    @Override
    public void setWhitelistCallback(WhitelistCallback callback) {
        this.whitelistCallback = callback;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setOkText(String okText) {
        this.okText = okText;
    }

    @Override
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public void setIconRes(int resId) {
        this.iconRes = resId;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }
}
