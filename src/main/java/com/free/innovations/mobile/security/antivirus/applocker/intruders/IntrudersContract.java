/*
 * Declares the view and presenter roles for the intruder screens. A presenter reaches its view
 * through onResult; the view then forwards viewed, deleted and scroll events to it, and the
 * presenter drives the view's list, loading and empty states.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderDateGroup;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

import java.util.List;

/**
 * 入侵者 MVP 接口
 * <p>
 */

public interface IntrudersContract {
    /**
     * onResult comes from ResultCallback. IntrudersPresenterImpl calls it from its
     * constructor.
     */
    interface IntrudersView extends ResultCallback<IntrudersPresenter> {
        void setPhotos(List<IntruderDateGroup> models);

        void setListVisible(boolean visible);

        void setLoadingVisible(boolean visible);

        void setEmptyVisible(boolean visible);

        /**
         * Takes no argument, so the view itself must remember which position to scroll to.
         */
        void scrollToPosition();

    }

    interface IntrudersPresenter extends VisibilityListener {
        void markPhotoViewed(IntruderPhoto model);

        void setScrollPosition(int position);

        void setLastCheckTime(long time);

        void deletePhoto(IntruderPhoto model);

    }

}
