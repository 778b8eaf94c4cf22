package com.free.innovations.mobile.security.antivirus.service;

/**
 * The three ticker watchers of ServicePresenter, as LongActionConsumerA, B and C reach them.
 */
interface LongActionTarget {

    void checkScanInterval(Long interval);

    void checkBoostInterval(Long interval);

    void checkLockInterval(Long interval);

    static void access$6900(LongActionTarget target, Long interval) {
        target.checkScanInterval(interval);
    }

    static void access$7000(LongActionTarget target, Long interval) {
        target.checkBoostInterval(interval);
    }

    static void access$7100(LongActionTarget target, Long interval) {
        target.checkLockInterval(interval);
    }
}
