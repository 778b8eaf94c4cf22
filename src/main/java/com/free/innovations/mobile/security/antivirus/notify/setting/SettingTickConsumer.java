package com.free.innovations.mobile.security.antivirus.notify.setting;

import d.c.b_2;

/**
 * Passes each emitted object to onTick. Anything that is not a Long throws ClassCastException.
 */
final class SettingTickConsumer implements b_2 {

	private final  NotifySettingPresenter presenter;

	private SettingTickConsumer(NotifySettingPresenter presenter) {
		this.presenter = presenter;
	}

	public static b_2 of(NotifySettingPresenter presenter) {
		return new SettingTickConsumer(presenter);
	}

	@Override
	public void a(Object o) {
		presenter.onTick((Long) o);
	}
}
