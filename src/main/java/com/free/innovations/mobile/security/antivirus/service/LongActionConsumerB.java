package com.free.innovations.mobile.security.antivirus.service;

import d.c.b_2;

final class LongActionConsumerB implements b_2 {
  private final LongActionTarget target;

  private LongActionConsumerB(LongActionTarget target) {
    this.target = target;
  }

  public static b_2 create(LongActionTarget target) {
    return new LongActionConsumerB(target);
  }

  /**
   * Forwards to LongActionTarget.access$7000. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void a(Object o) {
    LongActionTarget.access$7000(target, (Long) o);
  }
}
