/*
 * Runs the Wi-Fi safety scan as a chain of asynchronous checks, each started from the handler of
 * the one before: connection, server response, network status, encryption, signal, then a speed
 * measurement. A speed-sampling timer and a message stream run beside the chain from the start.
 * Every stage keeps its subscription in its own field so cancelAll can stop it. A failed
 * connection, response or network check ends the chain through setRiskInfo, which replaces the
 * collected risk. Encryption and signal failures add a risk line and continue. After the speed is
 * measured, either a risk display or a recheck is scheduled two seconds out.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.text.TextUtils;

import com.fast.android.boostlibrary.utils.ThreadUtils;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProvider;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiBoostData;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpeedPresenter implements SpeedContract.Presenter {

    public static final String TAG = SpeedPresenter.class.getSimpleName();

    private final WifiBoostData wifiSource;
    private final SpeedContract.SpeedView view;
    private final SchedulerProvider schedulers;

    /**
     * onHide clears this composite, but the stage subscriptions are held in the fields below
     * instead, so hiding the view does not stop them.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    private rx.Subscription connectionSub;
    private rx.Subscription responseSub;
    private rx.Subscription networkSub;
    private rx.Subscription encryptionSub;
    private rx.Subscription signalSub;
    /**
     * resultSub carries the delayed final speed check. finishSub carries either the delayed risk
     * display or the recheck.
     */
    private rx.Subscription resultSub;
    private rx.Subscription timerSub;
    private rx.Subscription pingSub;
    private rx.Subscription finishSub;

    /**
     * scanning is true from the start in onShow until setRiskInfo or onSpeedMeasured. started is
     * never reset, so onShow starts the checks once per presenter. delayScheduled lets the risk
     * display be scheduled at most once.
     */
    private boolean scanning = false;
    private boolean started = false;
    private boolean delayScheduled = false;

    /**
     * The risk shown at the end. setRiskInfo replaces all three fields, while encryption and
     * signal failures add to the list.
     */
    private String riskTitle;
    private String riskSubtitle;
    private List<String> riskItems;

    public SpeedPresenter(WifiBoostData wifiSource,
                          SpeedContract.SpeedView view,
                          SchedulerProvider schedulers) {

        this.wifiSource = com.google.common.base.Preconditions.checkNotNull(wifiSource);
        this.view = com.google.common.base.Preconditions.checkNotNull(view);
        this.schedulers = com.google.common.base.Preconditions.checkNotNull(schedulers);

        this.riskItems = new ArrayList<>();
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.view.onResult(this);
    }

    @Override
    public void onShow() {
        // Views are reset on every show, even when the scan is already running or has finished.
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
        subscriptions.clear();
    }

    @Override
    public void openSettings() {
        wifiSource.startScan();
    }

    @Override
    public void onNoConnection() {
        // Every stage is stopped first so no later handler overwrites this risk. The same string
        // serves as both the title and the single item.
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
        // cancelTimers also stops the delayed final check. cancelDelayedResult stops a scheduled
        // risk display or recheck.
        cancelTimers();
        cancelDelayedResult();
    }

    /**
     * --------------------- 连接检测 --------------------
     */

    private void cancelConnectionCheck() {
        // Each cancel method unsubscribes only a stage that was started and is still active, so
        // calling one before the start, or twice, does nothing.
        if (connectionSub != null && !connectionSub.isUnsubscribed()) {
            connectionSub.unsubscribe();
        }
    }

    private void startConnectionCheck() {
        view.showConnectionChecking();

        final WifiScanResult result = wifiSource.getCurrentNetwork();
        view.showConnectionInfo(result);

        // The result reaches handleConnectionResult on the main thread through
        // ConnectionCheckAction.
        connectionSub = wifiSource.checkConnection(result)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(ConnectionCheckAction.create(this));
    }

    /**
     * 连接结果
     */
    final void handleConnectionResult(WifiScanResult result) {
        view.showConnectionResult(result);

        // A failed connection ends the chain: no later check starts, and setRiskInfo supplies the
        // risk text.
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
        if (responseSub != null && !responseSub.isUnsubscribed()) {
            responseSub.unsubscribe();
        }
    }

    /**
     * Starts only after a passed connection check.
     */
    private void startLatencyCheck() {
        final WifiScanResult result = wifiSource.getCurrentDevice();
        view.showLatencyInfo(result);

        // The result is taken before the request and updated in place by whichever callback runs.
        responseSub = wifiSource.observeDownloadFile()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new rx.Subscriber<retrofit2.Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.debug("TAG", "==onResponse:" + throwable.getMessage());
                        // A request error is treated as a pass: the result is marked passed, the
                        // network check starts and the scan is resumed. The 204 path does not call
                        // resumeScan.
                        result.setPassed(true);
                        result.setFinished(true);
                        view.showLatencyResult(result);
                        startNetworkCheck();

                        wifiSource.resumeScan();
                    }

                    @Override
                    public void onNext(retrofit2.Response<String> response) {
                        Logger.debug("TAG", "==onResponse:" + response.code());
                        // Only HTTP 204 passes. A 200, for example, sets the captive-portal risk
                        // and stops the chain here without marking the result.
                        boolean hasError = response.code() != 204;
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
        if (networkSub != null && !networkSub.isUnsubscribed()) {
            networkSub.unsubscribe();
        }
    }

    /**
     * Starts after a 204 response or a request error in the latency check.
     */
    private void startNetworkCheck() {
        final WifiScanResult result = wifiSource.getTargetNetwork();
        view.showNetworkInfo(result);

        // An emitted status is held back two seconds before reaching the main thread. Any status
        // string passes, whatever its content.
        networkSub = wifiSource.observeStatus()
                .subscribeOn(schedulers.computation())
                .delay(2, TimeUnit.SECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error fails the check, resets the source's scan and ends the chain
                        // with the no-network risk.
                        result.setPassed(false);
                        result.setFinished(true);
                        view.showNetworkResult(result);
                        wifiSource.resetScan();

                        setRiskInfo(wifiSource.getString(R.string.wifi_result_disconnected),
                                wifiSource.getString(R.string.wifi_result_disconnected_sub, wifiSource.getCurrentSsid()),
                                wifiSource.getString(R.string.wifi_result_no_network));
                    }

                    @Override
                    public void onNext(String status) {
                        result.setPassed(true);
                        result.setFinished(true);
                        view.showNetworkResult(result);
                        startEncryptionCheck();
                    }
                });
    }


    /**
     * ----------------------- 加密检测 --------------------------
     */
    private void cancelEncryptionCheck() {
        if (encryptionSub != null && !encryptionSub.isUnsubscribed()) {
            encryptionSub.unsubscribe();
        }
    }

    private void startEncryptionCheck() {
        final WifiScanResult result = wifiSource.getNextNetwork();
        view.showEncryptionInfo(result);

        // The result reaches handleEncryptionResult on the main thread through
        // EncryptionCheckAction.
        encryptionSub = wifiSource.checkEncryption(result)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(EncryptionCheckAction.create(this));
    }

    void handleEncryptionResult(WifiScanResult result) {
        view.showEncryptionResult(result);

        // A failure records risk but does not end the chain. The title and subtitle are
        // overwritten and one line is appended, then the signal check runs anyway.
        if (!result.isPassed()) {
            resetScanState();

            wifiSource.pauseScan();
            riskTitle = wifiSource.getString(R.string.wifi_result_risk);
            riskSubtitle = wifiSource.getString(R.string.wifi_result_no_encryption_sub, wifiSource.getCurrentSsid());
            riskItems.add(wifiSource.getString(R.string.wifi_result_no_encryption));
        }

        startSignalCheck();
    }


    /**
     * --------------------- 信号检测 --------------------
     */
    private void cancelSignalCheck() {
        if (signalSub != null && !signalSub.isUnsubscribed()) {
            signalSub.unsubscribe();
        }
    }

    /**
     * Runs after the encryption handler, whether encryption passed or failed.
     */
    private void startSignalCheck() {
        final WifiScanResult result = wifiSource.getPreviousNetwork();
        view.showSignalInfo(result);

        signalSub = wifiSource.checkSignal(result)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(ScanResultForwarder.create(this));
    }

    /**
     * Shows the signal result and records low signal as a risk when the check failed. It always
     * moves on to the final check.
     */
    void handleSignalResult(WifiScanResult result) {
        view.showSignalResult(result);
        view.showSignalChecking();

        if (!result.isPassed()) {
            resetScanState();

            wifiSource.refresh();
            riskTitle = wifiSource.getString(R.string.wifi_result_risk);

            // A subtitle already set by a failed encryption check is kept. With both failures, the
            // list has two lines under the encryption subtitle.
            if (TextUtils.isEmpty(riskSubtitle)) {
                riskSubtitle = wifiSource.getString(R.string.wifi_result_low_signal_strength_sub);
            }
            riskItems.add(wifiSource.getString(R.string.wifi_result_low_signal_strength));
        }

        startFinalCheck();
    }


    /**
     * --------------------- 速度测试 --------------------
     */
    private void cancelTimer() {
        if (timerSub != null && !timerSub.isUnsubscribed()) {
            timerSub.unsubscribe();
        }
    }

    private void cancelPing() {
        if (pingSub != null && !pingSub.isUnsubscribed()) {
            pingSub.unsubscribe();
        }
    }

    private void cancelResultDelay() {
        if (resultSub != null && !resultSub.isUnsubscribed()) {
            resultSub.unsubscribe();
        }
    }

    private void cancelTimers() {
        cancelTimer();
        cancelPing();
        cancelResultDelay();
    }

    private void startSpeedTimer() {

        // Started from onShow alongside the connection check, independently of the check chain.
        timerSub = wifiSource.observeTimer(1000L)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Ticks up to 8 each take a speed sample. Once the value passes 8,
                        // the timer and ping stop; a pending final check still reports.
                        if (aLong > 8) { // speed count
                            cancelTimer();
                            cancelPing();
                        } else {
                            // getMaxSpeed runs on a background thread, and setSpeed is posted back
                            // so this write happens on the UI thread.
                            ThreadUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    final double speed = wifiSource.getMaxSpeed();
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
        // Emissions and completion are ignored. The empty onError means a stream error ends the
        // subscription without being rethrown.
        pingSub = wifiSource.observeMessage()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(String s) {
                    }
                });
    }


    /**
     * --------------------- 最终结果 --------------------
     */

    private void startFinalCheck() {
        view.showFinalChecking();
        view.setEnabled(true);
        view.setLoading(false);
        WifiScanResult result = wifiSource.getLastNetwork();
        view.showFinalInfo(result);

        // The measured result waits two seconds before reaching the main thread. On error only a
        // log line is written, so no final result is shown and scanning is left as it was.
        resultSub = wifiSource.checkNetworkSpeed(result)
                .subscribeOn(schedulers.computation())
                .delay(2, TimeUnit.SECONDS)
                .observeOn(schedulers.mainThread())
                .subscribe(new rx.functions.Action1<WifiScanResult>() {
                    @Override
                    public void call(WifiScanResult result) {
                        view.showFinalResult(result);
                        // The speed passed on is read from the source, not from the emitted
                        // result.
                        onSpeedMeasured(wifiSource.getSpeed());
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug(TAG, "==checkNetworkSpeed:" + throwable.getMessage());
                    }
                });
    }

    private void cancelDelayedResult() {
        if (finishSub != null && !finishSub.isUnsubscribed()) {
            finishSub.unsubscribe();
        }
    }

    private void scheduleResultDisplay() {
        // delayScheduled is never cleared, so this schedules at most one display per presenter. A
        // second call, or one after cancelAll cancelled the first, does nothing.
        if (!delayScheduled) {
            delayScheduled = true;
            finishSub = Observable.just(false)
                    .delay(2, TimeUnit.SECONDS)
                    .subscribeOn(schedulers.computation())
                    .observeOn(schedulers.mainThread())
                    .subscribe(ShowResultForwarder.create(this));
        }
    }

    /**
     * showRisk is not used. The risk fields are read when this runs, not when the display was
     * scheduled.
     */
    void showResult(Boolean showRisk) {
        view.showRiskResult(riskTitle, riskSubtitle, riskItems);
    }

    private void scheduleRecheck() {
        // Reached only from onSpeedMeasured when no risk line was recorded.
        finishSub = Observable.just(true)
                .delay(2, TimeUnit.SECONDS)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(RecheckForwarder.create(this));
    }

    void handleRecheck(Boolean showRisk) {
        // The scan result view appears only when the source has stopped scanning and its scan
        // result no longer lists the current SSID. A stopped scan whose SSID list still has it
        // shows nothing new. The velocity is set either way.
        boolean stopped = !wifiSource.isScanning();
        boolean notListed = !wifiSource.getScanResult().getSsids().contains(wifiSource.getCurrentSsid());
        if (stopped && notListed) {
            view.showScanResult();
        }

        view.setVelocity(wifiSource.getSpeed());
    }

    private void setRiskInfo(String title, String subtitle, String item) {
        // Used by failures that end the chain. It drops any earlier risk lines so only this item
        // remains: for example, two encryption and signal lines become one.
        this.scanning = false;

        this.resetScanState();

        this.riskTitle = title;
        this.riskSubtitle = subtitle;

        this.riskItems.clear();
        this.riskItems.add(item);

        this.scheduleResultDisplay();
    }

    private void resetScanState() {
        // Only tells the view the scan is complete; no presenter state changes here.
        view.showScanComplete();
    }

    /**
     * Called once the final speed result arrives: shows the speed and ends scanning before
     * choosing the next step.
     */
    private void onSpeedMeasured(double speed) {
        Logger.info(TAG , "speed ："+ speed);
        view.showSpeed(speed);
        this.scanning = false;

        // riskItems is non-empty after any recorded failure, so the risk display takes priority
        // over the recheck.
        if (!riskItems.isEmpty()) {
            scheduleResultDisplay(); // 有错误，先显示错误
        } else {
            scheduleRecheck();
        }
    }

    /**
     * Exposes the scanning flag, which becomes false when a risk ends the chain or the speed is
     * measured.
     */
    public boolean isScanning() {
        return scanning;
    }
}
