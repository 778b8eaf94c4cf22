/*
 * Recycler adapter over a list of AppItem rows that registers one BatteryContract delegate,
 * passing it the click and check listeners given to the constructor; the data list goes to the
 * superclass, and the delegate binds each row.
 */
package com.free.innovations.mobile.security.antivirus.charge.adapter;

import android.content.Context;

import com.d.a.adapter.DelegateRecyclerAdapter;
import com.fast.android.boostlibrary.model.AppItem;

import java.util.List;

public class BatterySaverAdapter extends DelegateRecyclerAdapter<AppItem> {

    public BatterySaverAdapter(Context context, List<AppItem> data,
                               BatteryContract.OnItemClickListener
                                       itemClickListener,
                               BatteryContract.OnCheckChangedListener
                                       checkChangedListener) {
        super(context, data);
        addDelegate(new BatteryContract()
                .setCheckChangedListener(checkChangedListener)
                .setOnItemClickListener(itemClickListener));
    }
}
