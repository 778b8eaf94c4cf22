package com.free.innovations.mobile.security.antivirus.privates.view.scroll;

import android.content.Context;
import android.os.Build;

/**
 * The scroller a fling runs on, chosen by API level.
 */
public abstract class BaseScroller {

    public static BaseScroller create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerImpl(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerImpl(context);
        }
        return new ModernScroller(context);
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velX, int velY, int minX, int maxX, int minY,
                               int maxY, int powX, int powY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
