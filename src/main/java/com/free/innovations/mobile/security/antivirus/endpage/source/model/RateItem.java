package com.free.innovations.mobile.security.antivirus.endpage.source.model;

/**
 * Rate card entry (value 1): how long and how often the device has been protected.
 */
public class RateItem extends CardItem {

    private int protectDays;
    private int scanTimes;
    private int problemsNum;

    public RateItem() {
        setValue(1);
    }

    public int getProtectDays() {
        return protectDays;
    }

    public int getScanTimes() {
        return scanTimes;
    }

    public int getProblemsNum() {
        return problemsNum;
    }
}
