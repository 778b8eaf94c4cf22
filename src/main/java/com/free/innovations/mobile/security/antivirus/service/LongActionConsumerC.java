package com.free.innovations.mobile.security.antivirus.service;

import d.c.b_2;

final class LongActionConsumerC implements b_2 {
  private final LongActionTarget target;

  private LongActionConsumerC(LongActionTarget target) {
    this.target = target;
  }

  public static b_2 create(LongActionTarget target) {
    return new LongActionConsumerC(target);
  }

  /**
   * Forwards to LongActionTarget.access$7100. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void a(Object o) {
    LongActionTarget.access$7100(target, (Long) o);
  }
}
