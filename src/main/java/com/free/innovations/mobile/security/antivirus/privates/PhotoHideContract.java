/*
 * Pairs a presenter that hides one photo at a time and follows screen visibility through
 * VisibilityListener with a view that only receives that presenter through onResult.
 */
package com.free.innovations.mobile.security.antivirus.privates;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;
import com.free.innovations.mobile.security.antivirus.privates.source.model.CategoryFile;

public interface PhotoHideContract {

    interface Presenter extends VisibilityListener {
        void hidePhoto(CategoryFile photo);
    }

    interface PhotoHideView extends ResultCallback<Presenter> {

    }
}
