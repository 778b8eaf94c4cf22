/*
 * Loads the app list from NotifyHelper on the io scheduler, sorts it into allowed and disturb
 * lists on the main thread and hands both to the screen. It also mirrors the helper's notify state
 * onto the screen's switch and mask, and forwards filter text to the helper. The constructor
 * registers itself with the view through onResult, so the view must be ready to accept it. onShow
 * starts a load, and onHide cancels pending loads through the shared CompositeSubscription.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.quick.android.notifylibrary.core.model.NotifyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageAppPresenter implements NotifySettingContract.Controller {

    private final NotifyHelper notifyHelper;
    private final NotifySettingContract.Presenter view;
    private final SchedulerProvider schedulers;
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * True until the first onShow completes, so only the first load shows the loading indicator.
     */
    private boolean isFirstLoad = true;

    public MessageAppPresenter(NotifyHelper notifyHelper, NotifySettingContract.Presenter view, SchedulerProvider schedulers) {
        this.notifyHelper = Preconditions.checkNotNull(notifyHelper);
        this.view = Preconditions.checkNotNull(view);
        this.schedulers = Preconditions.checkNotNull(schedulers);

        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Hands this controller to the view, which has no other reference to it.
        this.view.onResult(this);
    }

    @Override
    public void onShow() {
        // The switch can be used only while the helper reports itself enabled.
        view.setManagerSwitchClickable(notifyHelper.isEnabled());
        refreshSwitch();
        loadApps();
        // Cleared only after loadApps, whose doOnSubscribe action runs during the subscribe call
        // on the calling thread and so still sees the first-load value.
        isFirstLoad = false;
    }



    @Override public void onHide() {
        // clear() unsubscribes pending loads but keeps the composite usable, so a later onShow can
        // add a new load.
        subscriptions.clear();
    }

    @Override
    public boolean isNotifyOn() {
        return notifyHelper.isNotifyOn();
    }

    @Override public void setEnabled(boolean isEnabled) {
        notifyHelper.setEnabled(isEnabled);
    }

    public void refreshSwitch() {
        view.setManagerSwitchChecked(notifyHelper.isNotifyOn());
        // The mask is visible exactly when notify is off.
        view.setMaskVisible(!notifyHelper.isNotifyOn());
    }

    @Override
    public void onTextChanged(String query) {
        notifyHelper.setFilter(query);
    }

    @Override public void onQueryChanged(String str) {
        notifyHelper.setDisturbFilter(str);
    }

    private void loadApps() {

        // New lists are made for each load, so items from an earlier load never mix into this one.
        final List<NotifyAppInfo> allowedApps = new ArrayList<>();
        final List<NotifyAppInfo> disturbApps = new ArrayList<>();
        subscriptions.add(notifyHelper.getAppList().subscribeOn(schedulers.io()).doOnSubscribe(new rx.functions.Action0() {
            @Override public void call() {
                showLoadingIfFirst();
            }
        }).observeOn(schedulers.mainThread()).subscribe(new rx.Subscriber<NotifyAppInfo>() {
            @Override public void onCompleted() {
                view.setAllowedApps(allowedApps);
                view.setDisturbApps(disturbApps);
                view.showLoading(false);
            }

            // On error, neither list is passed to the view; only the loading indicator is hidden.
            @Override public void onError(Throwable throwable) {
                view.showLoading(false);
            }

            @Override public void onNext(NotifyAppInfo appInfo) {
                // Null items are dropped, and every other app goes into exactly one of the two
                // lists according to its allowed flag.
                if (appInfo != null) {
                    if (appInfo.isAllowed()) {
                        allowedApps.add(appInfo);
                    } else {
                        disturbApps.add(appInfo);
                    }
                }
            }
        }));
    }

    final void showLoadingIfFirst() {
        if (isFirstLoad) {
            view.showLoading(true);
        }
    }
}
