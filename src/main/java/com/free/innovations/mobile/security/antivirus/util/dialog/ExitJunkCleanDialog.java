/*
 * Builds the exit prompt that offers a junk clean, showing the junk size inside a formatted
 * sentence with the size emphasised. The cancel and OK buttons hand the dialog to the caller's
 * callbacks and do not dismiss it themselves.
 */
package com.free.innovations.mobile.security.antivirus.util.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.TextHighlighter;

public class ExitJunkCleanDialog extends BaseDialogBuilder {

    @Override
    public int getLayoutId() {
        return R.layout.main_exit_junk_clean_dialog;
    }

    @Override
    public void bindView(View contentView, final Dialog dialog) {
        TextView content = (TextView) contentView.findViewById(R.id.main_exit_junk_clean_dialog_content);
        View btnCancel = contentView.findViewById(R.id.main_exit_junk_clean_dialog_cancel_btn);
        View btnOk = contentView.findViewById(R.id.main_exit_junk_clean_dialog_ok_btn);
        // data must be the size String already formatted, set through ConfiguredDialog.setTag; it
        // serves both as the format argument and as the text to highlight.
        String junkSizeStr = (String) data;

        String txt = DroidApplication.getContext().getString(R.string.clean_junks, junkSizeStr);
        // The size text is highlighted at 16dp converted to pixels for the device density, in the
        // color #ff4343. The sentence comes from the application context rather than from the
        // builder's context.
        CharSequence htmlSpanned = TextHighlighter.highlight(txt, junkSizeStr, DensityUtils.dpToPx(DroidApplication.getAppContext(), 16.0F), Color.parseColor("#ff4343"), 34);
        content.setText(htmlSpanned);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCallback.onAction(dialog);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okCallback.onAction(dialog);
            }
        });
    }
}
