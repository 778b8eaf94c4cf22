package com.free.innovations.mobile.security.antivirus.service;

import rx.functions.Action1;

final class ScanIntervalConsumer implements Action1 {
  private final LongActionTarget target;

  private ScanIntervalConsumer(LongActionTarget target) {
    this.target = target;
  }

  public static Action1 create(LongActionTarget target) {
    return new ScanIntervalConsumer(target);
  }

  /**
   * Forwards to LongActionTarget.callCheckScanInterval. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void call(Object o) {
    LongActionTarget.callCheckScanInterval(target, (Long) o);
  }
}
