/*
 * Reuses DeviceRateDelegate's matching, binding and click behavior with the end page's rate
 * layout, which must hold the same view ids.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import com.free.innovations.mobile.security.antivirus.R;

public class OptimizeRateDelegate extends DeviceRateDelegate {

    public OptimizeRateDelegate(RateItemClickListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_optimize_rate_item;
    }
}
