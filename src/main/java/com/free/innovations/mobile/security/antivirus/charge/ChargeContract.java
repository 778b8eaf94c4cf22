/*
 * Declares both sides of the charging screen. ChargeScreen, the UI, receives a ChargeView through
 * ResultCallback and is told when to show apps and the plugged and finished states. ChargeView,
 * the data side, scans, cleans, stops and boosts apps and answers safe-lock, service, cooldown and
 * delay queries. Both are package-private.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import com.fast.android.boostlibrary.model.AppItem;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

import java.util.List;

public class ChargeContract {

    interface ChargeScreen extends ResultCallback<ChargeView> {

        void showFinished();

        void initSettings();

        void showApps(List<AppItem> apps);

        void showPlugged();

    }

    interface ChargeView extends VisibilityListener {


        void scanApps();

        void setSafeLockEnabled(boolean enabled);

        void markSaved();

        void cleanApps(List<AppItem> apps);

        void stopApps(List<String> pkgs);

        void boostApps(List<AppItem> apps);

        boolean isSafeLockEnabled();

        boolean isServiceEnabled();

        boolean isCooldownOver();

        long getRandomDelay();
    }

}
