/*
 * Lists HotWord entries, each shown as a title with a cover image loaded through ImageLoader, and
 * reports taps to an optional HotWordClickListener. onBindViewHolder stores the entry in the row
 * view's tag, and HotWordViewHolder.bind reads it back from there, so the tag must be set before
 * bind runs. The title colour and the click listener apply to the whole adapter and are read when
 * a row is bound or clicked.
 */
package com.free.innovations.mobile.security.antivirus.browser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点新闻数据
 */

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private List<HotWord> items = new ArrayList<>();
    private HotWordClickListener clickListener = null;
    private Context context;
    /**
     * A value of 0 means no override, so the colour from the layout is kept. Setting it does not
     * rebind rows, so only rows bound afterwards pick it up.
     */
    private int textColor;

    public HotWordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given list into the adapter's own list. Passing a null list makes addAll throw.
     */
    public void setItems(List<HotWord> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setClickListener(HotWordClickListener listener) {
        clickListener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HotWordViewHolder(inflater.inflate(R.layout.browser_safe_hot_word_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HotWordViewHolder holder = (HotWordViewHolder) viewHolder;
        final HotWord hotWord = items.get(i);
        View view = viewHolder.itemView;
        view.setTag(hotWord);
        holder.bind(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface HotWordClickListener {
        void onHotWordClick(HotWord hotWord);
    }

    private class HotWordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        SimpleDraweeView iconView;
        FrameLayout layout;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.browser_safe_hot_word_title_tv);
            iconView = itemView.findViewById(R.id.browser_safe_hot_word_icon_img);
            layout = itemView.findViewById(R.id.browser_safe_hot_word_layout);
        }

        void bind(View v) {
            // The HotWord comes from the tag set in onBindViewHolder. A view without that tag
            // would give null, and getTitle would then throw.
            final HotWord hotWord = (HotWord) v.getTag();
            titleView.setText(hotWord.getTitle());
            if (textColor != 0) {
                titleView.setTextColor(textColor);
            }
            // The cover is loaded with a border in browser_safe_border_color, a layout_dimens_1
            // border width, and the same background drawable as both placeholder and failure
            // image. It is centre-cropped to fill the icon view.
            ImageLoader.ImageLoadRequest request = new ImageLoader.ImageLoadRequest();
            request.context = context;
            request.url = hotWord.getCoverImageUrl();
            request.view = iconView;
            request.borderColorRes = R.color.browser_safe_border_color;
            request.borderWidthRes = R.dimen.layout_dimens_1;
            request.placeholderRes = R.drawable.browser_safe_border_normal_bg;
            request.failureRes = R.drawable.browser_safe_border_normal_bg;
            request.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
            ImageLoader.load(request);
            // A new click listener is set on each bind so it carries this row's HotWord.
            // clickListener is read only at click time, so a listener set after binding still
            // applies.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onHotWordClick(hotWord);
                    }
                }
            });
        }
    }
}
