/*
 * Holds a ready-made header or footer view and keeps its context and root view.
 * HeaderFooterAdapter builds these holders through the static create factory, since such rows need
 * no binding.
 */
package com.free.innovations.mobile.security.antivirus.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class GenericViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> views;
    private View rootView;

    public GenericViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.views = new SparseArray<View>();
    }

    public static GenericViewHolder create(Context context, View itemView) {
        return new GenericViewHolder(context, itemView);
    }



}
