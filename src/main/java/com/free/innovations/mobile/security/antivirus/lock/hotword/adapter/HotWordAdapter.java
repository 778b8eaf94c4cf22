/*
 * Lays out hot words as one image row followed by text rows in a RecyclerView. populate takes the
 * first spanCount words, puts the first three into one triple item and groups the rest in pairs
 * from index 3 into row items. It also draws a new random color order for every populate call.
 * Position 0 binds through the triple image holder, and every later position binds as a text row
 * colored from that order.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.lock.model.HotWordSlots;

/**
 * hot word adapter
 */
public class HotWordAdapter extends BaseHotWordAdapter<HotWordSlots> {

    /**
     * Only position 0 gets the image layout; every later position uses the text layout.
     */
    private int imageViewType = 0;
    private int textViewType = 1;

    public HotWordAdapter(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * set data
     *
     * @param originItems
     */
    @Override
    public void populate(List<HotWord> originItems) {
        // Passing 7 yields an 8-entry array, and onBindViewHolder reads entries position and
        // position + 1, so rows up to position 6 have colors.
        order = buildRandomOrder(7);
            // Needs at least spanCount words and a spanCount of at least 3; otherwise subList or
            // the get calls below throw IndexOutOfBoundsException.
            final List<HotWord> subLests = originItems.subList(0, spanCount);
        items.clear();

        for (int i = 0; i < 1; i++) {
            final HotWordSlots hotWordTriple = new HotWordSlots();
            final HotWord hotWord1 = subLests.get(i * 3);
            final HotWord hotWord2 = subLests.get(i * 3 + 1);
            final HotWord hotWord3 = subLests.get(i * 3 + 2);
            hotWordTriple.setPrimary(hotWord1);
            hotWordTriple.setSecondary(hotWord2);
            hotWordTriple.setTertiary(hotWord3);
            items.add(hotWordTriple);
        }

        // Pairs start at index 3; for example, spanCount 8 gives pairs (3,4) and (5,6), word 7 has
        // no partner and is dropped, and three items result.
        for (int i = 3; i + 2 <= subLests.size(); i += 2) {
            final HotWordSlots hotWordOne = new HotWordSlots();
            final HotWord hotWord1 = subLests.get(i);
            final HotWord hotWord2 = subLests.get(i + 1);
            hotWordOne.setPrimary(hotWord1);
            // Row items fill only the primary and tertiary slots.
            hotWordOne.setTertiary(hotWord2);
            items.add(hotWordOne);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? imageViewType : textViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == imageViewType
                ? new HotWordTripleViewHolder(inflater.inflate(R.layout.hot_word_image_item_view, parent, false))
                : new HotWordRowViewHolder(inflater.inflate(R.layout.hot_word_text_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HotWordSlots hotWordSlots = items.get(position);
        final View tempView = holder.itemView;
        // The tag is set before bind because the holders read their item back from the view's tag.
        tempView.setTag(hotWordSlots);

        if (holder instanceof HotWordTripleViewHolder) {
            ((HotWordTripleViewHolder) holder).bind(tempView,listener);
        } else if (holder instanceof HotWordRowViewHolder) {
            ((HotWordRowViewHolder) holder).bind(context, tempView, bgResIds[order[position]], bgResIds[order[position + 1]], textColorResIds[order[position]], textColorResIds[order[position + 1]],listener);
        }
    }

}
