/*
 * Forwards each interval tick to the presenter's onTick by casting the raw item to Long. The raw
 * Action1 type leaves the cast unchecked until it runs.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import rx.functions.Action1;

final class SettingTickConsumer implements Action1 {

	private final  NotifySettingPresenter presenter;

	private SettingTickConsumer(NotifySettingPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1 of(NotifySettingPresenter presenter) {
		return new SettingTickConsumer(presenter);
	}

	@Override
	public void call(Object o) {
		presenter.onTick((Long) o);
	}
}
