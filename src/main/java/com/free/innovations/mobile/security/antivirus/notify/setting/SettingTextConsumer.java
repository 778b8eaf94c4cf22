/*
 * Adapts an RxJava Action1 to the presenter: each emitted item is cast to String and passed to
 * onTextChanged, and any other item type throws ClassCastException.
 */
package com.free.innovations.mobile.security.antivirus.notify.setting;

import rx.functions.Action1;

final class SettingTextConsumer implements Action1 {

	private final  NotifySettingPresenter presenter;

	private SettingTextConsumer(NotifySettingPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1 of(NotifySettingPresenter presenter) {
		return new SettingTextConsumer(presenter);
	}

	@Override
	public void call(Object o) {
		presenter.onTextChanged((String) o);
	}
}
