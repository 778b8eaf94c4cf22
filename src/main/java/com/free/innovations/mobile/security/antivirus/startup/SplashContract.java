package com.free.innovations.mobile.security.antivirus.startup;

/**
 * Contract between the splash screen (StartupActivity) and SplashPresenter, which decides where
 * the splash goes next.
 */
public interface SplashContract {

    interface View {
        void setPresenter(Presenter presenter);

        void openMainScreen();

        void initSettings();

        void startSplashAnimations();

        void showAdPlaceholder();

        void openSmartLockGuide();

        void openNotifySetting();

        void showAdAnimated();
    }

    interface Presenter {
        void start();

        void stop();

        void release();

        boolean shouldShowAd();

        void setSmartLockEnabled(boolean enabled);

        void onScanClicked();

        boolean isFloatWindowEnabled();

        void setFloatWindowEnabled(boolean enabled);

        void setAdLoadTimeout(int delay);
    }
}
