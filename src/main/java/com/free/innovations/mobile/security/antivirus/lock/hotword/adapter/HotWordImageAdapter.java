/*
 * Packs the first spanCount hot words into HotWordSlots triples and shows one triple per row
 * through HotWordTripleViewHolder, passing each triple to the holder as the row view's tag.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.lock.model.HotWordSlots;

import java.util.List;

public class HotWordImageAdapter extends BaseHotWordAdapter<HotWordSlots> {
    public HotWordImageAdapter(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void populate(List<HotWord> hotWords) {
        // hotWords must hold at least spanCount entries, or subList throws
        // IndexOutOfBoundsException.
        List<HotWord> filteredWords = hotWords.subList(0, spanCount);
        items.clear();

        // Integer division drops any remainder: spanCount 10 gives 3 triples built from words 0 to
        // 8, and word 9 is left out.
        for (int i = 0; i < filteredWords.size() / 3; i++) {
            HotWordSlots hotWordSlots = new HotWordSlots();

            HotWord n1 = filteredWords.get(i * 3);
            HotWord n2 = filteredWords.get(i * 3 + 1);
            HotWord n3 = filteredWords.get(i * 3 + 2);

            hotWordSlots.setPrimary(n1);
            hotWordSlots.setSecondary(n2);
            hotWordSlots.setTertiary(n3);

            items.add(hotWordSlots);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.hot_word_image_item_view, parent, false);
        return new HotWordTripleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        HotWordTripleViewHolder h = (HotWordTripleViewHolder) holder;
        HotWordSlots hotWordSlots = items.get(position);
        View v = holder.itemView;
        v.setTag(hotWordSlots);
        h.bind(v, listener);
    }
}
