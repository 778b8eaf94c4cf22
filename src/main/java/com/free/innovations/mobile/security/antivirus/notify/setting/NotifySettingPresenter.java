package com.free.innovations.mobile.security.antivirus.notify.setting;

import com.quick.android.notifylibrary.helper.NotifyHelper;
import com.free.innovations.mobile.security.antivirus.util.SchedulerProvider;
import d.f_2;
import d.h.b_2;

import java.util.concurrent.TimeUnit;

/**
 * Presenter for the notification setting screen. start() and refresh() both add to the one
 * subscriptions container, and stop() calls c() on that same container before hiding the view.
 */
public class NotifySettingPresenter implements NotifyPermissionContract.NotifyPermissionPresenter {


	public static final String TAG = NotifySettingPresenter.class.getSimpleName();

	private final  NotifyHelper notifyManager;
	private final  NotifyPermissionContract.NotifyPermissionView view;
	private final  SchedulerProvider schedulerProvider;
	private b_2 subscriptions;

	public NotifySettingPresenter(NotifyHelper notifyManager, NotifyPermissionContract.NotifyPermissionView view,
								  SchedulerProvider schedulerProvider) {
		this.notifyManager = com.google.a.a.a_2.a(notifyManager);
		this.view = com.google.a.a.a_2.a(view);
		this.schedulerProvider = com.google.a.a.a_2.a(schedulerProvider);
		this.subscriptions = new b_2();
		// The presenter registers with the view last, so the view only ever receives a fully
		// initialised presenter.
		this.view.setPresenter(this);
	}


	@Override
	public void start() {
		startTimer();
	}

	@Override
	public void stop() {
		subscriptions.c();
		view.hide();
	}



	@Override
	public void refresh() {
		subscriptions.a(f_2.a("")
				.b(schedulerProvider.io())
				.a(schedulerProvider.mainThread())
				.a(SettingTextConsumer.of(this)));
	}

	/**
	 * The emitted text is not used. The view is asked to update with no argument.
	 */
	void onTextChanged(String text) {
		view.updateText();
	}

	// Polls every two seconds on the main thread
	private void startTimer() {
		subscriptions.a(f_2.a(0L, 2000L, TimeUnit.MILLISECONDS)
				.a(schedulerProvider.mainThread())
				.a(SettingTickConsumer.of(this)));
	}

	/**
	 * The tick count is ignored. Every tick only triggers view.updateTick().
	 */
	void onTick(Long aLong) {
		view.updateTick();
	}
}
