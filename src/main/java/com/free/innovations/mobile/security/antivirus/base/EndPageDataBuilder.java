/*
 * Assembles the data behind the result page shown after a task and drives its ad slots. The
 * builders read the protection flag and a state code from the device source. When protecting, the
 * code is forced to 0; otherwise it comes from a scan count, threat count or combined score. The
 * code picks the extras: a temperature caption for 12 and the first hot-word group for 8. Device
 * header figures for memory, CPU, battery and storage are also filled in. The ad methods turn
 * configured ad items into native and banner entries and ask the page manager to load interstitial
 * or native ads, depending on the protection flag.
 */
package com.free.innovations.mobile.security.antivirus.base;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.fast.android.boostlibrary.util.MemoryHelper;
import com.fast.android.boostlibrary.util.SizeFormatter;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.boost.memory.BoostRepository;
import com.free.innovations.mobile.security.antivirus.charge.source.BatterySaverSource;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanDataSource;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenter;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.WeightedKeyword;
import com.free.innovations.mobile.security.antivirus.lock.ads.BannerAdController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScanner;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.language.AppSettings;
import com.free.innovations.mobile.security.antivirus.util.SampleHelper;
import com.free.innovations.mobile.security.antivirus.util.StorageUtil;
import com.free.innovations.mobile.security.antivirus.util.TemperatureUtil;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.facebook.common.internal.Preconditions.checkNotNull;

public class EndPageDataBuilder implements EndPageCallback {

    protected NotifyHelper alertNotifier;
    protected com.free.innovations.mobile.security.antivirus.service.source.AppSettings serviceControl;
    protected AppSettings settings;
    protected AdPageManager lockStateView;
    /**
     * Supplies the protection flag, the state codes and the ad groups that every builder and ad
     * method reads.
     */
    protected ServiceState deviceSource;
    protected BrowserApi browserSource;
    protected CleanScanner scanSource;
    protected NotifyHelper notifyChannel;
    protected BoostRepository memorySource;
    protected CpuCoolingPresenter cpuSource;
    protected CleanDataSource cleanSource;
    protected BatterySaverSource batterySource;

    /**
     * Every argument except lockStateView is checked for null.
     */
    public EndPageDataBuilder(ServiceState deviceSource, BrowserApi browserSource, AppSettings settings,
                              CleanScanner scanSource, NotifyHelper notifyChannel,
                              NotifyHelper alertNotifier, com.free.innovations.mobile.security.antivirus.service.source.AppSettings serviceControl,
                              AdPageManager lockStateView,
                              BatterySaverSource batterySource,
                              BoostRepository memorySource) {
        this.deviceSource = checkNotNull(deviceSource);
        this.browserSource = checkNotNull(browserSource);
        this.scanSource = checkNotNull(scanSource);
        this.settings = checkNotNull(settings);
        this.notifyChannel = checkNotNull(notifyChannel);
        this.alertNotifier = checkNotNull(alertNotifier);
        this.serviceControl = checkNotNull(serviceControl);
        this.lockStateView = lockStateView;
        this.batterySource = checkNotNull(batterySource);
        this.memorySource = checkNotNull(memorySource);
    }

    /**
     * Every argument except scanSource and lockStateView is checked for null. The current samples
     * are stored as the baseline that computeCpuPercent later compares against.
     */
    public EndPageDataBuilder(ServiceState deviceSource, BrowserApi browserSource, AppSettings settings,
                              CleanScanner scanSource, BoostRepository memorySource, CpuCoolingPresenter cpuSource,
                              BatterySaverSource batterySource, CleanDataSource cleanSource,
                              AdPageManager lockStateView) {
        this.deviceSource = checkNotNull(deviceSource);
        this.browserSource = checkNotNull(browserSource);
        this.settings = checkNotNull(settings);
        this.memorySource = checkNotNull(memorySource);
        this.cpuSource = checkNotNull(cpuSource);
        this.batterySource = checkNotNull(batterySource);
        this.cleanSource = checkNotNull(cleanSource);
        this.scanSource = scanSource;
        this.lockStateView = lockStateView;
        sampleItems = SampleHelper.getSamples();
    }

    public EndViewModel buildEndViewModel(String statusMsg, int showCounter, String tipsMsg, int times, boolean isCpu) {
        // Picks the builder by flag. The CPU variant remaps codes 19 and 20 and pins the item; the
        // normal variant uses the scan count as its code.
        return isCpu ? buildCpuEndViewModel(statusMsg, showCounter, tipsMsg, times) :
                buildNormalEndViewModel(statusMsg, showCounter, tipsMsg, times);
    }

    @Override
    public EndViewModel createEndViewModel(String statusMsg, int showCounter, String tipsMsg, int times) {
        // Always takes the CPU variant.
        return buildEndViewModel(statusMsg, showCounter, tipsMsg, times, true);
    }

    @Override
    public EndViewModel createErrorEndViewModel(String statusMsg, int showCounter, String tipsMsg, int times) {
        boolean isProtecting = isStateFlagSet();
        // Protection overrides the score: while protecting, the code is 0, so no temperature
        // caption is built.
        int statusCode = isProtecting ? 0 : getPowerState();

        String temperature = "";
        // The temperature is converted when the configured unit is Fahrenheit, then cut to an int
        // by the cast. For example, 36.7 becomes "36 " followed by the unit string.
        if (statusCode == 12) {
            String language = settings.getTemperatureUnit();
            float currentTemp = (float) getCpuUsage();
            currentTemp = TemperatureUtil.isFahrenheit(language) ? TemperatureUtil.celsiusToFahrenheit(currentTemp) : currentTemp;
            temperature = ((int) currentTemp) + " " + language;
        }

        return new EndViewModel.Builder().withType(showCounter).withTitle(statusMsg)
                .withSubtitle(tipsMsg).withKeywords(getLockDescriptions(times))
                .withHighlighted(isProtecting).withPriority(statusCode)
                .withSummary(temperature).withHints(getLockItemDetails(times)).build();
    }

    public EndViewModel buildNormalEndViewModel(String statusMsg, int showCounter, String tipsMsg, int times) {
        boolean hasProtection = isStateFlagSet();
        // The scan count becomes the state code only when protection is off.
        int stateCode = hasProtection ? 0 : getNormalStateCode();
        String temperature = "";
        if (stateCode == 12) {
            String language = settings.getTemperatureUnit();
            float currentTemp = (float) getCpuUsage();
            currentTemp = TemperatureUtil.isFahrenheit(language) ? TemperatureUtil.celsiusToFahrenheit(currentTemp) : currentTemp;
            temperature = ((int) currentTemp) + " " + language;
        }
        // Computed once so the offset and the formatted "n%" progress text show the same value.
        int cpuPercent = computeCpuPercent();
        EndViewModel.Builder item = new EndViewModel.Builder()
                .withTitle(statusMsg).withType(showCounter)
                .withSubtitle(tipsMsg).withLevel(times)
                .withKeywords(getLockDescriptions(times))
                .withHighlighted(hasProtection)
                .withHints(getLockItemDetails(times))
                .withPriority(stateCode)
                .withVisible(deviceSource.isFeatureEnabled())
                .withAccentColor(memorySource.getMemoryPercent())
                .withActionLabel(formatMemoryUsage())
                .withOffset(cpuPercent)
                .withUrl(DroidApplication.getAppContext().getString(R.string.device_header_info_item_cpu_progress_txt, cpuPercent + "%"))
                .withCaption(temperature)
                .withRank(batterySource.getBatteryPercent())
                .withLabel(formatBatteryCapacity())
                .withDuration(StorageUtil.getUsedPercent())
                .withPackageName(formatStorageUsage());
        // The guard avoids reading element 0 of a null or empty list; other codes never attach
        // items.
        if (stateCode == 8 && getBrowserHistory().getHotWords() != null
                && getBrowserHistory().getHotWords().size() > 0) {
            item.withItems(getBrowserHistory().getHotWords().get(0));
        }
        return item.build();
    }

    public EndViewModel buildCpuEndViewModel(String statusMsg, int showCounter, String tipsMsg, int times) {
        boolean isActive = isStateFlagSet();
        // The threat count becomes the state code only when protection is off.
        int stateCode = isActive ? 0 : getCpuStateCode();
        int position = 100;
        // Codes 19 and 20 both collapse to 18; only 20 also moves the position from 100 to 105.
        // For example, 20 gives code 18 at 105, and 19 gives code 18 at 100.
        if (20 == stateCode) {
            position = 105;
            stateCode = 18;
        } else if (19 == stateCode) {
            stateCode = 18;
        }
        String temperature = "";
        // This check sees the remapped code, so 19 and 20 can never produce a temperature caption.
        if (stateCode == 12) {
            String language = settings.getTemperatureUnit();
            float currentTemp = (float) getCpuUsage();
            currentTemp = TemperatureUtil.isFahrenheit(language) ? TemperatureUtil.celsiusToFahrenheit(currentTemp) : currentTemp;
            temperature = ((int) currentTemp) + " " + language;
        }
        int cpuPercent = computeCpuPercent();
        EndViewModel.Builder builder = new EndViewModel.Builder().withTitle(statusMsg)
                .withType(showCounter).withSubtitle(tipsMsg).withLevel(times)
                .withKeywords(getLockDescriptions(times)).withHighlighted(isActive)
                .withHints(getLockItemDetails(times)).withPinned(true).withVisible(deviceSource.isFeatureEnabled())
                .withPriority(stateCode).withPriority(stateCode).withPosition(position)
                .withAccentColor(memorySource.getMemoryPercent())
                .withActionLabel(formatMemoryUsage())
                .withOffset(cpuPercent)
                .withUrl(DroidApplication.getAppContext().getString(R.string.device_header_info_item_cpu_progress_txt, cpuPercent + "%"))
                .withCaption(temperature)
                .withRank(batterySource.getBatteryPercent())
                .withLabel(formatBatteryCapacity())
                .withDuration(StorageUtil.getUsedPercent())
                .withPackageName(formatStorageUsage());
        // Code 8 needs a non-empty word list, as in the normal variant.
        if (stateCode == 8 && getBrowserHistory().getHotWords() != null
                && getBrowserHistory().getHotWords().size() > 0) {
            builder.withItems(getBrowserHistory().getHotWords().get(0));
        }
        return builder.build();
    }

    public boolean isStateFlagSet() {
        // When this is true, all three builders force the state code to 0.
        return deviceSource.isProtecting();
    }

    public int getNormalStateCode() {
        return deviceSource.getScanCount();
    }

    public int getCpuStateCode() {
        return deviceSource.getThreatCount();
    }

    public int getPowerState() {
        // Combines memory, battery, CPU and cleaning sources into a single code; 12 and 14 are the
        // values the code checks elsewhere.
        return deviceSource.calculateScore(memorySource, batterySource, cpuSource, cleanSource);
    }

    public double getCpuUsage() {
        return cpuSource.getCurrentTemp();
    }

    public void applyLockedApps(int times) {
        // Replaces the page's native ad list with a freshly built one each time.
        lockStateView.setNativeAds(buildLockAppList(times));
    }

    public List<LockConfig> buildLockAppList(int times) {
        List<LockConfig> envConfigs = new ArrayList<>();
        List<AdItem> configs = new ArrayList<>();
        // The value of times selects the ad group: 0x4001 gives primary, 0x11000 and 0x11001 give
        // two dedicated groups, and anything else gives the default group.
        if (times == 0x4001) {
            configs.addAll(deviceSource.getPrimaryNativeAdGroup().getAdItems());
        } else if (times == 0x11000) {
            configs.addAll(deviceSource.getLockItemL().getAdItems());
        } else if (times == 0x11001) {
            configs.addAll(deviceSource.getLockItemN().getAdItems());
        } else {
            configs.addAll(deviceSource.getDefaultNativeAdGroup().getAdItems());
        }
        int endTimes = configs.size();
        for (int i = 0; i < endTimes; i++) {
            // Each item's list index becomes its timeout, so three items get 0, 1 and 2. An item
            // is marked active only when its weighted roll yields the keyword "TYPE_AD_CLICK".
            envConfigs.add(new LockConfig()
                    .setTimeout(i)
                    .setActive(TextUtils.equals(WeightedKeyword.rollClick(configs.get(i).getClickWeight()).getKeyword(), "TYPE_AD_CLICK"))
                    .setSource(NativeController.create(DroidApplication.getAppContext(), configs.get(i).getAdId())));
        }
        return envConfigs;
    }

    public void applyAppInfoList(int times) {
        List<LockStyle> styleConfigs = new ArrayList<>();
        List<AdItem> configs = new ArrayList<>();
        // Only the banner group is used, whatever value times has.
        configs.addAll(deviceSource.getBannerAdGroup().getAdItems());
        int endTimes = configs.size();
        for (int i = 0; i < endTimes; i++) {
            // Each item's list index becomes its level, paired with a banner controller for that
            // item's ad id.
            styleConfigs.add(new LockStyle()
                    .setLevel(i)
                    .setTheme(BannerAdController.create(DroidApplication.getAppContext(), configs.get(i).getAdId())));
        }
        lockStateView.setBannerAds(styleConfigs);
    }

    public HotWordGroups getBrowserHistory() {
        return browserSource.getDatabase();
    }

    public void applyLockState(int times, boolean showNextStep) {
        // The next-step path sets the native list, then the banner list, then requests an
        // interstitial; the other path only triggers loads.
        if (showNextStep) {
            applyLockedApps(times);
            applyAppInfoList(times);
            unlockItem(times);
        } else {
            resetLockState(times);
        }
    }

    @Override
    public void onScanStateChanged(int times) {
        // Scan updates always take the next-step path.
        applyLockState(times, true);
    }

    public void resetLockState(int times) {
        // While protecting, only the native ad loads; otherwise an interstitial is requested
        // before the native ad.
        if (isStateFlagSet()) {
            lockStateView.loadNativeAd(times);
        } else {
            lockStateView.loadInterstitialAd(times);
            lockStateView.loadNativeAd(times);
        }
    }

    @Override
    public void onErrorCodeChanged(int times) {
        if (isStateFlagSet()) {
            lockStateView.loadNativeAd(times);
        } else {
            lockStateView.loadInterstitialAd(times);
            // Without protection, the native ad loads only when the combined score is 14.
            if (getPowerState() == 14) {
                lockStateView.loadNativeAd(times);
            }
        }
    }

    public void unlockItem(int times) {
        lockStateView.loadInterstitialAd(times);
    }

    public String[] getLockDescriptions(int times) {
        // The keywords come from native ad ids while protecting and from interstitial ad ids
        // otherwise; the hints always use native ids.
        return isStateFlagSet() ? lockStateView.getNativeAdIds(times) : lockStateView.getInterstitialAdIds(times);
    }

    public String[] getLockItemDetails(int times) {
        return lockStateView.getNativeAdIds(times);
    }

    private String formatMemoryUsage() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        MemoryHelper.getMemoryInfo(DroidApplication.getAppContext(), mi);
        // Used size is total memory times the memory percentage over 100. For example,
        // 4,000,000,000 bytes at 50% gives 2,000,000,000, formatted as "used/total".
        return SizeFormatter.format(mi.totalMem * memorySource.getMemoryPercent() / 100)
                + "/" + SizeFormatter.format(mi.totalMem);
    }

    /**
     * Baseline sample list stored by the second constructor.
     */
    private ArrayList<SampleHelper.StatusItem> sampleItems;

    private int computeCpuPercent() {
        int percent = 0;
        ArrayList<SampleHelper.StatusItem> result = SampleHelper.getSamples();
        // Matches a fresh sample list against the baseline; a non-null result supplies the
        // percentage in its first element.
        int[] rank = SampleHelper.matchSamples(result, sampleItems);
        if (rank != null) {
            // An empty match array leaves 0, which the clamp below raises to 20. The range is 20
            // to 98, so 5 becomes 20 and 120 becomes 98.
            percent = rank.length > 0 ? rank[0] : percent;
            percent = Math.max(percent, 20);
            percent = Math.min(percent, 98);
        } else {
            // No sample match: pick a value within 10 of the memory percentage
            Random random = new Random();
            // nextInt(10) gives 0 to 9, so memory at 60 yields 51 to 69. The clamp then keeps the
            // result within 1 to 99, so memory at 3 minus 7 becomes 1.
            if (random.nextInt(2) == 0) {
                percent += memorySource.getMemoryPercent() + random.nextInt(10);
            } else {
                percent += memorySource.getMemoryPercent() - random.nextInt(10);
            }
            percent = Math.max(1, percent);
            percent = Math.min(percent, 99);
        }
        return percent;
    }

    private String formatBatteryCapacity() {
        // Charge in mAh is percent times capacity over 100. For example, 50% of 3000 gives
        // "1500mAh/3000mAh".
        return batterySource.getBatteryPercent() * batterySource.getBatteryCapacity() / 100
                + "mAh/" + batterySource.getBatteryCapacity() + "mAh";
    }

    private String formatStorageUsage() {
        // Used storage is total minus free, and both are shown as formatted sizes.
        long total = StorageUtil.getTotalStorage(), usedSize = total - StorageUtil.getFreeStorage();
        return SizeFormatter.format(usedSize) + "/" + SizeFormatter.format(total);
    }
}
