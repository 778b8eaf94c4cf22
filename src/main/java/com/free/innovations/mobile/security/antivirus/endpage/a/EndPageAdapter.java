/*
 * Builds the top-level end page adapter by registering three delegates over one card list:
 * function scores (type 1), hot words (type 2) and grouped optimize items (type 4). Each click
 * listener passed in goes to exactly one of them.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;

import java.util.List;

public class EndPageAdapter extends DelegateRecyclerAdapter<CardBase> {

    public EndPageAdapter(Context context, List<CardBase> list, DeviceOptimizeDelegate.OptimizeItemClickListener optimizeItemListener,
                          DeviceRateDelegate.RateItemClickListener rateItemListener,
                          HotWordDelegate.HotWordClickListener hotWordListener,
                          NativeFunctionDelegate.NativeFunctionClickListener nativeFunctionListener) {
        super(context, list);

        addDelegate(new NativeFunctionDelegate().setListener(nativeFunctionListener));
        addDelegate(new HotWordDelegate().setListener(hotWordListener));
        // The optimize and rate listeners are not used at this level; ContainerDelegate forwards
        // them to the nested list it builds for each group card.
        addDelegate(new ContainerDelegate().setOptimizeListener(optimizeItemListener).setRateListener(rateItemListener));
    }
}
