/*
 * Helpers that let chosen grid items span a full row. attachToRecyclerView wraps a
 * GridLayoutManager's span lookup with a resolver, and applyFullSpan marks a
 * StaggeredGridLayoutManager item as full span.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class SpanUtils {

    public static void attachToRecyclerView(RecyclerView.Adapter wrappedAdapter, RecyclerView recyclerView, final SpanSizeResolver resolver) {
        // Forwarded first so the wrapped adapter can set up its own lookup, which is then captured
        // as originalLookup and passed to the resolver.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Other layout managers are left alone; the wrapped adapter is still notified.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return resolver.getSpanSize(gridManager, originalLookup, position);
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    public static void applyFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Other layout params are left unchanged, so the call does nothing outside staggered
        // grids.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
        }
    }

    public interface SpanSizeResolver {

        /**
         * Returns the span for an adapter position; oldLookup is the lookup the grid had before
         * wrapping.
         */
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);

    }




}
