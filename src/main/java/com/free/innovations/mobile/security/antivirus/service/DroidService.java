package com.free.innovations.mobile.security.antivirus.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.free.innovations.mobile.security.antivirus.applocker.settings.AppLockSettings;
import com.free.innovations.mobile.security.antivirus.boost.memory.DefaultBoostRepository;
import com.free.innovations.mobile.security.antivirus.boost.memory.PrefsUnlockCounter;
import com.free.innovations.mobile.security.antivirus.browser.api.BrowserApi;
import com.free.innovations.mobile.security.antivirus.browser.api.SearchRepositoryImpl;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.charge.monitor.BatteryMonitor;
import com.free.innovations.mobile.security.antivirus.charge.source.ChargeModelRecorder;
import com.free.innovations.mobile.security.antivirus.charge.source.PrefsBatterySaverSource;
import com.free.innovations.mobile.security.antivirus.charge.source.model.BatteryInfo;
import com.free.innovations.mobile.security.antivirus.clean.observer.CleanNotifier;
import com.free.innovations.mobile.security.antivirus.clean.source.CleanPreferences;
import com.free.innovations.mobile.security.antivirus.clean.source.model.JunkGroups;
import com.free.innovations.mobile.security.antivirus.cpu.presenter.CpuCoolingPresenterImpl;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdList;
import com.free.innovations.mobile.security.antivirus.lock.receiver.ScreenStateNotifier;
import com.free.innovations.mobile.security.antivirus.lock.receiver.UserPresentNotifier;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.model.SearchWordInfo;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.scan.junk.CleanScannerImpl;
import com.free.innovations.mobile.security.antivirus.service.manager.SearchBarManager;
import com.free.innovations.mobile.security.antivirus.service.source.AppSettingsImpl;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.settings.language.ScanSettingsStore;
import com.free.innovations.mobile.security.antivirus.settings.language.SettingsStore;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyFactory;
import com.free.innovations.mobile.security.antivirus.util.notification.NotifyPlaceholder;
import com.free.innovations.mobile.security.antivirus.util.notification.style.StyleSelector;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.wifi.autoscan.AutoScanPresenter;
import com.free.innovations.mobile.security.antivirus.wifi.source.TrayWifiBoostPolicy;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;
import com.quick.android.notifylibrary.helper.ActivityNotifyHelper;
import com.quick.android.notifylibrary.helper.NotifyHelper;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The resident service. It builds ServicePresenter and feeds it the clock (each minute), battery,
 * screen, unlock, Wi-Fi, junk-size and bus events; it posts the notifications the presenter
 * raises, drives the Wi-Fi auto-scan windows and shows the search bar.
 */
public class DroidService extends Service implements MainContract.MainPresenter, Observer {

    private static final String TAG = DroidService.class.getSimpleName();

    private MainContract.MainView presenter;
    private SearchBarManager searchBarManager;
    private WifiScanRepository wifiSource;
    private BrowserApi browserSource;
    private boolean charging;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                presenter.showPermissionTip();
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null && info.isConnected()) {
                    onWifiConnected();
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                presenter.addPkgInfo(intent.getData().getSchemeSpecificPart());
            }
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, DroidService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wifiSource = new WifiScanRepository(this);
        browserSource = new SearchRepositoryImpl(this);
        searchBarManager = new SearchBarManager(this);
        new ServicePresenter(new SettingsStore(this), new CleanScannerImpl(this), new NotifyHelper(this),
                new ActivityNotifyHelper(this), new DefaultBoostRepository(this), wifiSource, new AppLockSettings(this),
                new ConfigRepository(this), new AppSettingsImpl(this), browserSource, new CpuCoolingPresenterImpl(this),
                new PrefsBatterySaverSource(this), new TrayWifiBoostPolicy(this), new ScanSettingsStore(this),
                new CleanPreferences(this), new ChargeModelRecorder(this), new PrefsUnlockCounter(this), this,
                SchedulerProviderImpl.getInstance());

        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
        // An app installed from now on joins the cloud scan's list.
        IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        added.addDataScheme("package");
        registerReceiver(receiver, added);
        BatteryMonitor.getInstance(this).addObserver(this);
        ScreenStateNotifier.getInstance(this).addObserver(this);
        UserPresentNotifier.getInstance(this).addObserver(this);
        CleanNotifier.getInstance(this).addObserver(this);
        BusProvider.getInstance().register(this);
        presenter.onShow();
        presenter.showNetworkError();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        BatteryMonitor.getInstance(this).deleteObserver(this);
        ScreenStateNotifier.getInstance(this).deleteObserver(this);
        UserPresentNotifier.getInstance(this).deleteObserver(this);
        CleanNotifier.getInstance(this).deleteObserver(this);
        BusProvider.getInstance().unregister(this);
        presenter.onHide();
        searchBarManager.dismiss();
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof BatteryMonitor) {
            BatteryInfo info = (BatteryInfo) arg;
            presenter.setScore(info.getLevel());
            presenter.setProgress(info.getLevel());
            presenter.showChargeInfo(info);
            // The charge report opens once, when the phone is unplugged.
            if (charging && !info.isCharging()) {
                presenter.showDetails();
            }
            charging = info.isCharging();
        } else if (o instanceof ScreenStateNotifier) {
            if ((Boolean) arg) {
                presenter.showNetworkError();
            }
        } else if (o instanceof UserPresentNotifier) {
            presenter.hideDetails();
        } else if (o instanceof CleanNotifier) {
            long size = (Long) arg;
            presenter.setCacheSize(size);
            presenter.setTotalSize(size);
        }
    }

    @Subscribe
    public void onEvent(NotifyPlaceholder placeholder) {
        presenter.showNetworkError();
    }

    @Subscribe
    public void onEvent(JunkGroups groups) {
        presenter.showCleanResult(groups);
    }

    /**
     * Levels 6 and 7: the browser's notification search bar was turned on or off. Levels 0, 10 and 4:
     * the system's access settings were opened for the notification cleaner, safe messages or the
     * app lock: watch for the answer.
     */
    @Subscribe
    public void onEvent(LevelHolder holder) {
        if (holder.getLevel() == 6) {
            searchBarManager.toggle();
        } else if (holder.getLevel() == 7) {
            searchBarManager.dismiss();
        } else if (holder.getLevel() == 0) {
            presenter.onScanFinish();
        } else if (holder.getLevel() == 10) {
            presenter.hideProgress();
        } else if (holder.getLevel() == 4) {
            presenter.showEmpty();
        }
    }

    /**
     * A hot word or search was picked outside the browser: open the search page and report it.
     */
    @Subscribe
    public void onEvent(SearchWordInfo info) {
        BookmarkItem item = new BookmarkItem();
        item.setTitle(info.getTitle());
        item.setUrl(info.getSearchUrl());
        item.setHotWord(info.isHotWord());
        SearchActivity.start(this, item, false, info.isVerifyPassword());
        presenter.showWifiDetail(info.getTitle(), info.getCoverImageUrl(), info.getKeyword(), info.getSource(), false);
    }

    /**
     * With Wi-Fi auto-scan on, a new connection is checked in the auto-scan windows. Otherwise a
     * network not met before gets one reminder to turn it on, if that reminder is enabled; each
     * reminder counts as unanswered until a tap resets the count, and three unanswered ones end them.
     */
    private void onWifiConnected() {
        if (presenter.isWifiAutoScanEnabled()) {
            presenter.showSettings();
        } else if (presenter.isStrangeWifiEnabled() && !presenter.hasPermission()) {
            String ssid = wifiSource.getCurrentSsid();
            if (!TextUtils.isEmpty(ssid) && !presenter.getCurrentWifi().getSsids().contains(ssid)) {
                presenter.addRemindedSsid(ssid);
                presenter.requestPermission();
                handleEvent(800001, ssid);
            }
        }
    }

    /**
     * The search bar's text: the first hot word, or null for the default title.
     */
    public String getEmpty() {
        HotWordGroups groups = browserSource.getDatabase();
        if (groups == null || groups.getHotWords() == null || groups.getHotWords().isEmpty()) {
            return null;
        }
        List<HotWord> words = groups.getHotWords().get(0);
        return words == null || words.isEmpty() ? null : words.get(0).getTitle();
    }

    @Override
    public void onResult(MainContract.MainView view) {
        presenter = view;
    }

    @Override
    public void handleEvent(int eventType, Object object) {
        NotifyFactory.createNotify(eventType).setData(object).notifyWithItemId();
        // Counts the showing; the ids with a handler move on to their next style.
        new StyleSelector().showNotification(eventType);
    }

    @Override
    public void removePackage(String ssid) {
        // The safe window's switch writes the Wi-Fi auto-scan setting.
        AutoScanPresenter.getInstance().setCheckListener(enabled -> presenter.setWifiAutoScanEnabled(enabled));
        AutoScanPresenter.getInstance().startScan(ssid);
    }

    @Override
    public void setWifiCallback(WifiScanResult callback) {
        AutoScanPresenter.getInstance().updateScanResult(callback);
    }

    @Override
    public void processPackage(String message) {
        AutoScanPresenter.getInstance().updateError(message);
    }

    @Override
    public void clearCache() {
        AutoScanPresenter.getInstance().showError();
    }

    @Override
    public void boost() {
        AutoScanPresenter.getInstance().showSafe();
    }

    /**
     * A check that finished within 5 s of the last one, or of the service's start, closes the
     * windows without a result.
     */
    @Override
    public void cleanAll() {
        AutoScanPresenter.getInstance().hideAll();
    }

    @Override
    public void pauseScan() {
        searchBarManager.toggle();
    }

    /**
     * The first-start period is over: the shortcut notification may show now.
     */
    @Override
    public void release() {
        presenter.showNetworkError();
    }

    @Override
    public void showTransparent(AdList callback) {
        Logger.debug(TAG, "showTransparent");
    }

    @Override
    public void closeTransparent() {
        Logger.debug(TAG, "closeTransparent");
    }

    /**
     * Notification access was granted while the watch ran: the watch ends and the notification
     * cleaner opens.
     */
    @Override
    public void startScan() {
        presenter.cancelTicker();
        NotifySettingActivity.start(this, false);
    }

    @Override
    public void stopScan() {
        presenter.cancelTicker();
    }

    @Override
    public void refreshData() {
        presenter.cancelTicker();
    }
}
