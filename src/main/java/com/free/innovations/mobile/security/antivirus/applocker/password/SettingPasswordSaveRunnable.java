/*
 * Runnable that, when run, calls clearPatternView on the SettingPasswordFragment passed to create,
 * keeping a strong reference to that fragment until then.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

final class SettingPasswordSaveRunnable implements Runnable {
    private final SettingPasswordFragment fragment;

    private SettingPasswordSaveRunnable(SettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SettingPasswordFragment fragment) {
        return new SettingPasswordSaveRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.clearPatternView();
    }
}
