package com.free.innovations.mobile.security.antivirus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.free.innovations.mobile.security.antivirus.lock.util.AdLogger;
import com.free.innovations.mobile.security.antivirus.service.InitializeService;
import com.free.innovations.mobile.security.antivirus.settings.language.LanguageManager;
import com.free.innovations.mobile.security.antivirus.settings.language.LanguageRepository;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.AppInitializer;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.image.FrescoConfigFactory;
import com.free.innovations.mobile.security.antivirus.util.network.ApiClient;
import com.immersive.android.lib.ads.ImmersiveAds;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.yahoo.search.yhssdk.settings.SearchSDKSettings;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets up crash reporting, attribution, image loading and ads, and tracks whether any activity is
 * currently started.
 */
public class DroidApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private static DroidApplication instance;
    private static final String TAG = DroidApplication.class.getSimpleName();
    private static LanguageRepository contextProvider;

    /**
     * The instance is stored in the constructor, so getAppContext works even before onCreate.
     */
    public DroidApplication() {
        instance = DroidApplication.this;
    }

    /**
     * Get App Context.
     */
    public static Context getAppContext() {
        return DroidApplication.instance;
    }

    /**
     * contextProvider is only assigned in onCreate, so above API 23 calling this earlier throws
     * NullPointerException.
     */
    public static Context getContext() {
        if (Build.VERSION.SDK_INT > 23) {
            return contextProvider.getContext();
        } else {
            return instance;
        }
    }

    /**
     * True while at least one activity is started. It is only updated where the lifecycle
     * callbacks are registered, in the main process.
     */
    public static boolean isAppForeground() {
        return foreground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getContext works for everything initialized below.
        contextProvider = new LanguageManager(this);
        // The process name decides below whether ads, the service and lifecycle tracking start;
        // other processes skip them.
        String processName = AppIconHelper.getProcessName();
        Logger.debug(TAG, processName);


        AppInitializer.getInstance().init(DroidApplication.this);

        // Buggly crash reporter init
        final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this.getApplicationContext());
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                //Here can add some extra setting if you want get in crash log

                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    // These bytes are attached to every crash report.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    // UTF-8 is always supported on Android, so this null is not reached in
                    // practice.
                    return null;
                }
            }
        });

        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);


        //AppsFlyer Tracking
        AppsFlyerLib.getInstance().startTracking(DroidApplication.this, getString(R.string.apps_flyer_id));
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().registerConversionListener(DroidApplication.this, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // An empty status matches none of the branches below, so the organic flag is left
                // untouched.
                String af_status = "";
                // Defaults to true, so data without an is_first_launch key is still treated as a
                // first launch.
                boolean is_first_launch = true;
                for (String attrName : conversionData.keySet()) {
                    Logger.info("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " + attrName + " = " + conversionData.get(attrName));
                    if ("af_status".equals(attrName)) {
                        af_status = conversionData.get(attrName);
                    } else if ("is_first_launch".equals(attrName)) {
                        String value = conversionData.get(attrName);
                        is_first_launch = Boolean.parseBoolean(value);
                    }
                }
                // Only first-launch conversion data sets the organic flag; later launches leave it
                // as it is.
                if (is_first_launch) {
                    if ("Organic".equals(af_status)) {
                        ImmersiveAds.setOrganic(getApplicationContext(), true);
                    } else if ("Non-organic".equals(af_status)) {
                        ImmersiveAds.setOrganic(getApplicationContext(), false);
                    } else if ("Error".equals(af_status)) {
                        ImmersiveAds.setOrganic(getApplicationContext(), true);
                    }
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        });

        // Fresco must be initialized before any drawee view is inflated.
        Fresco.initialize(DroidApplication.this, FrescoConfigFactory.createConfig(this));

        ApiClient.setDebugMode(AppConfig.debug);
        AdLogger.setDebugMode(AppConfig.debug);
        // Initialize Search SDK with your publisher keys
        initSearchSdk();

        // Ads start only in the process named after the package. The service and foreground
        // tracking also require AppIconHelper.isMainProcess.
        if ("com.free.innovations.mobile.security.antivirus".equalsIgnoreCase(processName)) {
            ImmersiveAds.init(DroidApplication.this, getString(R.string.ad_id_publish), AppConfig.debug, AppConfig.debug);
            if (AppIconHelper.isMainProcess(this, "com.free.innovations.mobile.security.antivirus")){
                InitializeService.start(this);
                registerActivityLifecycleCallbacks(this);
            }
        }

        // Forces English as the process default locale, set after the SDK setup above.
        Locale.setDefault(Locale.ENGLISH);

        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
    }

    private void initSearchSdk() {
        SearchSDKSettings.Builder settingsBuilder = new SearchSDKSettings.Builder("YOUR_SEARCH_APP_ID", "yhsm-std");
        settingsBuilder.setAppId("YOUR_SEARCH_APP_ID");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started minus stopped activities. When switching screens the next activity starts
        // before the previous one stops, so foreground stays true.
        activityCount++;
        foreground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // Foreground drops only when the last started activity stops.
        if (activityCount == 0) {
            foreground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private int activityCount;
    private static boolean foreground;
}
