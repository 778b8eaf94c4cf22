/*
 * Posted with a 300 ms delay by VerifyPasswordFragment after a wrong pattern; when run it calls
 * resetPatternView, which clears the drawn pattern.
 */
package com.free.innovations.mobile.security.antivirus.applocker.password;

final class VerifyPatternResetRunnable implements Runnable {
    private final VerifyPasswordFragment fragment;

    private VerifyPatternResetRunnable(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(VerifyPasswordFragment fragment) {
        return new VerifyPatternResetRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.resetPatternView();
    }
}
