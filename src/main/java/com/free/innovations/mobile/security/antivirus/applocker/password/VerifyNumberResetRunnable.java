/*
 * Posted with a 100 ms delay by VerifyPasswordFragment after a wrong number password; when run it
 * calls resetNumberView to rebuild the digit slots and play the error animation.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

final class VerifyNumberResetRunnable implements Runnable {
    private final VerifyPasswordFragment fragment;

    private VerifyNumberResetRunnable(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VerifyPasswordFragment fragment) {
        return new VerifyNumberResetRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.resetNumberView();
    }
}
