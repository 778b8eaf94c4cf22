package com.free.innovations.mobile.security.antivirus.service.source;

/**
 * App-state flags and times kept across launches: first-use flags, "new" badges, the last
 * one-key scan and its result.
 */
public interface AppSettings {

    boolean isNewSafeMessage();

    void setNewSafeMessage(boolean isNew);

    boolean isNewPrivatePhoto();

    void setNewPrivatePhoto(boolean isNew);

    boolean getSuccessScan();

    void setSuccessScan(boolean success);

    boolean isShowDevicePage();

    void setShowDevicePage(boolean show);

    boolean isFirstShowMainActivity();

    void setFirstShowMainActivity(boolean first);

    boolean isFirstMainDrawMenu();

    void setFirstMainDrawMenu(boolean first);

    boolean isFirstMainBack();

    void setFirstMainBack(boolean first);

    boolean isSafe();

    void setSafe(boolean safe);

    long getOneKeyScanFragment();

    void setOneKeyScanFragment(long time);

    long getFirstInstallTime();

    int getProtectAppDays();

    void setProtectAppDays(int days);

    void setAppUpdateTime(long time);
}
