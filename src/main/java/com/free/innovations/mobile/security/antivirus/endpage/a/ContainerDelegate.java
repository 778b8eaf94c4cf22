/*
 * Renders a group card as a nested vertical list inside the end page list. It claims cards of type
 * 4. For each GroupCard it binds, it builds a fresh OptimizeListAdapter over the card's items and
 * passes down the optimize and rate listeners it holds, so clicks in the inner rows reach the same
 * handlers as the outer page.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GroupCard;

public class ContainerDelegate implements ItemViewDelegate<CardBase> {

    private DeviceOptimizeDelegate.OptimizeItemClickListener optimizeListener;
    private DeviceRateDelegate.RateItemClickListener rateListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public boolean isForViewType(CardBase item, int position) {
        // Selection is by type code only; a type-4 card that is not a GroupCard still gets this
        // layout, but convert leaves it unbound.
        return item.getType() == 4;
    }

    @Override
    public void convert(ItemViewHolder holder, CardBase item, int position) {
        if (item != null && item instanceof GroupCard) {
            GroupCard groupCard = (GroupCard) item;
            RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.common_recycler);
            // The application context builds the layout manager and the adapter, and both are
            // replaced on every bind, so a recycled row never keeps an earlier card's items.
            Context context = DroidApplication.getAppContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The listeners are read when the row is bound, so setOptimizeListener and
            // setRateListener must run before binding for inner clicks to be delivered.
            recyclerView.setAdapter(new OptimizeListAdapter(context, groupCard.getItems(), optimizeListener, rateListener));
        }
    }

    /**
     * Returns this so that EndPageAdapter can chain both setters at construction.
     */
    public ContainerDelegate setOptimizeListener(DeviceOptimizeDelegate.OptimizeItemClickListener listener) {
        this.optimizeListener = listener;
        return this;
    }

    public ContainerDelegate setRateListener(DeviceRateDelegate.RateItemClickListener listener) {
        this.rateListener = listener;
        return this;
    }
}
