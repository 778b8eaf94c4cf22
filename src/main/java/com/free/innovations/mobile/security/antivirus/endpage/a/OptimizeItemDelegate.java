/*
 * Reuses DeviceOptimizeDelegate's matching and binding with the end page's own row layout, which
 * must contain the same view ids that convert looks up.
 */
package com.free.innovations.mobile.security.antivirus.endpage.a;

import com.free.innovations.mobile.security.antivirus.R;

public class OptimizeItemDelegate extends DeviceOptimizeDelegate {

    public OptimizeItemDelegate(OptimizeItemClickListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_optimize_item_view;
    }
}
