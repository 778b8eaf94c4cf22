/*
 * OverScroller-based scroller whose computeScrollOffset calls straight through, skipping the
 * parent's settling-flag step.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.scroll;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class ModernScroller extends OverScrollerImpl {

    public ModernScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

}
