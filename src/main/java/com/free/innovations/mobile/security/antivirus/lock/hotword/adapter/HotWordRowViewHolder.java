/*
 * Binds one text row that holds two hot words, the primary and tertiary of a HotWordSlots read
 * from the view tag; the secondary is not shown. Each side gets its title, text color and
 * background color from resource ids chosen by the adapter. It also gets a layout weight derived
 * from its title length and a click listener that reports that side's word.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.lock.model.HotWordSlots;

class HotWordRowViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout oneLayout;
    private TextView oneTitle;

    private RelativeLayout twoLayout;
    private TextView twoTitle;

    HotWordRowViewHolder(View v) {
        super(v);

        oneLayout = (RelativeLayout) v.findViewById(R.id.hot_word_one_layout);
        oneTitle = (TextView) v.findViewById(R.id.hot_word_one_title_tv);

        twoLayout = (RelativeLayout) v.findViewById(R.id.hot_word_two_layout);
        twoTitle = (TextView) v.findViewById(R.id.hot_word_two_title_tv);
    }

    /**
     * The view's tag must already hold a HotWordSlots, as the adapter sets before calling; the
     * resId and textColorId arguments are color resource ids.
     */
    void bind(final Context context, View v, int oneResId, int twoResId, int oneTextColorId, int twoTextColorId, final BaseHotWordAdapter.HotWordClickListener listener) {
        final HotWordSlots n = (HotWordSlots) v.getTag();

        fillItem(context, oneLayout, oneTitle, 1, oneResId, oneTextColorId, n.getPrimary());
        fillItem(context, twoLayout, twoTitle, 2, twoResId, twoTextColorId, n.getTertiary());

        oneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(n.getPrimary());
                }
            }
        });

        twoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(n.getTertiary());
                }
            }
        });
    }

    private void fillItem(Context context, RelativeLayout layout, TextView tv, int position, int resId, int textColorId, HotWord n) {
        tv.setText(n.getTitle());
        tv.setTextColor(ContextCompat.getColor(context, textColorId));

        // mutate gives this view its own drawable state, so recoloring it does not also change
        // other views inflated from the same background; the background must be a GradientDrawable
        // or the cast throws.
        GradientDrawable shape = (GradientDrawable) layout.getBackground().mutate();
        shape.setColor(ContextCompat.getColor(context, resId));
        layout.setBackground(shape);

        // Shorter titles get larger weights: titles of 4 and 8 characters get 0.25 and 0.125, and
        // an empty title gets 1.0 instead of dividing by zero.
        float rate = (n.getTitle().length() > 0) ? (1.0f / n.getTitle().length()) : 1.0f;
        // Half the margin on every side puts a full hot_word_margin between two neighbouring
        // items.
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.hot_word_margin) / 2;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.weight = rate;
        params.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(params);
    }
}
