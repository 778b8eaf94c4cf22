/*
 * Adapts a plain platform Scroller to the BaseScroller methods by forwarding each call directly.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerImpl extends BaseScroller {
    private final Scroller scroller;

    public ScrollerImpl(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velX, int velY, int minX,
                      int maxX, int minY, int maxY, int powX, int powY) {
        // Scroller.fling takes no overscroll arguments, so powX and powY are dropped and the fling
        // stops at the min and max bounds.
        scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY);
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
