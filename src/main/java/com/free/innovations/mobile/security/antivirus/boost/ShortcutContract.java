/*
 * Pairs the boost shortcut screen's view and presenter. The view gets its presenter through
 * onResult and takes result, background, animation and finish calls. The presenter adds
 * onResultDisplayed to the VisibilityListener hooks.
 */
package com.free.innovations.mobile.security.antivirus.boost;

import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;

public interface ShortcutContract {

    public interface ShortcutView extends ResultCallback<ShortcutPresenter> {
        public void showResult(String result);

        public void updateBackgroundByLevel();

        public void initSettings();

        public void stopAnim();

        public void finishView();
    }

    public interface ShortcutPresenter extends VisibilityListener {

        /**
         * BoostShortcutActivity.showResult calls this only when no ad is ready to show.
         */
        public void onResultDisplayed();
    }
}
