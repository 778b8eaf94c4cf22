package com.d.a.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.d.a.adapter.delegate.ItemViewDelegate;
import com.d.a.adapter.delegate.ItemViewHolder;

import java.util.List;

/**
 * Single-layout adapter. It registers one delegate that claims every item, so every row inflates
 * layoutId and is bound through convert.
 */
public abstract class SimpleRecyclerAdapter<T> extends DelegateRecyclerAdapter<T> {

    protected Context context2;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected List<T> items2;

    public SimpleRecyclerAdapter(Context context, final int layoutId, List<T> items) {
        super(context, items);
        context2 = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        items2 = items;
        addDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ItemViewHolder holder, T t, int position) {
                SimpleRecyclerAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Called on each bind with the row's item and the holder's adapter position.
     */
    protected abstract void convert(ItemViewHolder holder, T item, int position);

}
