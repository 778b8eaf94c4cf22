/*
 * Adapter for the nested list inside a group card; it registers one delegate for optimize items
 * (value 0) and one for the rate item (value 1), each with its own listener.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardItem;

import java.util.List;

public class OptimizeListAdapter extends DelegateRecyclerAdapter<CardItem> {

    public OptimizeListAdapter(Context context, List<CardItem> list, DeviceOptimizeDelegate.OptimizeItemClickListener optimizeItemListener, DeviceRateDelegate.RateItemClickListener rateItemListener) {
        super(context, list);

        addDelegate(new OptimizeItemDelegate(optimizeItemListener));
        addDelegate(new OptimizeRateDelegate(rateItemListener));
    }
}
