/*
 * Caches remotely fetched configuration for ad placements, the end-page guide, service behaviour,
 * country and app updates, with a built-in default for each when nothing is stored. Each config
 * type follows one pattern: an observe method returns an Rx Observable from the config service,
 * called with common request parameters. The matching setter serializes a result to JSON in
 * AppPreferences under a fixed key, and the getter parses that key back or builds the default when
 * it is empty. Nothing here subscribes to the observables, so storing each result is the caller's
 * job. Most flag and number queries read the cached service config, so they reflect whatever
 * setServiceConfig last saved.
 */
package com.free.innovations.mobile.security.antivirus.service.source;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.WeightedKeyword;
import com.free.innovations.mobile.security.antivirus.lock.util.PrefsUtils;
import com.free.innovations.mobile.security.antivirus.service.AILockService;
import com.free.innovations.mobile.security.antivirus.service.source.model.CountryConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.RequestParams;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.UpdateConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.utils.NewConfigService;
import com.free.innovations.mobile.security.antivirus.util.ChannelUtils;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.network.ApiClient;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.immersive.android.lib.ads.ImmersiveAds;

import net.grandcentrix.tray.AppPreferences;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConfigRepository implements ServiceState {

    /**
     * Application context taken in the constructor, so the repository does not keep an activity or
     * service alive; it is used for resources, channel ids, PrefsUtils and starting the lock
     * service.
     */
    private Context appContext;

    /**
     * Store for every cached JSON config and local override; each config type has its own key, so
     * writing one never disturbs another.
     */
    private AppPreferences prefs;

    /**
     * Fixed at 21 in the constructor; it is sent with every request and is the baseline that
     * isNoticeEnabled and isScanning compare remote version codes against.
     */
    private int currentVersionCode;

    /**
     * One Gson instance both writes models in the setters and parses them in the getters, so the
     * stored shape is whatever Gson produces for each model class.
     */
    private Gson gson;
    private NewConfigService configService;

    public ConfigRepository(Context context) {
        // getApplicationContext runs before checkNotNull, so a null application context fails here
        // at construction rather than on first use.
        appContext = Preconditions.checkNotNull(context.getApplicationContext());

        prefs = new AppPreferences(appContext);
        // Created once from the shared ApiClient; every observe method calls one of its methods
        // with freshly built request parameters.
        configService = ApiClient.getInstance().createService(NewConfigService.class);
        gson = new Gson();
        currentVersionCode = 21;
    }

    /**
     * Rebuilt for every request so the timestamp is current. Example: a device with locale en_US
     * on SDK 28 sends country "us", app version "21" and sdk version "28".
     */
    private Map<String, Object> buildRequestParams() {
        RequestParams requestParams = new RequestParams();
        // Uses the configuration's primary locale; a locale without a country yields an empty
        // string, which is sent as an empty country.
        Locale locale = appContext.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        requestParams.setCountry(country.toLowerCase());
        requestParams.setPackageName("com.free.innovations.mobile.security.antivirus");
        requestParams.setAppVersion(String.valueOf(currentVersionCode));
        requestParams.setSdkVersion(String.valueOf(Build.VERSION.SDK_INT));
        requestParams.setTimestamp(String.valueOf(System.currentTimeMillis()));

        String channelId = ChannelUtils.getChannelId(appContext);
        String otherId = ChannelUtils.getOtherId(appContext);
        // The channel id fills both the channel and the device field; when it is empty neither
        // field is set on the request.
        if (!TextUtils.isEmpty(channelId)) {
            requestParams.setChannelId(channelId);
            requestParams.setDeviceId(channelId);
        }

        // The other id is set only when it is non-empty, independently of the channel id.
        if (!TextUtils.isEmpty(otherId)) {
            requestParams.setOtherId(otherId);
        }

        return requestParams.toMap();
    }

    @Override
    public Observable<AdList> observeBrowserHomeAds() {
        return configService.getBannerEndPageConfig(buildRequestParams());
    }

    @Override
    public AdList getBannerAdGroup() {
        String cache = prefs.getString("COMMON_BANNER_END_PAGE_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            lockItemList.setList(new ArrayList<AdItem>());
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setBrowserHomeAds(AdList adList) {
        prefs.put("COMMON_BANNER_END_PAGE_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeBrowserUrlAds() {
        return configService.getBannerLockerConfig(buildRequestParams());
    }

    @Override
    public AdList getLockItemD() {
        String cache = prefs.getString("COMMON_BANNER_LOCKER_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            lockItemList.setList(new ArrayList<AdItem>());
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setBrowserUrlAds(AdList adList) {
        prefs.put("COMMON_BANNER_LOCKER_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeLockAppAds() {
        return configService.getLockScreenConfig(buildRequestParams());
    }

    @Override
    public AdList getLockItemF() {
        String cache = prefs.getString("COMMON_LOCK_SCREEN_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.screen_message_one_lock_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockAppAds(AdList adList) {
        prefs.put("COMMON_LOCK_SCREEN_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeLockWifiAds() {
        return configService.getMemoryEndPageConfig(buildRequestParams());
    }

    @Override
    public AdList getPrimaryNativeAdGroup() {
        String cache = prefs.getString("COMMON_MEMORY_END_PAGE_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.memory_boost_result_page_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockWifiAds(AdList adList) {
        prefs.put("COMMON_MEMORY_END_PAGE_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<GuideResponse> observeGuide() {
        return configService.getGuideConfig(buildRequestParams());
    }

    @Override
    public GuideResponse getEndPageModel() {
        String cache = prefs.getString("COMMON_GUIDE_CONFIG", "");
        GuideResponse lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new GuideResponse();
            List<GuideResponse.GuideItem> list = new ArrayList<>();
            list.add(new GuideResponse.GuideItem()
                    .withType(1)
                    .withIconId(R.mipmap.end_page_guide_boost)
                    .withTitle("Boost Now!")
                    .withContent("Memory getting full, phone running slow.")
                    .withBtn("OPEN"));
            list.add(new GuideResponse.GuideItem()
                    .withType(2)
                    .withIconId(R.mipmap.end_page_guide_clean)
                    .withTitle("Clean Now!")
                    .withContent("Deep clean the files left over after cleaning?")
                    .withBtn("OPEN"));
            list.add(new GuideResponse.GuideItem()
                    .withType(3)
                    .withIconId(R.mipmap.end_page_guide_cpu)
                    .withTitle("Fix Now!")
                    .withContent("Phone CPU overheated, please optimize Cool Down Now\uff01")
                    .withBtn("OPEN"));
            list.add(new GuideResponse.GuideItem()
                    .withType(4)
                    .withIconId(R.mipmap.end_page_guide_battery)
                    .withTitle("Save Battery Now!")
                    .withContent("Less battery, close power draining apps!")
                    .withBtn("OPEN"));
            list.add(new GuideResponse.GuideItem()
                    .withType(5)
                    .withIconId(R.mipmap.messenger)
                    .withTitle("Messenger Plus")
                    .withContent("All-in-One messenger app, message and video call your family and friends.")
                    .withAppId("messenger.free.call.chat.social")
                    .withJump("https://app.appsflyer.com/YOUR_APP_ID?pid=SN13result")
                    .withBtn("OPEN"));


            lockItemList.setData(list);
        } else {
            lockItemList = gson.fromJson(cache, GuideResponse.class);
        }
        return lockItemList;
    }

    @Override
    public void setGuideResponse(GuideResponse endPageModel) {
        prefs.put("COMMON_GUIDE_CONFIG", gson.toJson(endPageModel));
    }

    @Override
    public Observable<AdList> observeLockPhotoAds() {
        return configService.getOtherEndPageConfig(buildRequestParams());
    }

    @Override
    public AdList getDefaultNativeAdGroup() {
        String cache = prefs.getString("COMMON_OTHER_END_PAGE_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.memory_boost_result_page_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockPhotoAds(AdList adList) {
        prefs.put("COMMON_OTHER_END_PAGE_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeLockCallAds() {
        return configService.getChargeDialogConfig(buildRequestParams());
    }

    @Override
    public AdList getLockItemL() {
        String cache = prefs.getString("COMMON_CHARGE_DIALOG_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.charge_dialog_page_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockCallAds(AdList adList) {
        prefs.put("COMMON_CHARGE_DIALOG_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeLockMessageAds() {
        return configService.getBoostDialogConfig(buildRequestParams());
    }

    @Override
    public AdList getLockItemN() {
        // getLockItemN and getTransparentConfig fall back to the same string array but read
        // different keys.
        String cache = prefs.getString("COMMON_BOOST_DIALOG_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.screen_auto_boost_lock_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockMessageAds(AdList adList) {
        prefs.put("COMMON_BOOST_DIALOG_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeLockSettingAds() {
        return configService.getTransparentConfig(buildRequestParams());
    }

    @Override
    public AdList getTransparentConfig() {
        String cache = prefs.getString("COMMON_TRANSPARENT_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.screen_auto_boost_lock_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockSettingAds(AdList adList) {
        prefs.put("COMMON_TRANSPARENT_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<AdList> observeLockSmsAds() {
        return configService.getMainConfig(buildRequestParams());
    }

    @Override
    public AdList getAdConfig() {
        String cache = prefs.getString("COMMOM_MAIN_CONFIG", "");
        AdList lockItemList;
        if (TextUtils.isEmpty(cache)) {
            lockItemList = new AdList();
            List<AdItem> list = new ArrayList<>();
            list.add(new AdItem()
                    .setAdId(appContext.getResources().getStringArray(R.array.main_adjacency_native))
                    .setClickWeight(0));
            lockItemList.setList(list);
        } else {
            lockItemList = gson.fromJson(cache, AdList.class);
        }
        return lockItemList;
    }

    @Override
    public void setLockSmsAds(AdList adList) {
        prefs.put("COMMOM_MAIN_CONFIG", gson.toJson(adList));
    }

    @Override
    public Observable<ServiceConfigModel> observeServiceConfig() {
        return configService.getServiceConfig(buildRequestParams());
    }

    @Override
    public ServiceConfigModel getServiceItem() {
        String cache = prefs.getString("NEW_SERVICE_CONFIG", "");
        ServiceConfigModel configModel;
        if (TextUtils.isEmpty(cache)) {
            configModel = new ServiceConfigModel()
                    .setWeightPermission(0)
                    .setHotWordWeight(10)
                    .setRateWeight(0)
                    .setAppWeight(0)
                    .setAdEnabled(true)
                    .setOnlineOnly(false)
                    .setBannerPosition("1")
                    .setDialogEnabled(false)
                    .setLockEnabled(false)
                    .setHotWordEnabled(true)
                    .setMainPosition("1")
                    .setBoostPosition("1")
                    .setVersionTag("V201705b06A")
                    .setUpdateEnabled(true)
                    .setChargePosition("1")
                    .setRateEnabled(false)
                    .setAppEnabled(false)
                    .setPermissionEnabled(false)
                    .setMode(0)
                    .setTypeF("1")
                    .setTypeG("1")
                    .setFlagJ(false)
                    .setCountI(0)
                    .setCountJ(0)
                    .setCountK(0)
                    .setCountL(0)
                    .setCountE(0)
                    .setCountF(0)
                    .setCountG(0)
                    .setCountM(0)
                    .setFlagK(false)
                    .setCountN(0)
                    .setCountQ(0)
                    .setCountO(0)
                    .setCountP(0)
                    .setCountR(1)
                    .setCountS(0)
                    .setCountT(0)
                    .setCountU(0)
                    .setCountW(0)
                    .setCountV(0)
                    .setCountX(1)
                    .setCountY(1)
                    .setFlagL(false)
                    .setCountZ(0)
                    .setFlagM(false)
                    .setFlagN(false);
        } else {
            // Fields missing from stored JSON do not take the defaults above, because that branch
            // runs only when the cache is empty.
            configModel = gson.fromJson(cache, ServiceConfigModel.class);
        }
        return configModel;
    }

    @Override
    public void setServiceConfig(ServiceConfigModel model) {
        prefs.put("NEW_SERVICE_CONFIG", gson.toJson(model));
    }

    @Override
    public Observable<CountryConfigModel> observeCountryConfig() {
        return configService.getCountryConfig(buildRequestParams());
    }

    public CountryConfigModel loadCountryConfig() {
        String cache = prefs.getString("NEW_COUNTRY_CONFIG", "");
        CountryConfigModel configModel;
        if (TextUtils.isEmpty(cache)) {
            configModel = new CountryConfigModel()
                    .setEnabled(true);
        } else {
            configModel = gson.fromJson(cache, CountryConfigModel.class);
        }
        return configModel;
    }

    @Override
    public void setCountryConfig(CountryConfigModel model) {
        prefs.put("NEW_COUNTRY_CONFIG", gson.toJson(model));
    }

    @Override
    public Observable<UpdateConfigModel> observeUpdateConfig() {
        return configService.getUpdateConfig(buildRequestParams());
    }

    @Override
    public UpdateConfigModel getNoticeItem() {
        String cache = prefs.getString("UPDATE_CONFIG", "");
        UpdateConfigModel updateConfig;
        if (TextUtils.isEmpty(cache)) {
            updateConfig = new UpdateConfigModel.Builder()
                    .withContent(appContext.getString(R.string.update_content))
                    .withVersionCode(String.valueOf(currentVersionCode))
                    .withMinVersionCode(String.valueOf(currentVersionCode))
                    .withDownloadUrl("")
                    .build();
        } else {
            updateConfig = gson.fromJson(cache, UpdateConfigModel.class);
        }
        return updateConfig;
    }

    @Override
    public void setUpdateConfig(UpdateConfigModel updateConfig) {
        prefs.put("UPDATE_CONFIG", gson.toJson(updateConfig));
    }

    @Override
    public boolean isNoticeEnabled() {
        UpdateConfigModel config = getNoticeItem();
        String versionCode = config.getVersionCode();
        if (TextUtils.isEmpty(versionCode)) {
            return false;
        }

        int newVersion = Integer.valueOf(versionCode);
        return newVersion > currentVersionCode;
    }

    @Override
    public boolean isScanning() {
        UpdateConfigModel config = getNoticeItem();
        String minVersionCode = config.getMinVersionCode();
        if (TextUtils.isEmpty(minVersionCode)) {
            return false;
        }

        int minVersion = Integer.valueOf(minVersionCode);
        return minVersion > currentVersionCode;
    }

    /**
     * Returns whether the requested state differs from what isServiceEnabled currently reports. It does
     * not store anything.
     */
    @Override
    public boolean isAutoUpdateChanged(boolean enabled) {
        return enabled != isServiceEnabled();
    }

    @Override
    public void setAutoUpdateEnabled(boolean enabled) {
        PrefsUtils.putBoolean(appContext, "SETTINGS_SAFE_LOCK_KEY", enabled);
        if (enabled) {
            AILockService.start(appContext);
        }
    }

    @Override
    public boolean isProtecting() {
        return getServiceItem().isLockEnabled();
    }

    @Override
    public String getStatusText() {
        ServiceConfigModel model = getServiceItem();
        String code;

        if (TextUtils.equals(WeightedKeyword.parse(model.getLockType()).getKeyword(), "TYPE_AD_CLICK")) {
            code = "3";
        } else {
            code = model.getStatusCode();
            if (TextUtils.isEmpty(code)) {
                code = "1";
            }
        }

        return code;
    }

    @Override
    public int getScanCount() {
        return 14;
    }

    @Override
    public int getThreatCount() {
        int threatCount = 18;
        WeightedKeyword topItem = getTopWeightedItem();

        if (topItem != null) {
            Logger.debug("noodles", "Kw -- " + topItem.getKeyword());
            switch (topItem.getKeyword()) {
                case "TYPE_WEIGHT_HOT_WORD":
                    threatCount = 8;
                    break;
                case "TYPE_WEIGHT_RATE":
                    threatCount = 19;
                    break;
                case "TYPE_WEIGHT_APP":
                    threatCount = 20;
                    break;
                case "TYPE_WEIGHT_PERMISSION":
                default:
                    break;
            }
        }
        return threatCount;
    }

    @Override
    public int calculateScore(BoostRepository boostSource, BatterySaverSource batterySaverSource, CpuCoolingPresenter cpuCoolingSource, CleanDataSource cleanDataSource) {
        int score = 14;

        if (batterySaverSource.isRescanDue()) {
            int batteryLevel = batterySaverSource.getBatteryPercent();
            if (batteryLevel <= 30) {
                score = 11;
                return score;
            }
        }

        if (cpuCoolingSource.isCoolTimeout()) {
            double tmp = cpuCoolingSource.getCurrentTemp();
            if (tmp >= 50) {
                score = 12;
                return score;
            }
        }

        if (boostSource.shouldBoost()) {
            int memPercentage = boostSource.getMemoryPercent();
            if (memPercentage >= 80) {
                score = 13;
                return score;
            }
        }

        // The clean check does not return early, but it is the last check, so the result is the
        // same.
        if (cleanDataSource.isCleanTimeExpired()) {
            score = 10;
        }

        return score;
    }

    @Override
    public int calculateRiskScore(BoostRepository boostSource, BatterySaverSource batterySaverSource, CpuCoolingPresenter cpuCoolingSource, CleanDataSource cleanDataSource) {
        int score = 100;

        if (batterySaverSource.isRescanDue()) {
            int batteryLevel = batterySaverSource.getBatteryPercent();
            if (batteryLevel <= 30) {
                score = 104;
                return score;
            }
        }

        if (cpuCoolingSource.isCoolTimeout()) {
            double tmp = cpuCoolingSource.getCurrentTemp();
            if (tmp >= 50) {
                score = 103;
                return score;
            }
        }

        if (boostSource.shouldBoost()) {
            int memPercentage = boostSource.getMemoryPercent();
            if (memPercentage >= 80) {
                score = 101;
                return score;
            }
        }

        if (cleanDataSource.isCleanTimeExpired()) {
            score = 102;
        }

        return score;
    }

    @Override
    public String getSummaryText() {
        return prefs.getString("LOCKER_MOPUB_PERCENTAGE", "0");
    }

    @Override
    public void setStatusText(String percent) {
        prefs.put("LOCKER_MOPUB_PERCENTAGE", percent);
    }

    @Override
    public boolean isFeatureEnabled() {
        return prefs.getBoolean("KEY_SHOW_DEVICE_PAGE", true);
    }

    @Override
    public void setEnabledC(boolean enabled) {
        prefs.put("KEY_SHOW_DEVICE_PAGE", enabled);
    }

    @Override
    public int getLevel() {
        return prefs.getInt("KEY_FREQUENCY_GARBAGE_EXIT", 3);
    }

    @Override
    public void setRankA(int frequency) {
        prefs.put("KEY_FREQUENCY_GARBAGE_EXIT", frequency);
    }

    @Override
    public boolean isReportPageEnabled() {
        ServiceConfigModel configModel = getServiceItem();
        return TextUtils.equals(configModel.getShowMode(), "2");
    }

    @Override
    public boolean isEnabledJ() {
        return loadCountryConfig().isEnabled();
    }

    @Override
    public boolean isFirstLaunch() {
        return getServiceItem().isMainEnabled();
    }

    @Override
    public boolean isEnabledL() {
        ServiceConfigModel model = getServiceItem();
        return TextUtils.equals(WeightedKeyword.parse(model.getEndPageType()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public boolean isEnabledM() {
        ServiceConfigModel model = getServiceItem();
        return TextUtils.equals(WeightedKeyword.parse(model.getBannerType()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public boolean isEnabledN() {
        ServiceConfigModel model = getServiceItem();
        return TextUtils.equals(WeightedKeyword.parse(model.getMemoryType()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public boolean isEnabledO() {
        ServiceConfigModel model = getServiceItem();
        return TextUtils.equals(WeightedKeyword.parse(model.getMainType()).getKeyword(), "TYPE_AD_CLICK");
    }

    @Override
    public int getRankR() {
        return getServiceItem().getRankValue();
    }

    @Override
    public boolean isWifiConnected() {
        return getServiceItem().getVariantW() == 2;
    }

    @Override
    public boolean isEnabledQ() {
        return getServiceItem().getVariantX() == 2;
    }

    @Override
    public boolean isEnabled() {
        return getServiceItem().isShowY();
    }

    @Override
    public int getRankT() {
        return getServiceItem().getStepZ();
    }

    @Override
    public boolean isServiceEnabled() {
        if (ImmersiveAds.hasUser(DroidApplication.getAppContext())) {
            return getServiceItem().isUserEnabled();
        } else {
            return getServiceItem().isGuestEnabled();
        }
    }

    /**
     * Zero weights are skipped, so their keywords can never be picked. The sum of the remaining
     * weights bounds the value drawn by randomBelow, and pickByWeight maps that value to an entry.
     * Example: permission 0, hot word 10, rate 5 and app 0 give two candidates and a total of 15.
     */
    private WeightedKeyword getTopWeightedItem() {
        ServiceConfigModel configModel = getServiceItem();
        List<WeightedKeyword> list = new ArrayList<>();

        Logger.debug("noodles", configModel.getWeightPermission() + " | " + configModel.getWeightHotWord() + " | " +  configModel.getWeightRate() + " | " + configModel.getWeightApp() + " | ");
        if (configModel.getWeightPermission() != 0) {
            list.add(new WeightedKeyword(configModel.getWeightPermission(), "TYPE_WEIGHT_PERMISSION"));
        }

        if (configModel.getWeightHotWord() != 0) {
            list.add(new WeightedKeyword(configModel.getWeightHotWord(), "TYPE_WEIGHT_HOT_WORD"));
        }

        if (configModel.getWeightRate() != 0) {
            list.add(new WeightedKeyword(configModel.getWeightRate(), "TYPE_WEIGHT_RATE"));
        }

        if (configModel.getWeightApp() != 0) {
            list.add(new WeightedKeyword(configModel.getWeightApp(), "TYPE_WEIGHT_APP"));
        }

        int total = WeightedKeyword.totalWeight(list);
        int pick = WeightedKeyword.randomBelow(total);

        return WeightedKeyword.pickByWeight(list, pick);
    }

    @Override
    public boolean isTransparentEnabled() {
        return prefs.getBoolean("KEY_TRANSPARENT_ENABLED", getServiceItem().isTransparentEnabled());
    }

    @Override
    public void setTransparentEnabled(boolean enabled) {
        prefs.put("KEY_TRANSPARENT_ENABLED", enabled);
    }

    @Override
    public int getTransparentInterval() {
        return prefs.getInt("KEY_TRANSPARENT_INTERVAL", getServiceItem().getTransparentInterval());
    }

    @Override
    public void setTransparentInterval(int interval) {
        prefs.put("KEY_TRANSPARENT_INTERVAL", interval);
    }

    /**
     * Until a service config has set it, the interval is the config's rank value (1 by default).
     */
    @Override
    public int getBoostInterval() {
        return prefs.getInt("KEY_BOOST_INTERVAL", getRankR());
    }

    @Override
    public void setBoostInterval(int interval) {
        prefs.put("KEY_BOOST_INTERVAL", interval);
    }
}
