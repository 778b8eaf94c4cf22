/*
 * Wraps a dialog built from the clipboard scan-result layout. It lets callers set the shown text
 * and the clean and ignore actions, and it can show and hide the dialog. The constructor inflates
 * and binds the views at once, so every setter can be called straight after construction. Show and
 * hide both check DialogUtils.isContextAlive on the same stored context first.
 */
package com.free.innovations.mobile.security.antivirus.view.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;

public class ClipboardDialog {
    Dialog dialog;
    TextView cleanView, ignoreView, clipboardText;
    Context context;

    /**
     * The context is stored before initView runs because inflation and dialog creation both read
     * it.
     */
    public ClipboardDialog(Context context) {
        this.context = context;
        initView();
    }

    public void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.scanresult_clip_dialog,null);
        dialog = DialogUtils.createDialog(context,view);
        clipboardText = (TextView) view.findViewById(R.id.clipboard_text_textview);
        cleanView = (TextView) view.findViewById(R.id.clip_clean_textview);
        ignoreView = (TextView) view.findViewById(R.id.clip_ignore_textview);
    }

    public void setClipboardText(String text){
        // Null or empty text is ignored, so the layout's own text stays in place.
        if (!TextUtils.isEmpty(text)){
            clipboardText.setText(text);
        }
    }

    public void setCleanListener(View.OnClickListener listener){
        // A null listener is skipped, so passing null cannot remove a listener set earlier.
        if (listener != null) {
            cleanView.setOnClickListener(listener);
        }
    }

    public void setIgnoreListener(View.OnClickListener listener){
        if (listener != null){
            ignoreView.setOnClickListener(listener);
        }
    }

    public void hide(){
        // Skipped when DialogUtils.isContextAlive returns false for the stored context.
        if (DialogUtils.isContextAlive(context)) {
            dialog.dismiss();
        }
    }

    public void show(){
        // As in hide, showing is skipped when the stored context is not reported alive.
        if (DialogUtils.isContextAlive(context)) {
            dialog.show();
        }
    }
}
