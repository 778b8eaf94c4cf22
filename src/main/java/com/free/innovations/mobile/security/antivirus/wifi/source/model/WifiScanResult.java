package com.free.innovations.mobile.security.antivirus.wifi.source.model;

/**
 * One step of the Wi-Fi security check: its title, whether it has finished and whether it passed.
 */
public class WifiScanResult {
    private String title;
    private boolean passed;
    private boolean finished;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
