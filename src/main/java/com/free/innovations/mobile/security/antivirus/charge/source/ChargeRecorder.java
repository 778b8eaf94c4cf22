package com.free.innovations.mobile.security.antivirus.charge.source;

/**
 * Lifecycle of one charging session: start, then level updates, then finish on full charge or stop
 * on cancel.
 */
public interface ChargeRecorder {
    // Start Charge
    void startRecording(long time, int percentage);

    // Change Charge
    void updateLevel(int percentage);

    // Full Charge
    void finishRecording(long time, int percentage);

    // Cancel Charge
    void stopRecording();

    // Is Charging ?
    boolean isCharging();

    // Is Start to Record ?
    boolean isActive();

    // Open Charge Activity
    void openChargeScreen();
}
