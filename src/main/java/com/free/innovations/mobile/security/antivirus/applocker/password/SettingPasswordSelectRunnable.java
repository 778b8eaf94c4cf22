/*
 * Runnable that captures a SettingPasswordFragment and a position when created and, when run,
 * passes that same position to restoreInputState, so a late run still uses the creation-time
 * value.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

final class SettingPasswordSelectRunnable implements Runnable {
    private final SettingPasswordFragment fragment;
    private final int position;

    private SettingPasswordSelectRunnable(SettingPasswordFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static Runnable create(SettingPasswordFragment fragment, int position) {
        return new SettingPasswordSelectRunnable(fragment, position);
    }

    @Override
    public void run() {
        fragment.restoreInputState(position);
    }
}
