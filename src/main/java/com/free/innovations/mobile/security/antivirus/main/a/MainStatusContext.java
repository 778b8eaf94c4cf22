/*
 * Carries one snapshot of scan counts and device flags and drives the handler chain through
 * refresh; each handler either publishes a card to the listener and records a status code, or
 * installs the next handler and calls refresh again.
 */
package com.free.innovations.mobile.security.antivirus.main.a;

import com.free.innovations.mobile.security.antivirus.main.a.a.StatusHandler;
import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;

// Holds the scan state and passes itself along a chain of status handlers until one of them publishes a status card
public class MainStatusContext {
    /**
     * Left pointing at the handler that published, so a later refresh resumes there, not at the
     * chain's start.
     */
    public StatusHandler handler;
    public int threatCount, dangerCount, warningCount;
    /**
     * Reads 0 until a handler publishes.
     */
    public int currentStatus;
    public boolean realTimeProtection, boostNeeded, junkFound;
    public long daysSinceScan;
    private StatusListener listener;

    public MainStatusContext(StatusHandler handler,int threatCount, int dangerCount, int warningCount, boolean boostNeeded, boolean junkFound, long daysSinceScan, boolean realTimeProtection, StatusListener listener){
        this.handler = handler;
        this.threatCount = threatCount;
        this.dangerCount = dangerCount;
        this.realTimeProtection = realTimeProtection;
        this.warningCount = warningCount;
        this.boostNeeded = boostNeeded;
        this.junkFound = junkFound;
        this.daysSinceScan = daysSinceScan;
        this.listener = listener;
    }

    public void publish(StatusCard statusCard){
        if(listener != null){
            listener.onStatus(statusCard);
        }
    }

    public void refresh(){
        handler.handle(this);
    }
}
