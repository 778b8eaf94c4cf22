package com.free.innovations.mobile.security.antivirus.service;

/**
 * The three ticker watchers of ServicePresenter, as ScanIntervalConsumer, BoostIntervalConsumer
 * and LockIntervalConsumer reach them.
 */
interface LongActionTarget {

    void checkScanInterval(Long interval);

    void checkBoostInterval(Long interval);

    void checkLockInterval(Long interval);

    static void callCheckScanInterval(LongActionTarget target, Long interval) {
        target.checkScanInterval(interval);
    }

    static void callCheckBoostInterval(LongActionTarget target, Long interval) {
        target.checkBoostInterval(interval);
    }

    static void callCheckLockInterval(LongActionTarget target, Long interval) {
        target.checkLockInterval(interval);
    }
}
