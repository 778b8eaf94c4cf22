package com.free.innovations.mobile.security.antivirus.service;

import rx.functions.Action1;

final class LongActionConsumerA implements Action1 {
  private final LongActionTarget target;

  private LongActionConsumerA(LongActionTarget target) {
    this.target = target;
  }

  public static Action1 create(LongActionTarget target) {
    return new LongActionConsumerA(target);
  }

  /**
   * Forwards to LongActionTarget.access$6900. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void call(Object o) {
    LongActionTarget.access$6900(target, (Long) o);
  }
}
