/*
 * Shows a browser card's hot words as a three-column grid inside one list row. For each type-2
 * BrowserItemCard it creates a new HotWordAdapter, fills it with the card's words, and relays each
 * word tap to the listener set through setListener.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.adapter.HotWordAdapter;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.BrowserItemCard;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;

public class HotWordDelegate implements ItemViewDelegate<CardBase> {

    private HotWordClickListener listener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_hot_word_item;
    }

    @Override
    public boolean isForViewType(CardBase item, int position) {
        // Only the type code decides selection; binding also requires a BrowserItemCard.
        return item.getType() == 2;
    }

    @Override
    public void convert(ItemViewHolder holder, CardBase item, int position) {
        if (item != null && item instanceof BrowserItemCard) {
            BrowserItemCard browserItemCard = (BrowserItemCard) item;
            Context context = DroidApplication.getAppContext();
            RecyclerView hotWordRecycler = (RecyclerView) holder.findView(R.id.end_native_hot_word_recycler);
            // A fresh adapter and grid manager are installed on every bind, so a recycled row
            // shows only the current card's words.
            final HotWordAdapter adapter = new HotWordAdapter(context);
            hotWordRecycler.setLayoutManager(new GridLayoutManager(context, 3));
            hotWordRecycler.setAdapter(adapter);
            adapter.setItems(browserItemCard.getItems());
            // The color string is in alpha-red-green-blue form and gives partly transparent white
            // text.
            adapter.setTextColor(Color.parseColor("#cdffffff"));
            // The wrapper reads the listener field when a word is tapped, so a listener set after
            // binding is still used, and a null one drops the tap.
            adapter.setClickListener(new HotWordAdapter.HotWordClickListener() {
                @Override
                public void onHotWordClick(HotWord hotWord) {
                    if (listener != null) {
                        listener.onItemClick(hotWord);
                    }
                }
            });
        }
    }

    /**
     * Returns this for chaining in EndPageAdapter.
     */
    public HotWordDelegate setListener(HotWordClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface HotWordClickListener {

        void onItemClick(HotWord hotWord);
    }
}
