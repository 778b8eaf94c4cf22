/*
 * Implements WifiBoostData for a WiFi safety check. Check methods wrap a WifiScanResult in an Rx
 * observable that usually waits two seconds, then reads WifiManagerHelper and marks the result
 * passed and finished. Retrofit services probe connectivity, check for a login page and stream a
 * test download. Speed samples are kept in memory. Scan caches, reminded SSIDs, the auto-scan flag
 * and a no-click counter persist in Tray AppPreferences, either as Gson JSON or as plain values.
 * Other methods only send analytics events.
 */
package com.free.innovations.mobile.security.antivirus.wifi.source;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Response;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.network.RetrofitFactory;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiCacheItem;
import com.free.innovations.mobile.security.antivirus.wifi.source.model.WifiScanResult;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.CheckLoginService;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.CheckNetWorkService;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.NetworkInfoHelper;
import com.free.innovations.mobile.security.antivirus.wifi.source.utils.WifiManagerHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * 基于WiFi数据的持久化操作相关的类
 */

public class WifiScanRepository implements WifiBoostData {
    private static final String TAG = WifiScanRepository.class.getSimpleName();
    private Context context;
    private NetworkInfoHelper networkHelper;
    private net.grandcentrix.tray.AppPreferences preferences;
    private WifiManagerHelper wifiManagerHelper;

    /**
     * The date pattern only affects Date fields of objects that are serialized, such as the
     * WifiCacheItem JSON stored by startScan and addRemindedSsid.
     */
    private Gson gson;
    /**
     * Grows by one entry on each setSpeed call; nothing in this class clears it, so getSpeed
     * averages over every sample since construction.
     */
    private List<Double> samples = new ArrayList<>();

    public WifiScanRepository(Context context) {
        this.context = com.google.common.base.Preconditions.checkNotNull(context);
        networkHelper = new NetworkInfoHelper(this.context);
        wifiManagerHelper = WifiManagerHelper.getInstance(context);
        gson = new GsonBuilder().setDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSz" ).create();
        preferences = new net.grandcentrix.tray.AppPreferences(this.context);
    }

    @Override
    public Observable<Long> observeTimer(long timeoutMillis) {
        // Emits 0 at once and then one tick every timeoutMillis; share lets concurrent subscribers
        // use one timer, which restarts only after all of them unsubscribe and a new one
        // subscribes.
        return Observable.interval(0L, timeoutMillis, TimeUnit.MILLISECONDS)
                .share();
    }

    @Override
    public void setSpeed(double speed) {
        samples.add(speed);
    }

    /**
     * 非负样本的平均值之上的样本的平均值，没有则为0
     */
    @Override
    public double getSpeed() {
        // Two passes: first a threshold, then the mean of the samples above it. For 2, 4 and 6 the
        // threshold is 12/3 = 4, and only 6 is above it, so the result is 6.
        double sum = 0.0;
        int count = 0;
        double average;

        for (int i = 0; i < samples.size(); i++) {
            if (samples.get(i) >= 0) {
                sum += samples.get(i);
            }
        }

        // The divisor counts negative samples too, although their values were left out of the sum.
        // For -1, 3 and 5 this gives 8/3 ≈ 2.67, so 3 and 5 pass and the result is 4. With no
        // samples this is 0/0 = NaN, nothing compares above NaN, and the method returns 0.0.
        average = sum / samples.size();

        sum = 0.0;

        for (int i = 0; i < samples.size(); i++) {
            if (samples.get(i) > average) {
                sum += samples.get(i);
                count++;
            }
        }

        if (count != 0) {
            return sum / count;
        }
        return 0.0;
    }

    @Override
    public String getSsid() {
        return networkHelper.getSsid();
    }

    @Override
    public double getMaxSpeed() {
        return networkHelper.getMaxSpeed();
    }

    @Override
    public String getGateway() {
        return networkHelper.getGateway();
    }

    @Override
    public WifiScanResult getCurrentNetwork() {
        WifiScanResult result = new WifiScanResult();
        result.setTitle(context.getString(R.string.wifi_safe_wifi_connected));
        return result;
    }

    @Override
    public Observable<WifiScanResult> checkConnection(WifiScanResult result) {
        // Uses the same title as getCurrentNetwork.
        result.setTitle(context.getString(R.string.wifi_safe_wifi_connected));
        return Observable.just(result)
                .delay(2, TimeUnit.SECONDS)
                .map(new Func1<WifiScanResult, WifiScanResult>() {
                    @Override
                    public WifiScanResult call(WifiScanResult result) {
                        // The connection state is read when the map runs, after the delay, not
                        // when checkConnection is called. The caller's object is changed in place.
                        result.setPassed(wifiManagerHelper.isConnected());
                        result.setFinished(true);
                        return result;
                    }
                });
    }

    @Override
    public WifiScanResult getCurrentDevice() {
        WifiScanResult result = new WifiScanResult();
        result.setTitle(context.getString(R.string.wifi_safe_network_check));
        return result;
    }

    @Override
    public Observable<Response<String>> observeDownloadFile() {

        // Retrofit sends the request only on subscription; delay then holds each emitted response,
        // and any error, for two seconds.
        return RetrofitFactory.getInstance().createRetrofit("http://connect.rom.miui.com/")
                .create(CheckLoginService.class)
                .networkNeedLoginCheck()
                .delay(2, TimeUnit.SECONDS);
    }

    @Override
    public WifiScanResult getTargetNetwork() {
        WifiScanResult result = new WifiScanResult();
        result.setTitle(context.getString(R.string.wifi_safe_network_connected));
        return result;
    }

    @Override
    public Observable<String> observeStatus() {
        final CheckNetWorkService service = RetrofitFactory.getInstance()
                .createRetrofit("http://www.google.com/").create(CheckNetWorkService.class);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // execute blocks the thread that subscribes. Each new subscription sends a new
                    // request, because the observable is not shared.
                    Response<ResponseBody> response = service.networkConnected("http://www.google.com/").execute();
                    // A null response and a non-2xx response both end in an onError with "failed";
                    // only a successful response emits "success" and completes.
                    if (response == null || !response.isSuccessful()) {
                        subscriber.onError(new Exception("failed"));
                    } else {
                        subscriber.onNext("success");
                        subscriber.onCompleted();
                    }
                }catch (Exception e){
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public WifiScanResult getNextNetwork() {
        WifiScanResult result = new WifiScanResult();
        result.setTitle(context.getString(R.string.wifi_safe_wifi_security));
        return result;
    }

    @Override
    public Observable<WifiScanResult> checkEncryption(WifiScanResult result) {

        return Observable.just(result)
                .delay(2, TimeUnit.SECONDS)
                .map(new Func1<WifiScanResult, WifiScanResult>() {
                    @Override
                    public WifiScanResult call(WifiScanResult result) {
                        // Security type 0 fails the check; any other value passes it.
                        if(wifiManagerHelper.getSecurityType() != 0){
                            result.setPassed(true);
                        }else{
                            result.setPassed(false);
                        }
                        result.setFinished(true);
                        return result;
                    }
                });
    }

    @Override
    public WifiScanResult getPreviousNetwork() {
        WifiScanResult result = new WifiScanResult();
        result.setTitle(context.getString(R.string.wifi_safe_wifi_level));
        return result;
    }

    @Override
    public Observable<WifiScanResult> checkSignal(WifiScanResult result) {

        return Observable.just(result)
                .delay(2, TimeUnit.SECONDS)
                .map(new Func1<WifiScanResult, WifiScanResult>() {
                    @Override
                    public WifiScanResult call(WifiScanResult result) {
                        // Levels 0, 1 and 2 fail and any other level passes; getSignalLevel may be
                        // read up to three times, so each comparison uses a fresh reading.
                        if(wifiManagerHelper.getSignalLevel() == 0 || wifiManagerHelper.getSignalLevel() == 1 || wifiManagerHelper.getSignalLevel() == 2 ){
                            result.setPassed(false);
                        }else{
                            result.setPassed(true);
                        }
                        result.setFinished(true);
                        return result;
                    }
                });
    }

    @Override
    public WifiScanResult getLastNetwork() {
        WifiScanResult result = new WifiScanResult();
        result.setTitle(context.getString(R.string.wifi_safe_network_speed));
        return result;
    }

    @Override
    public Observable<WifiScanResult> checkNetworkSpeed(WifiScanResult result) {

        // Has no delay and passes every result; the measured speed from getSpeed is not consulted
        // here.
        return Observable.just(result)
                .map(new Func1<WifiScanResult, WifiScanResult>() {
                    @Override
                    public WifiScanResult call(WifiScanResult result) {
                        result.setPassed(true);
                        result.setFinished(true);
                        return result;
                    }
                });
    }

    @Override
    public Observable<String> observeMessage() {
        final CheckNetWorkService service = RetrofitFactory.getInstance()
                .createRetrofit("http://www.download-test.example").create(CheckNetWorkService.class);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    InputStream is = null;
                    // The outer catch only handles an IOException thrown by execute; failures
                    // while reading the body go to the inner catch.
                    Response<ResponseBody> response = service.networkConnected("http://www.download-test.example/immersive").execute();
                    try {
                        if (response == null || !response.isSuccessful()) {
                            subscriber.onError(new Exception("failed"));
                        } else {
                            long total = 0;
                            is = response.body().byteStream();
                            // OkHttp reports -1 when the length is unknown, so the progress text
                            // can read "of -1".
                            long fileSize = response.body().contentLength();
                            byte data[] = new byte[1024];
                            int count;
                            // Each read fills up to 1024 bytes and total keeps the running sum, so
                            // after two full reads the message is "file download: 2048 of N". One
                            // onNext is sent per read.
                            while ((count = is.read(data)) != -1) {
                                total += count;
                                subscriber.onNext("file download: " + total + " of " + fileSize);
                            }
                            subscriber.onCompleted();
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                    } finally {
                        // The stream is closed on success, on an HTTP failure and on a read error;
                        // close errors are only printed, since the subscriber may already have
                        // been told the outcome.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }catch (IOException e){
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).share();
    }

    @Override
    public String getCurrentSsid() {
        return wifiManagerHelper.getCurrentSsid();
    }

    /**
     * 总数量，不低于1
     */
    @Override
    public int getCount() {
        int result = wifiManagerHelper.getScanResults().size();
        // An empty scan list is reported as 1, so callers never get zero, for example as a
        // divisor.
        return (0 == result) ? 1 : result;
    }

    @Override
    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public String getString(int resId, String param) {
        return context.getString(resId, param);
    }


    @Override
    public void startScan() {
        // Read-modify-write of the JSON cache: load it, append the current SSID and store it
        // again. Two concurrent calls could each overwrite the other's SSID.
        WifiCacheItem cacheItem = getScanResult();
        cacheItem.addSsid(getCurrentSsid());
        preferences.put("WIFI_SCAN_CACHE", gson.toJson( cacheItem ));
    }

    @Override
    public WifiCacheItem getScanResult() {
        String json = preferences.getString("WIFI_SCAN_CACHE", "");
        // A missing key and an empty string both give a fresh WifiCacheItem, so the first
        // startScan works with no stored cache.
        return TextUtils.isEmpty(json) ? new WifiCacheItem() :
                gson.fromJson( json, WifiCacheItem.class );
    }

    @Override
    public void stopScan() {
        // Sends the same result event to both analytics back-ends, named differently for each. The
        // four methods below repeat this pattern, one method per failed check.
        Analytics.umeng().onEvent("wifi_scanning_result_no_wifi");
        Analytics.appsFlyer().onEvent("wifi扫描结果未连接上WiFi");
    }

    @Override
    public void resetScan() {
        Analytics.umeng().onEvent("wifi_scanning_result_no_internet");
        Analytics.appsFlyer().onEvent("WiFi扫描结果未连接上网络");
    }

    @Override
    public void pauseScan() {
        Analytics.umeng().onEvent("wifi_scanning_result_no_encryption");
        Analytics.appsFlyer().onEvent("WiFi扫描结果未加密");
    }

    @Override
    public void resumeScan() {
        Analytics.umeng().onEvent("wifi_scanning_result_need_portal");
        Analytics.appsFlyer().onEvent("WiFi扫描结果需要二次访问");
    }

    @Override
    public void refresh() {
        Analytics.umeng().onEvent("wifi_scanning_result_bad_signal");
        Analytics.appsFlyer().onEvent("WiFi扫描结果信号不佳");
    }

    @Override
    public boolean isScanning() {
        // Shares its key with setEnabled and defaults to false until setEnabled is called.
        return preferences.getBoolean(context.getString(R.string.setting_key_wifi_auto_scan), false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        preferences.put(context.getString(R.string.setting_key_wifi_auto_scan), enabled);
    }

    @Override
    public void addRemindedSsid(String ssid) {
        // Uses the same read-append-write pattern as startScan, but under a separate key, so the
        // reminded SSIDs and the scan cache never mix.
        WifiCacheItem cacheItem = getScanStatus();
        cacheItem.addSsid(ssid);
        preferences.put("KEY_REMINDED_WIFI", gson.toJson( cacheItem ));

    }

    @Override
    public WifiCacheItem getScanStatus() {
        String json = preferences.getString("KEY_REMINDED_WIFI", "");
        return TextUtils.isEmpty(json) ? new WifiCacheItem() :
                gson.fromJson( json, WifiCacheItem.class );
    }

    /**
     * 不点击次数加一
     */
    @Override
    public void clearCache() {
        // Each call adds one to the stored no-click count; isWifiConnected reads this count.
        int cache = getNoClickTimes() + 1;
        preferences.put("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", cache);
    }

    /**
     * 释放不点击次数
     */
    @Override
    public void release() {
        // Sets the no-click count back to zero, so isWifiConnected is false again until three more
        // clearCache calls.
        preferences.put("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", 0);
    }

    /**
     * 获取不点击次数
     */
    public int getNoClickTimes() {
        return preferences.getInt("KEY_WIFI_NOTIFY_NO_CLICK_TIMES", 0);
    }

    /**
     * 是否显示连接提醒
     *
     * @return 不点击次数不少于3次时为true
     */
    @Override
    public boolean isWifiConnected() {
        // Becomes true after three clearCache calls with no release between them: 0, then 1, then
        // 2, then 3, and 3 >= 3.
        return getNoClickTimes() >= 3;
    }

}
