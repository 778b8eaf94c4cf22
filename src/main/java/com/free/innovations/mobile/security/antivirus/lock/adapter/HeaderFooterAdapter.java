/*
 * Wraps another adapter and places header views before its items and footer views after them.
 * Positions fall into three ranges: headers, the wrapped adapter's items shifted by the header
 * count, and footers. Header and footer view types are their keys in two sparse arrays, so
 * creating a holder for such a type wraps the stored view. onAttachedToRecyclerView and
 * onViewAttachedToWindow make header and footer rows span a full grid row.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义{@link android.support.v7.widget.RecyclerView.Adapter}<br/>
 * 该 Adapter 支持Header和Footer的添加，并且实现了
 * {@link #onAttachedToRecyclerView(RecyclerView)}
 * 方法来动态修改 {@link GridLayoutManager} 中 SpanSize
 * 以及
 * {@link #onViewAttachedToWindow(RecyclerView.ViewHolder)}
 * 方法来动态修改 {@link android.support.v7.widget.StaggeredGridLayoutManager} 中 FullSpan
 *
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //header和footer ViewArr要传入识别码，区别于总的Adapter的ViewType识别码
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * Its item count and view types are read on every call, so changes to the wrapped adapter show
     * up here without copying.
     */
    private RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //添加对 viewType 的判断，分别创建对应 view 的 ViewHolder
        if (headerViews.get(viewType) != null) {
            return GenericViewHolder.create(parent.getContext(), headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return GenericViewHolder.create(parent.getContext(), footerViews.get(viewType));
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 inner items and 1 footer: positions 0 and 1 give types 100000
        // and 100001, positions 2 to 6 map to inner 0 to 4, and position 7 maps to footer index 0,
        // type 200000.
        if (isHeaderPosition(position)) {
            //因为有可能headerView不止一个，将key识别码返回，根据key来createViewHolder
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        } else {
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    private int getInnerItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are added already built, so there is nothing to bind for them.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        } else {
            //注意下标问题 子adapter的实际position为 position-(headerViews.size())
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The resolver sees the full position, headers included. Header and footer types get the
        // whole row width; every other item goes to the grid's earlier lookup, or gets 1 if there
        // was none.
        SpanUtils.attachToRecyclerView(wrappedAdapter, recyclerView, new SpanUtils.SpanSizeResolver() {
            @Override
            public int getSpanSize(GridLayoutManager gridManager, GridLayoutManager.SpanSizeLookup lookup, int position) {
                int itemViewType = getItemViewType(position);
                //如果当前item需要占满一行，那么设置一行需要单元格的数量即可
                if (headerViews.get(itemViewType) != null) {
                    return gridManager.getSpanCount();
                } else if (footerViews.get(itemViewType) != null) {
                    return gridManager.getSpanCount();
                }
                //默认情况下单元格
                return lookup != null ? lookup.getSpanSize(position) : 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // applyFullSpan only changes StaggeredGridLayoutManager rows; grid spans come from the
        // lookup installed in onAttachedToRecyclerView.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanUtils.applyFullSpan(holder);
        }
    }

    //判断 position 位置的 view 是否是 header
    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    //判断 position 位置的 view 是否是 footer
    private boolean isFooterPosition(int position) {
        // Covers every position after the inner items, including positions past the end.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    //添加 header
    public void addHeaderView(View view) {
        // Header keys start at 100000 and rise by one per header, apart from footer keys at 200000
        // and up. The wrapped adapter's view types must not fall in these ranges, or its items
        // would be taken for headers or footers. No change is notified here.
        headerViews.put(headerViews.size() + 100000, view);
    }

    //添加 footer
    public void addFooterView(View view) {
        // Footer keys start at 200000, one per footer in the order they are added.
        footerViews.put(footerViews.size() + 200000, view);
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }


}
