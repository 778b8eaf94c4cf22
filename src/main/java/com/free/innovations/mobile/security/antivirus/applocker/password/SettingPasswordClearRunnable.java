/*
 * Runnable that, when run, calls showNumberConfirmHeader on the SettingPasswordFragment it was
 * created with, keeping a strong reference to that fragment until then.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

final class SettingPasswordClearRunnable implements Runnable {
    private final SettingPasswordFragment fragment;

    private SettingPasswordClearRunnable(SettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(SettingPasswordFragment fragment) {
        return new SettingPasswordClearRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showNumberConfirmHeader();
    }
}
