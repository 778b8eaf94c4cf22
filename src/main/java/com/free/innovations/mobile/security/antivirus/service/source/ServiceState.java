package com.free.innovations.mobile.security.antivirus.service.source;

import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.service.source.model.CountryConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.ServiceConfigModel;
import com.free.innovations.mobile.security.antivirus.service.source.model.UpdateConfigModel;

import rx.Observable;

/**
 * The remote configuration: each section is fetched by an observe method, cached by its setter and
 * read back, or built from defaults, by its getter.
 */
public interface ServiceState {

    Observable<AdList> observeBrowserHomeAds();

    AdList getBannerAdGroup();

    void setBrowserHomeAds(AdList adList);

    Observable<AdList> observeBrowserUrlAds();

    AdList getLockItemD();

    void setBrowserUrlAds(AdList adList);

    Observable<AdList> observeLockAppAds();

    AdList getLockItemF();

    void setLockAppAds(AdList adList);

    Observable<AdList> observeLockWifiAds();

    AdList getPrimaryNativeAdGroup();

    void setLockWifiAds(AdList adList);

    Observable<GuideResponse> observeGuide();

    GuideResponse getEndPageModel();

    void setGuideResponse(GuideResponse endPageModel);

    Observable<AdList> observeLockPhotoAds();

    AdList getDefaultNativeAdGroup();

    void setLockPhotoAds(AdList adList);

    Observable<AdList> observeLockCallAds();

    AdList getLockItemL();

    void setLockCallAds(AdList adList);

    Observable<AdList> observeLockMessageAds();

    AdList getLockItemN();

    void setLockMessageAds(AdList adList);

    Observable<AdList> observeLockSettingAds();

    AdList getTransparentConfig();

    void setLockSettingAds(AdList adList);

    Observable<AdList> observeLockSmsAds();

    AdList getAdConfig();

    void setLockSmsAds(AdList adList);

    Observable<ServiceConfigModel> observeServiceConfig();

    ServiceConfigModel getServiceItem();

    void setServiceConfig(ServiceConfigModel model);

    Observable<CountryConfigModel> observeCountryConfig();

    void setCountryConfig(CountryConfigModel model);

    Observable<UpdateConfigModel> observeUpdateConfig();

    UpdateConfigModel getNoticeItem();

    void setUpdateConfig(UpdateConfigModel updateConfig);

    boolean isNoticeEnabled();

    boolean isScanning();

    boolean isAutoUpdateChanged(boolean enabled);

    void setAutoUpdateEnabled(boolean enabled);

    boolean isProtecting();

    String getStatusText();

    int getScanCount();

    int getThreatCount();

    int calculateScore(BoostRepository boostSource, BatterySaverSource batterySaverSource, CpuCoolingPresenter cpuCoolingSource, CleanDataSource cleanDataSource);

    int calculateRiskScore(BoostRepository boostSource, BatterySaverSource batterySaverSource, CpuCoolingPresenter cpuCoolingSource, CleanDataSource cleanDataSource);

    String getSummaryText();

    void setStatusText(String percent);

    boolean isFeatureEnabled();

    void setEnabledC(boolean enabled);

    int getLevel();

    void setRankA(int frequency);

    boolean isReportPageEnabled();

    boolean isEnabledJ();

    boolean isFirstLaunch();

    boolean isEnabledL();

    boolean isEnabledM();

    boolean isEnabledN();

    boolean isEnabledO();

    int getRankR();

    boolean isWifiConnected();

    boolean isEnabledQ();

    boolean isEnabled();

    int getRankT();

    boolean isServiceEnabled();

    boolean isTransparentEnabled();

    void setTransparentEnabled(boolean enabled);

    int getTransparentInterval();

    void setTransparentInterval(int interval);

    int getBoostInterval();

    void setBoostInterval(int interval);
}
