/*
 * Spreads a fixed spacing over the columns of a grid so that every column gets the same total
 * horizontal inset. The column is taken as position modulo spanCount.
 */
package com.free.innovations.mobile.security.antivirus.lock.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // Edge mode with 2 columns and spacing 10: column 0 gets left 10 and right 5, and
            // column 1 gets left 5 and right 10. The first row gets top spacing and every row gets
            // bottom spacing.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;

        } else {
            // Inner mode with 2 columns and spacing 10: column 0 gets left 0 and right 5, and
            // column 1 gets left 5 and right 0, so only the gap between them is 10. Rows after the
            // first get top spacing.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
