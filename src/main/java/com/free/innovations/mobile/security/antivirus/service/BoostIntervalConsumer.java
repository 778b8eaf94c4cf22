package com.free.innovations.mobile.security.antivirus.service;

import rx.functions.Action1;

final class BoostIntervalConsumer implements Action1 {
  private final LongActionTarget target;

  private BoostIntervalConsumer(LongActionTarget target) {
    this.target = target;
  }

  public static Action1 create(LongActionTarget target) {
    return new BoostIntervalConsumer(target);
  }

  /**
   * Forwards to LongActionTarget.callCheckBoostInterval. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void call(Object o) {
    LongActionTarget.callCheckBoostInterval(target, (Long) o);
  }
}
