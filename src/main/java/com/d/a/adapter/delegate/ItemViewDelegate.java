package com.d.a.adapter.delegate;

/**
 * One row type of a DelegateRecyclerAdapter: its layout, which items it takes, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ItemViewHolder holder, T item, int position);
}
