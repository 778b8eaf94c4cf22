/*
 * Shows a toast built from the common_toast layout, with an icon and a line of text, instead of
 * the platform's plain text toast. create() makes an instance whose constructor inflates the
 * layout once and keeps the icon view, text view and Toast in fields. Every show method ends in
 * showIconTextFor, which fills the views, sets the duration, attaches the view and shows it.
 * Styling applied by showTextAt stays on the instance, so later calls on that instance keep its
 * background, colour, size and top gravity.
 */
package com.free.innovations.mobile.security.antivirus.util;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;

public class CustomToast {
    public static CustomToast create() {
        return new CustomToast();
    }

    private CustomToast() {
        init();
    }

    private void init() {
        toast = new Toast(DroidApplication.getAppContext());
        view = View.inflate(DroidApplication.getAppContext(), R.layout.common_toast, null);
        icon = (ImageView) view.findViewById(R.id.common_toast_icon);
        text = (TextView) view.findViewById(R.id.common_toast_text);
    }

    private View view;
    private ImageView icon;
    private TextView text;
    private Toast toast;

    public void showText(String text) {
        showIconTextFor(R.mipmap.browse_toast_icon, text, Toast.LENGTH_SHORT);
    }

    public void showTextAt(String text, int offsetTopDp) {
        view.setBackgroundResource(R.drawable.browse_set_default_bg);
        this.text.setTextColor(ContextCompat.getColor(DroidApplication.getAppContext(), android.R.color.black));
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX and is not
        // scaled a second time.
        this.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DroidApplication.getAppContext().getResources().getDimension(R.dimen.layout_size_5));
        // offsetTopDp is passed unchanged as the vertical offset from the top edge.
        toast.setGravity(Gravity.TOP, 0, offsetTopDp);
        showIconTextFor(R.mipmap.browse_shortcut_icon, text, Toast.LENGTH_LONG);
    }

    public void showResText(int iconId, int textId) {
        showIconTextFor(iconId, DroidApplication.getContext().getString(textId), Toast.LENGTH_SHORT);
    }

    public void showIconText(int iconId, String text) {
        showIconTextFor(iconId, text, Toast.LENGTH_SHORT);
    }

    /**
     * Views are filled before setView and show, so the toast appears with the new icon and text.
     */
    public void showIconTextFor(int iconId, String text, int duration) {
        icon.setImageResource(iconId);
        this.text.setText(text);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
