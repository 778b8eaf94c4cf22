package com.free.innovations.mobile.security.antivirus.service;

import rx.functions.Action1;

final class LockIntervalConsumer implements Action1 {
  private final LongActionTarget target;

  private LockIntervalConsumer(LongActionTarget target) {
    this.target = target;
  }

  public static Action1 create(LongActionTarget target) {
    return new LockIntervalConsumer(target);
  }

  /**
   * Forwards to LongActionTarget.callCheckLockInterval. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void call(Object o) {
    LongActionTarget.callCheckLockInterval(target, (Long) o);
  }
}
