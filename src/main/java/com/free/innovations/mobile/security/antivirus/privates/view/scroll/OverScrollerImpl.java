/*
 * Adapts a platform OverScroller to the BaseScroller methods, forwarding each call.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerImpl extends BaseScroller {
    protected final OverScroller scroller;
    private boolean settling = false;

    public OverScrollerImpl(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // When the settling flag is set, one extra offset step runs and the flag is cleared before
        // the step whose result is returned.
        if (settling) {
            scroller.computeScrollOffset();
            settling = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velX, int velY, int minX, int maxX, int minY, int maxY, int powX, int powY) {
        // powX and powY are passed to OverScroller as the horizontal and vertical overscroll
        // distances.
        scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY, powX, powY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

}
