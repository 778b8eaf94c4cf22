/*
 * Lists scan days as rows of text with a radio button and checks only the row whose position
 * matches checkedPosition. Rows are recycled, so each call sets both the checked state and the
 * text again.
 */
package com.free.innovations.mobile.security.antivirus.settings;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;

public class RegularScanAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first day shows as checked until setCheckedPosition is called; a new
     * value appears only when the rows are drawn again.
     */
    private int checkedPosition;
    private Context context;
    private String[] days;

    public RegularScanAdapter(Context context, String[] days) {
        this.context = context;
        this.days = days;
    }

    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
    }

    @Override
    public int getCount() {
        return this.days.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.settings_regular_scan_item, parent, false);
        }
        TextView textView = (TextView) view.findViewById(R.id.settings_regular_scan_day_text);
        RadioButton radioButton = (RadioButton) view.findViewById(R.id.settings_regular_scan_radiobtn);
        // Set on every call, not only when a row is inflated, because a reused row may still carry
        // the check from another position.
        boolean checked = true;
        if (this.checkedPosition != position) {
            checked = false;
        }
        radioButton.setChecked(checked);
        textView.setText(this.days[position]);
        // From Lollipop on, drop the background of the row's compound button
        if (Build.VERSION.SDK_INT >= 21) {
            // Treats the row's root as a ViewGroup whose second child may be the radio button; the
            // null and type checks let a differently shaped layout pass unchanged.
            ViewGroup group = (ViewGroup) view;
            if (group.getChildAt(1) != null && (group.getChildAt(1) instanceof CompoundButton)) {
                group.getChildAt(1).setBackground(null);
            }
        }
        return view;
    }
}
