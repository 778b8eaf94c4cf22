/*
 * Shows the first spanCount hot words in a grid that uses two cell layouts. populate keeps that
 * prefix and refreshes the grid. getItemViewType gives positions 0 and 1 the first layout unless
 * fullGrid is set, in which case every cell uses the second. onCreateViewHolder inflates the
 * layout that matches the type, and onBindViewHolder hands each word to its holder through the
 * view tag.
 */
package com.free.innovations.mobile.security.antivirus.lock.hotword.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;

import java.util.List;

public class HotWordGridAdapter extends BaseHotWordAdapter<HotWord> {

    private int viewTypeOne = 0;
    private int viewTypeTwo = 1;

    /**
     * When true, every position gets viewTypeTwo; the flag is read during view-type lookup, so it
     * only affects cells laid out after it is set.
     */
    private boolean fullGrid;

    public HotWordGridAdapter(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setFullGrid(boolean isFullGrid) {
        fullGrid = isFullGrid;
    }

    @Override
    public void populate(List<HotWord> hotWords) {
        // hotWords must hold at least spanCount entries, or subList throws
        // IndexOutOfBoundsException.
        List<HotWord> filteredWords = hotWords.subList(0, spanCount);

        items.clear();
        items.addAll(filteredWords);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        if (fullGrid) {
            type = viewTypeTwo;
        } else {
            if (position == 0 || position == 1) {
                type = viewTypeOne;
            } else {
                type = viewTypeTwo;
            }
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret;

        if (viewType == viewTypeOne) {
            View v = inflater.inflate(R.layout.hot_word_image_grid_one_item_view, parent, false);
            ret = new HotWordGridOneViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.hot_word_image_grid_two_item_view, parent, false);
            ret = new HotWordGridTwoViewHolder(v);
        }

        return ret;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWord n = items.get(position);
        View v = holder.itemView;
        // The word travels as the view's tag, because bind receives only the view and the
        // listener.
        v.setTag(n);

        if (holder instanceof HotWordGridOneViewHolder) {
            HotWordGridOneViewHolder h = (HotWordGridOneViewHolder) holder;
            h.bind(v, listener);
        } else if (holder instanceof HotWordGridTwoViewHolder) {
            HotWordGridTwoViewHolder h = (HotWordGridTwoViewHolder) holder;
            h.bind(v, listener);
        }
    }
}
