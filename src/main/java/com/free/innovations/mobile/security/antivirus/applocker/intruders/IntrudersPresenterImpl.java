/*
 * Links an AppLockSettings store to an intruder view. Construction rejects null arguments and then
 * registers the presenter with the view through onResult. Deleting a photo goes straight to
 * removePhotoItem on the settings, and hiding the view clears the subscription group; the other
 * callbacks perform no work.
 */
package com.free.innovations.mobile.security.antivirus.applocker.intruders;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;

/**
 * 入侵者 Presenter 实现
 * <p>
 */
public class IntrudersPresenterImpl implements IntrudersContract.IntrudersPresenter {

    private IntrudersContract.IntrudersView view;
    private AppLockSettings model;

    /**
     * Cleared on each onHide. Unlike unsubscribe, clear leaves the group usable, so subscriptions
     * can still be added to it afterwards.
     */
    private rx.subscriptions.CompositeSubscription disposables;

    public IntrudersPresenterImpl(AppLockSettings model, IntrudersContract.IntrudersView view) {
        this.model = com.google.common.base.Preconditions.checkNotNull(model);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.disposables = new rx.subscriptions.CompositeSubscription();
        this.view.onResult(this);
    }

    @Override
    public void markPhotoViewed(IntruderPhoto model) {
    }

    @Override
    public void setScrollPosition(int position) {

    }

    @Override
    public void deletePhoto(IntruderPhoto model) {
        this.model.removePhotoItem(model);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {
        disposables.clear();
    }

    @Override
    public void setLastCheckTime(long time) {
    }
}
