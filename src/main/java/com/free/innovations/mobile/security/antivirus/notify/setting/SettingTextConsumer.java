package com.free.innovations.mobile.security.antivirus.notify.setting;

import d.c.b_2;

/**
 * Passes each emitted object to onTextChanged. Anything that is not a String throws
 * ClassCastException.
 */
final class SettingTextConsumer implements b_2 {

	private final  NotifySettingPresenter presenter;

	private SettingTextConsumer(NotifySettingPresenter presenter) {
		this.presenter = presenter;
	}

	public static b_2 of(NotifySettingPresenter presenter) {
		return new SettingTextConsumer(presenter);
	}

	@Override
	public void a(Object o) {
		presenter.onTextChanged((String) o);
	}
}
