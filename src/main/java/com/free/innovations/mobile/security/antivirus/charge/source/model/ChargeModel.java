package com.free.innovations.mobile.security.antivirus.charge.source.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One charging session: when it started and ended, the levels, and when the battery first read
 * 100 %.
 */
public class ChargeModel implements Parcelable {

    /** Percent per minute from which charging counts as fast, and as normal. */
    private static final float FAST_RATE = 1.0f;
    private static final float NORMAL_RATE = 0.5f;

    private long startTime;
    private int startLevel;
    private boolean charging;
    private int level;
    private long fullTime;
    private long endTime;
    private int endLevel;

    public ChargeModel() {
    }

    private ChargeModel(Parcel in) {
        startTime = in.readLong();
        startLevel = in.readInt();
        charging = in.readByte() != 0;
        level = in.readInt();
        fullTime = in.readLong();
        endTime = in.readLong();
        endLevel = in.readInt();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartLevel(int startLevel) {
        this.startLevel = startLevel;
        this.level = startLevel;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isCharging() {
        return charging;
    }

    /** The current level; the first reading of 100 starts the overcharge time. */
    public void setLevel(int level) {
        this.level = level;
        if (level >= 100 && fullTime == 0) {
            fullTime = System.currentTimeMillis();
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndLevel(int endLevel) {
        this.endLevel = endLevel;
    }

    public boolean isFinished() {
        return endTime > 0;
    }

    private long lastTime() {
        return isFinished() ? endTime : System.currentTimeMillis();
    }

    /** Levels gained: from the start level to the end level (or the current one). */
    public int getChargePercent() {
        return Math.max(0, (isFinished() ? endLevel : level) - startLevel);
    }

    /** Milliseconds spent at 100 %. */
    public long getOverChargeTime() {
        return fullTime == 0 ? 0 : Math.max(0, lastTime() - fullTime);
    }

    /** 0 fast, 1 normal, 2 slow, by the percent gained per minute. */
    public int getChargeSpeed() {
        float minutes = Math.max(1, (lastTime() - startTime) / 60000f);
        float rate = getChargePercent() / minutes;
        return rate >= FAST_RATE ? 0 : rate >= NORMAL_RATE ? 1 : 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeInt(startLevel);
        dest.writeByte((byte) (charging ? 1 : 0));
        dest.writeInt(level);
        dest.writeLong(fullTime);
        dest.writeLong(endTime);
        dest.writeInt(endLevel);
    }

    public static final Creator<ChargeModel> CREATOR = new Creator<ChargeModel>() {
        @Override
        public ChargeModel createFromParcel(Parcel in) {
            return new ChargeModel(in);
        }

        @Override
        public ChargeModel[] newArray(int size) {
            return new ChargeModel[size];
        }
    };
}
