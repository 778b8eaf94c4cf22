package com.free.innovations.mobile.security.antivirus.charge.adapter;

import android.content.Context;

import com.d.a.adapter.b_2;
import com.fast.android.boostlibrary.model.AppItem;

import java.util.List;

/**
 * Binds AppItem rows through a single BatteryContract that handles every row.
 */
public class BatterySaverAdapter extends b_2<AppItem> {

    public BatterySaverAdapter(Context context, List<AppItem> data,
                               BatteryContract.OnItemClickListener
                                       itemClickListener,
                               BatteryContract.OnCheckChangedListener
                                       checkChangedListener) {
        super(context, data);
        // Either listener may be null; BatteryContract checks both before each call.
        a(new BatteryContract()
                .setCheckChangedListener(checkChangedListener)
                .setOnItemClickListener(itemClickListener));
    }
}
