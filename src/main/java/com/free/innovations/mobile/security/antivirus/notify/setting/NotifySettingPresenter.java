/*
 * Drives the notification permission setting screen through its view. Showing the screen starts a
 * repeating timer whose ticks start the view's animation. A permission request emits one item that
 * makes the view show its guide. The constructor registers itself with the view through onResult,
 * so the view holds this presenter once it is built.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the notification setting screen. startTimer() and onPermissionRequested() both add to the one
 * subscriptions container, and onHide() calls clear() on that same container before stopping the view's animation.
 */
public class NotifySettingPresenter implements NotifyPermissionContract.NotifyPermissionPresenter {


	public static final String TAG = NotifySettingPresenter.class.getSimpleName();

	private final  NotifyHelper notifyManager;
	private final  NotifyPermissionContract.NotifyPermissionView view;
	private final  SchedulerProvider schedulerProvider;
	private CompositeSubscription subscriptions;

	public NotifySettingPresenter(NotifyHelper notifyManager, NotifyPermissionContract.NotifyPermissionView view,
								  SchedulerProvider schedulerProvider) {
		// checkNotNull throws NullPointerException at construction if any collaborator is null, so
		// the later calls need no null checks.
		this.notifyManager = com.google.common.base.Preconditions.checkNotNull(notifyManager);
		this.view = com.google.common.base.Preconditions.checkNotNull(view);
		this.schedulerProvider = com.google.common.base.Preconditions.checkNotNull(schedulerProvider);
		this.subscriptions = new CompositeSubscription();
		// Runs last, after every field is set, so the view can call back into this presenter at
		// once.
		this.view.onResult(this);
	}


	@Override
	public void onShow() {
		startTimer();
	}

	@Override
	public void onHide() {
		// clear() unsubscribes the timer and any pending request but leaves the container usable,
		// so a later onShow can add a fresh timer to it.
		subscriptions.clear();
		view.stopAnimation();
	}



	@Override
	public void onPermissionRequested() {
		// onTextChanged ignores the empty string. The work is subscribed on the io scheduler and
		// observed on the main thread, so showGuide runs on the main thread.
		subscriptions.add(Observable.just("")
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.mainThread())
				.subscribe(SettingTextConsumer.of(this)));
	}

	void onTextChanged(String text) {
		view.showGuide();
	}

	// Polls every two seconds on the main thread
	private void startTimer() {
		// With an initial delay of 0, the first tick (value 0) arrives at once, then 1, 2 and so
		// on every 2000 ms, and each tick calls startAnimation again.
		subscriptions.add(Observable.interval(0L, 2000L, TimeUnit.MILLISECONDS)
				.observeOn(schedulerProvider.mainThread())
				.subscribe(SettingTickConsumer.of(this)));
	}

	void onTick(Long aLong) {
		view.startAnimation();
	}
}
