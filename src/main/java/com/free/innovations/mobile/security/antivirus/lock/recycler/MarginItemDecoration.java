/*
 * Applies the same four fixed pixel offsets around every item, whatever its position.
 */
package com.free.innovations.mobile.security.antivirus.lock.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Set once in the constructor and used unchanged for every item.
     */
    private int left, top, right, bottom;


    public MarginItemDecoration(int left, int top, int right, int bottom) {
        this.left = left; this.top = top; this.right = right; this.bottom = bottom;

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = left;
        outRect.top =  top;

        outRect.right = right;

        outRect.bottom = bottom;

    }


}
