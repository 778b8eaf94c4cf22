/*
 * Pairs the memory screen's view and presenter. The view receives its presenter through
 * ResultCallback.onResult and gets filtered app lists back. The presenter exposes stored
 * percentages and freed bytes, the app scan, the boost and the boost timing. Show and hide hooks
 * come from VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;

import java.util.List;

public interface MemoryContract {

    public interface MemoryView extends ResultCallback<MemoryPresenter> {

        public void showAppList(List<AppItem> list);
    }

    public interface MemoryPresenter extends VisibilityListener {
        public int getMemoryPercent();

        /**
         * MemoryBoostPresenter stores this value where getMemoryPercent later reads it.
         */
        public void saveTargetPercent(int percent);

        public long getFreedBytes();

        public void saveFreedBytes(long size);

        public void loadRunningApps();

        public void recordBoostTime();

        public void boostApps(List<AppItem> list);

        /**
         * True when a boost is due: 10 minutes or more have passed since the last one.
         */
        public boolean isBoostDue();
    }
}
