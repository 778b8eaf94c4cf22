package com.free.innovations.mobile.security.antivirus.service;

import rx.functions.Action1;

final class LongActionConsumerC implements Action1 {
  private final LongActionTarget target;

  private LongActionConsumerC(LongActionTarget target) {
    this.target = target;
  }

  public static Action1 create(LongActionTarget target) {
    return new LongActionConsumerC(target);
  }

  /**
   * Forwards to LongActionTarget.access$7100. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void call(Object o) {
    LongActionTarget.access$7100(target, (Long) o);
  }
}
