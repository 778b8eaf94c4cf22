/*
 * Binds one hot word to the second grid cell layout, showing its cover image and title and passing
 * taps on the layout to a HotWordClickListener. The word comes from the item view's tag, so the
 * caller must set that tag to a HotWord before calling bind.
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
 * hot word grid two view
 */
class HotWordGridTwoViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout layout;
    private SimpleDraweeView image;
    private TextView title;

    HotWordGridTwoViewHolder(View itemView) {
        super(itemView);
        layout = (RelativeLayout) itemView.findViewById(R.id.hot_word_grid_two_layout);
        image = (SimpleDraweeView) itemView.findViewById(R.id.hot_word_grid_two_image);
        title = (TextView) itemView.findViewById(R.id.hot_word_grid_two_title_tv);
    }

    void bind(final View itemView, final BaseHotWordAdapter.HotWordClickListener listener) {

        // Any tag that is not a HotWord makes this cast throw ClassCastException.
        final HotWord item = (HotWord) itemView.getTag();
        bindItem(title, image, item);
        // Each bind installs a new handler that captures this word, so a recycled view never
        // reports an earlier word.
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
        // The cover URL string is parsed and handed to Fresco, which loads the image into the
        // view.
        imageView.setImageURI(Uri.parse(item.getCoverImageUrl()));
        titleView.setText(item.getTitle());
    }
}
