/*
 * Binds the three words of a HotWordSlots into three cells, each showing a cover image and title
 * and reporting its own word when tapped. The item comes from the view's tag, which HotWordAdapter
 * sets to the slots object just before calling bind for position 0. Each call to bind replaces all
 * three click handlers, so a recycled view reports only the words it currently shows.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.lock.model.HotWordSlots;

/**
 * hot word triple view
 */
class HotWordTripleViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout layoutOne;
    private SimpleDraweeView imageOne;
    private TextView titleOne;
    private LinearLayout layoutTwo;
    private SimpleDraweeView imageTwo;
    private TextView titleTwo;
    private LinearLayout layoutThree;
    private SimpleDraweeView imageThree;
    private TextView titleThree;

    HotWordTripleViewHolder(View itemView) {
        super(itemView);
        layoutOne = (LinearLayout) itemView.findViewById(R.id.hot_word_one_layout);
        imageOne = (SimpleDraweeView) itemView.findViewById(R.id.hot_word_one_image);
        titleOne = (TextView) itemView.findViewById(R.id.hot_word_one_title_tv);
        layoutTwo = (LinearLayout) itemView.findViewById(R.id.hot_word_two_layout);
        imageTwo = (SimpleDraweeView) itemView.findViewById(R.id.hot_word_two_image);
        titleTwo = (TextView) itemView.findViewById(R.id.hot_word_two_title_tv);
        layoutThree = (LinearLayout) itemView.findViewById(R.id.hot_word_three_layout);
        imageThree = (SimpleDraweeView) itemView.findViewById(R.id.hot_word_three_image);
        titleThree = (TextView) itemView.findViewById(R.id.hot_word_three_title_tv);
    }

    void bind(final View itemView, final BaseHotWordAdapter.HotWordClickListener listener) {

        // The cast throws ClassCastException unless the tag holds a HotWordSlots.
        final HotWordSlots item = (HotWordSlots) itemView.getTag();
        // All three slots are read here, so the item must have primary, secondary and tertiary
        // filled, as the adapter's first item does.
        bindItem(titleOne, imageOne, item.getPrimary());
        bindItem(titleTwo, imageTwo, item.getSecondary());
        bindItem(titleThree, imageThree, item.getTertiary());
        // The handler reads the slot from the captured item at tap time, and passes nothing when
        // no listener was given.
        layoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getPrimary());
                }
            }
        });

        layoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getSecondary());
                }
            }
        });
        layoutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getTertiary());
                }
            }
        });

    }


    /**
     * bind the data
     *
     * @param titleView
     * @param imageView
     * @param item
     */
    private void bindItem(TextView titleView,
                          SimpleDraweeView imageView, final HotWord item) {
        // Fresco's SimpleDraweeView loads the image from the parsed cover URL string.
        imageView.setImageURI(Uri.parse(item.getCoverImageUrl()));
        titleView.setText(item.getTitle());
    }
}
