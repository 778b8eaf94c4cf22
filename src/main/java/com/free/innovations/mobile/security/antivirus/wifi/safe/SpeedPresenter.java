package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.text.TextUtils;

import com.fast.android.boostlibrary.utils.ThreadUtils;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

import d.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a chain of checks: connection, latency, network, encryption, signal, then the final result.
 * Each step starts from the previous step's handler. The speed timer and ping run alongside,
 * started from onShow.
 */
public class SpeedPresenter implements SpeedContract.Presenter {

    public static final String TAG = SpeedPresenter.class.getSimpleName();

    private final WifiBoostData wifiSource;
    private final SpeedContract.View2 view;
    private final SchedulerProvider schedulers;

    private d.h.b_2 subscriptions;

    /**
     * None of these handles is added to subscriptions. They are stopped only through the matching
     * cancel method or cancelAll.
     */
    private d.m connectionSub;
    private d.m responseSub;
    private d.m networkSub;
    private d.m encryptionSub;
    private d.m signalSub;
    private d.m resultSub;
    private d.m timerSub;
    private d.m pingSub;
    private d.m finishSub;

    private boolean scanning = false;
    /**
     * started is never reset, so the checks run at most once per presenter, even across hide and
     * show.
     */
    private boolean started = false;
    /**
     * Makes scheduleResultDisplay take effect once per presenter. It is never reset.
     */
    private boolean delayScheduled = false;

    private String riskTitle;
    private String riskSubtitle;
    /**
     * Collects encryption and signal failures. setRiskInfo replaces the whole list with a single
     * item.
     */
    private List<String> riskItems;

    public SpeedPresenter(WifiBoostData wifiSource,
                          SpeedContract.View2 view,
                          SchedulerProvider schedulers) {

        this.wifiSource = com.google.a.a.a_2.a(wifiSource);
        this.view = com.google.a.a.a_2.a(view);
        this.schedulers = com.google.a.a.a_2.a(schedulers);

        this.riskItems = new ArrayList<>();
        this.subscriptions = new d.h.b_2();
        this.view.onResult(this);
    }

    @Override
    public void onShow() {
        // Runs on every show, even when the checks are already in progress.
        view.resetViews();

        if (!scanning && !started) {
            view.showSsid(wifiSource.getCurrentSsid());
            startConnectionCheck();
            startSpeedTimer();
            startPingCheck();

            started = true;
            scanning = true;
        }
    }

    @Override
    public void onHide() {
        view.stopLoading();
        subscriptions.c();
    }

    @Override
    public void openSettings() {
        wifiSource.startScan();
    }

    @Override
    public void onNoConnection() {
        // Stops every running step first, so no later step can overwrite the risk recorded here.
        this.cancelAll();
        this.setRiskInfo(wifiSource.getString(R.string.wifi_result_no_connection),
                wifiSource.getString(R.string.wifi_result_no_connection_sub),
                wifiSource.getString(R.string.wifi_result_no_connection));
    }

    @Override
    public void cancelAll() {
        cancelConnectionCheck();
        cancelResponseCheck();
        cancelNetworkCheck();
        cancelEncryptionCheck();
        cancelSignalCheck();
        cancelTimers();
        cancelDelayedResult();
    }

    /**
     * --------------------- 连接检测 --------------------
     */

    private void cancelConnectionCheck() {
        // The handle is null until its step has started, hence the null check.
        if (connectionSub != null && !connectionSub.b()) {
            connectionSub.a_();
        }
    }

    private void startConnectionCheck() {
        view.showConnectionChecking();

        final WifiScanResult result = wifiSource.getCurrentNetwork();
        view.showConnectionInfo(result);

        connectionSub = wifiSource.checkConnection(result)
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .a(ConnectionCheckAction.create(this));
    }

    /**
     * 连接结果
     */
    final void handleConnectionResult(WifiScanResult result) {
        view.showConnectionResult(result);

        // A failed connection ends the chain. Only a pass moves on to the latency step.
        if (!result.isPassed()) {
            wifiSource.stopScan();
            setRiskInfo(wifiSource.getString(R.string.wifi_result_no_connection),
                    wifiSource.getString(R.string.wifi_result_no_connection_sub),
                    wifiSource.getString(R.string.wifi_result_no_connection));
        } else {
            // 连接成功，开始进行验证网络
            startLatencyCheck();
        }
    }


    /**
     * --------------------- 服务器延迟和接入检测 --------------------
     */
    private void cancelResponseCheck() {
        if (responseSub != null && !responseSub.b()) {
            responseSub.a_();
        }
    }

    private void startLatencyCheck() {
        final WifiScanResult result = wifiSource.getCurrentDevice();
        view.showLatencyInfo(result);

        // An error from the probe counts as a pass and continues the chain. Only this error path
        // calls resumeScan.
        responseSub = wifiSource.checkCaptivePortal()
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .b(new d.l<c.m<String>>() {
                    @Override
                    public void s_() {

                    }

                    @Override
                    public void a(Throwable throwable) {
                        Logger.debug("TAG", "==onResponse:" + throwable.getMessage());
                        result.setPassed(true);
                        result.setFinished(true);
                        view.showLatencyResult(result);
                        startNetworkCheck();

                        wifiSource.resumeScan();
                    }

                    @Override
                    public void a(c.m<String> response) {
                        Logger.debug("TAG", "==onResponse:" + response.a());
                        // Any value other than 204 records a captive portal risk and ends the
                        // chain. For example, 200 stops here.
                        boolean hasError = response.a() != 204;
                        if (hasError) {
                            setRiskInfo(wifiSource.getString(R.string.wifi_result_disconnected),
                                    wifiSource.getString(R.string.wifi_result_disconnected_sub, wifiSource.getCurrentSsid()),
                                    wifiSource.getString(R.string.wifi_result_captive_portal));
                        } else {
                            result.setPassed(true);
                            result.setFinished(true);
                            view.showLatencyResult(result);
                            startNetworkCheck();
                        }
                    }
                });
    }

    /**
     * --------------------- 网络检测 --------------------
     */
    private void cancelNetworkCheck() {
        if (networkSub != null && !networkSub.b()) {
            networkSub.a_();
        }
    }

    private void startNetworkCheck() {
        final WifiScanResult result = wifiSource.getNextNetwork();
        view.showNetworkInfo(result);

        // The first status value passes the step. An error fails it, resets the scan and records a
        // risk.
        networkSub = wifiSource.observeStatus()
                .b(schedulers.computation())
                .b(2, TimeUnit.SECONDS)
                .a(schedulers.mainThread())
                .b(new d.l<String>() {
                    @Override
                    public void s_() {

                    }

                    @Override
                    public void a(Throwable throwable) {
                        result.setPassed(false);
                        result.setFinished(true);
                        view.showNetworkResult(result);
                        wifiSource.resetScan();

                        setRiskInfo(wifiSource.getString(R.string.wifi_result_disconnected),
                                wifiSource.getString(R.string.wifi_result_disconnected_sub, wifiSource.getCurrentSsid()),
                                wifiSource.getString(R.string.wifi_result_no_network));
                    }

                    @Override
                    public void a(String status) {
                        result.setPassed(true);
                        result.setFinished(true);
                        view.showNetworkResult(result);
                        // Every status value emitted starts the encryption step again and replaces
                        // encryptionSub.
                        startEncryptionCheck();
                    }
                });
    }


    /**
     * ----------------------- 加密检测 --------------------------
     */
    private void cancelEncryptionCheck() {
        if (encryptionSub != null && !encryptionSub.b()) {
            encryptionSub.a_();
        }
    }

    private void startEncryptionCheck() {
        final WifiScanResult result = wifiSource.getLastNetwork();
        view.showEncryptionInfo(result);

        encryptionSub = wifiSource.checkEncryption(result)
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .a(EncryptionCheckAction.create(this));
    }

    void handleEncryptionResult(WifiScanResult result) {
        view.showEncryptionResult(result);

        // A failed encryption check does not end the chain. It adds a risk item and the signal
        // step still runs.
        if (!result.isPassed()) {
            resetScanState();

            wifiSource.pauseScan();
            riskTitle = wifiSource.getString(R.string.wifi_result_risk);
            riskSubtitle = wifiSource.getString(R.string.wifi_result_no_encryption_sub, wifiSource.getCurrentSsid());
            // The item is appended rather than passed to setRiskInfo, so scanning stays true and
            // no result display is scheduled here.
            riskItems.add(wifiSource.getString(R.string.wifi_result_no_encryption));
        }

        startSignalCheck();
    }


    /**
     * --------------------- 信号检测 --------------------
     */
    private void cancelSignalCheck() {
        if (signalSub != null && !signalSub.b()) {
            signalSub.a_();
        }
    }

    private void startSignalCheck() {
        final WifiScanResult result = wifiSource.getNextDevice();
        view.showSignalInfo(result);

        signalSub = wifiSource.checkSignal(result)
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .a(ScanResultForwarder.create(this));
    }

    private void handleSignalResult(WifiScanResult result) {
        view.showSignalResult(result);
        view.showSignalChecking();

        if (!result.isPassed()) {
            resetScanState();

            wifiSource.refresh();
            riskTitle = wifiSource.getString(R.string.wifi_result_risk);

            // An encryption subtitle set earlier is kept. If both checks fail, the title is the
            // risk title, the subtitle is the encryption one, and there are two items.
            if (TextUtils.isEmpty(riskSubtitle)) {
                riskSubtitle = wifiSource.getString(R.string.wifi_result_low_signal_strength_sub);
            }
            riskItems.add(wifiSource.getString(R.string.wifi_result_low_signal_strength));
        }

        // The final step runs whether the signal check passed or not.
        startFinalCheck();
    }


    /**
     * --------------------- 速度测试 --------------------
     */
    private void cancelTimer() {
        if (timerSub != null && !timerSub.b()) {
            timerSub.a_();
        }
    }

    private void cancelPing() {
        if (pingSub != null && !pingSub.b()) {
            pingSub.a_();
        }
    }

    private void cancelResultDelay() {
        if (resultSub != null && !resultSub.b()) {
            resultSub.a_();
        }
    }

    private void cancelTimers() {
        cancelTimer();
        cancelPing();
        cancelResultDelay();
    }

    private void startSpeedTimer() {

        timerSub = wifiSource.interval(1000L)
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .a(new d.c.b_2<Long>() {
                    @Override
                    public void a(Long aLong) {
                        // Ticks up to 8 each take a speed sample. Once the value passes 8,
                        // cancelTimers also cancels resultSub, so a final check still pending at
                        // that moment never reports.
                        if (aLong > 8) { // speed count
                            cancelTimers();
                        } else {
                            ThreadUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // The measurement runs off the main thread. setSpeed runs on
                                    // the UI thread, where the main-thread handlers later call
                                    // getSpeed.
                                    final double speed = wifiSource.measureSpeed();
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            wifiSource.setSpeed(speed);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    private void startPingCheck() {
        // Values and errors are ignored. The handle exists so cancelPing can stop it.
        pingSub = wifiSource.observeMessage()
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .b(new d.l<String>() {
                    @Override
                    public void s_() {

                    }

                    @Override
                    public void a(Throwable throwable) {

                    }

                    @Override
                    public void a(String s) {
                    }
                });
    }


    /**
     * --------------------- 最终结果 --------------------
     */

    private void startFinalCheck() {
        // The view is enabled and loading is turned off before the final result arrives.
        view.showFinalChecking();
        view.setEnabled(true);
        view.setLoading(false);
        WifiScanResult result = wifiSource.getScanResult();
        view.showFinalInfo(result);

        resultSub = wifiSource.checkResult(result)
                .b(schedulers.computation())
                .b(2, TimeUnit.SECONDS)
                .a(schedulers.mainThread())
                .a(new d.c.b_2<WifiScanResult>() {
                    @Override
                    public void a(WifiScanResult result) {
                        view.showFinalResult(result);
                        // Uses whatever speed the timer has stored so far, which may come from
                        // fewer than all samples.
                        onSpeedMeasured(wifiSource.getSpeed());
                    }
                });
    }

    private void cancelDelayedResult() {
        if (finishSub != null && !finishSub.b()) {
            finishSub.a_();
        }
    }

    private void scheduleResultDisplay() {
        if (!delayScheduled) {
            delayScheduled = true;
            finishSub = f_2.a(false)
                    .b(2, TimeUnit.SECONDS)
                    .b(schedulers.computation())
                    .a(schedulers.mainThread())
                    .a(BooleanForwarderA.create(this));
        }
    }

    /**
     * The showRisk argument is ignored; the current title, subtitle and items are shown.
     */
    private void showResult(Boolean showRisk) {
        view.showRiskResult(riskTitle, riskSubtitle, riskItems);
    }

    private void scheduleRecheck() {
        // Unlike scheduleResultDisplay, there is no guard here; each call replaces finishSub.
        finishSub = f_2.a(true)
                .b(2, TimeUnit.SECONDS)
                .b(schedulers.computation())
                .a(schedulers.mainThread())
                .a(BooleanForwarderB.create(this));
    }

    private void handleRecheck(Boolean showRisk) {
        boolean stopped = !wifiSource.isScanning();
        // The scan result is shown only when wifiSource has stopped scanning and the current SSID
        // is not in the stored list. The velocity is updated in every case.
        boolean notListed = !wifiSource.getSsidStore().getSsids().contains(wifiSource.getCurrentSsid());
        if (stopped && notListed) {
            view.showScanResult();
        }

        view.setVelocity(wifiSource.getSpeed());
    }

    private void setRiskInfo(String title, String subtitle, String item) {
        // Cleared before the display is scheduled, so isScanning reports false from here on.
        this.scanning = false;

        this.resetScanState();

        this.riskTitle = title;
        this.riskSubtitle = subtitle;

        // Any earlier encryption or signal items are dropped in favour of this one item.
        this.riskItems.clear();
        this.riskItems.add(item);

        this.scheduleResultDisplay();
    }

    private void resetScanState() {
        view.showScanComplete();
    }

    private void onSpeedMeasured(double speed) {
        Logger.info(TAG , "speed ："+ speed);
        view.showSpeed(speed);
        this.scanning = false;

        // Recorded risks win. Their display is scheduled at most once, and the recheck is skipped.
        if (!riskItems.isEmpty()) {
            scheduleResultDisplay(); // 有错误，先显示错误
        } else {
            scheduleRecheck();
        }
    }

    public boolean isScanning() {
        return scanning;
    }
}
