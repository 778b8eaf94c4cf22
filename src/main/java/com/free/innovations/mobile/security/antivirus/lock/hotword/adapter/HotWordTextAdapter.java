/*
 * Pairs the first spanCount hot words into rows of two and binds each row with
 * HotWordRowViewHolder. Background and text colors for each slot come from the base class's
 * resource arrays, indexed through a shuffled order that is rebuilt on every populate.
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

public class HotWordTextAdapter extends BaseHotWordAdapter<HotWordSlots> {

    public HotWordTextAdapter(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void populate(List<HotWord> hotWords) {
        order = buildRandomOrder(7);
        // hotWords must hold at least spanCount entries, or subList throws
        // IndexOutOfBoundsException.
        List<HotWord> filteredWords = hotWords.subList(0, spanCount);

        items.clear();

        // The loop stops before an unpaired last word: spanCount 9 gives 4 rows from words 0 to 7,
        // and word 8 is dropped.
        for (int i = 0; i + 2 <= filteredWords.size(); i += 2) {
            HotWordSlots hotWordSlots = new HotWordSlots();
            HotWord n1 = filteredWords.get(i);
            HotWord n2 = filteredWords.get(i + 1);

            hotWordSlots.setPrimary(n1);
            hotWordSlots.setTertiary(n2);

            items.add(hotWordSlots);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.hot_word_text_item_view, parent, false);
        return new HotWordRowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWordRowViewHolder h = (HotWordRowViewHolder) holder;
        HotWordSlots n = items.get(position);
        View v = holder.itemView;
        v.setTag(n);
        // The left slot uses index order[position] and the right slot uses order[position + 1], so
        // row 0 takes colors at order[0] and order[1], and row 1 reuses order[1] on its left.
        h.bind(context, v, bgResIds[order[position]], bgResIds[order[position + 1]], textColorResIds[order[position]], textColorResIds[order[position + 1]], listener);
    }
}
