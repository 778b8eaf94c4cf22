package com.free.innovations.mobile.security.antivirus.endpage.a;

import android.content.Context;

import com.d.a.adapter.b_2;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;

import java.util.List;

public class EndPageAdapter extends b_2<CardBase> {

    public EndPageAdapter(Context context, List<CardBase> list, DeviceOptimizeDelegate.OptimizeItemClickListener optimizeItemListener,
                          DeviceRateDelegate.RateItemClickListener rateItemListener,
                          HotWordDelegate.HotWordClickListener hotWordListener,
                          NativeFunctionDelegate.NativeFunctionClickListener nativeFunctionListener) {
        // Registers three handlers: type 1 score rules, type 2 hot words, and type 4 groups. The
        // group handler passes both optimize and rate listeners to a nested list.
        super(context, list);

        a(new NativeFunctionDelegate().setListener(nativeFunctionListener));
        a(new HotWordDelegate().setListener(hotWordListener));
        a(new ContainerDelegate().setOptimizeListener(optimizeItemListener).setRateListener(rateItemListener));
    }
}
