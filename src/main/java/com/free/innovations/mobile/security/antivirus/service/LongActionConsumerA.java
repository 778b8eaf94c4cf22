package com.free.innovations.mobile.security.antivirus.service;

import d.c.b_2;

final class LongActionConsumerA implements b_2 {
  private final LongActionTarget target;

  private LongActionConsumerA(LongActionTarget target) {
    this.target = target;
  }

  public static b_2 create(LongActionTarget target) {
    return new LongActionConsumerA(target);
  }

  /**
   * Forwards to LongActionTarget.access$6900. A value that is not a Long throws
   * ClassCastException.
   */
  @Override public void a(Object o) {
    LongActionTarget.access$6900(target, (Long) o);
  }
}
