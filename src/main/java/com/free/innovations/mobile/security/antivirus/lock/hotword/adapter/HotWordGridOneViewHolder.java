/*
 * Binds one hot word to a grid cell that shows its cover image and title, and reports taps on the
 * cell layout to a HotWordClickListener. bind reads the word from the item view's tag, so the tag
 * must be set to a HotWord before bind is called.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

/**
 * hot word grid one view
 */
class HotWordGridOneViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout layout;
    private SimpleDraweeView image;
    private TextView title;

    HotWordGridOneViewHolder(View itemView) {
        super(itemView);
        layout = (RelativeLayout) itemView.findViewById(R.id.hot_word_grid_one_layout);
        image = (SimpleDraweeView) itemView.findViewById(R.id.hot_word_grid_one_image);
        title = (TextView) itemView.findViewById(R.id.hot_word_grid_one_title_tv);
    }

    void bind(final View itemView, final BaseHotWordAdapter.HotWordClickListener listener) {

        // The cast throws ClassCastException if the tag holds any other type, such as a
        // HotWordSlots.
        final HotWord item = (HotWord) itemView.getTag();
        bindItem(title, image, item);
        // A rebind replaces the earlier click handler, so a recycled cell reports only its current
        // word; with a null listener, taps do nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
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
        // The image loads through Fresco's SimpleDraweeView from the parsed cover URL.
        imageView.setImageURI(Uri.parse(item.getCoverImageUrl()));
        titleView.setText(item.getTitle());
    }
}
