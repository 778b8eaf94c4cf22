/*
 * Shows an ongoing shortcut notification with memory, battery and CPU readings, and handles taps
 * on its entries as broadcasts to this same receiver. showNotification registers the receiver on
 * first use, fills a RemoteViews layout and posts it under one id. Each tap arrives in onReceive,
 * which collapses the status bar, logs analytics events and opens the matching screen.
 * unregisterReceiver removes the receiver and the notification together, and the registered flag
 * keeps either step from running twice.
 */
package com.free.innovations.mobile.security.antivirus.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.charge.BatteryActivity;
import com.free.innovations.mobile.security.antivirus.clean.CleanActivity;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.main.MainActivity;
import com.free.innovations.mobile.security.antivirus.util.ReceiverUtils;
import com.free.innovations.mobile.security.antivirus.util.StatusBarUtil;
import com.free.innovations.mobile.security.antivirus.util.TemperatureUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SpeedActivity;
import com.tencent.bugly.crashreport.CrashReport;

public class NotifyShortCutManager extends BroadcastReceiver {

    /**
     * Identity hash of the class object, constant for the life of the process and shared by notify
     * and cancel, so each showNotification replaces the notification posted before.
     */
    private final static int NOTIFICATION_ID = NotifyShortCutManager.class.hashCode();

    private static volatile NotifyShortCutManager instance;
    private NotificationManager notificationManager;
    /**
     * Tracks whether this receiver is registered, so registering and unregistering each act once
     * per change of state.
     */
    private boolean registered;

    /**
     * Double-checked locking; the notification manager is looked up from the application context
     * once, when the instance is created.
     */
    public static NotifyShortCutManager getInstance(){
        if (instance == null){
            synchronized (NotifyShortCutManager.class){
                if (instance == null){
                    instance = new NotifyShortCutManager();
                    instance.notificationManager = (NotificationManager) DroidApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return instance;
    }
	
	/**
	 * The filter lists the six actions sent by the notification's PendingIntents; an action left
	 * out here would make its entry do nothing when tapped.
	 */
	private void registerReceiver() {
        if (!registered){
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.free.innovations.mobile.security.antivirusaction_main");
            filter.addAction("com.free.innovations.mobile.security.antivirusaction_boost");
            filter.addAction("com.free.innovations.mobile.security.antivirusaction_clean");
            filter.addAction("com.free.innovations.mobile.security.antivirusaction_cpu");
            filter.addAction("com.free.innovations.mobile.security.antivirusaction_battery");
            filter.addAction("com.free.innovations.mobile.security.antivirusaction_wifi");
            ReceiverUtils.registerOwnReceiver(DroidApplication.getAppContext(), instance, filter);
            registered = true;
        }
	}
	
	/**
	 * Does nothing when not registered; otherwise it also cancels the notification, whose entries
	 * would no longer be handled.
	 */
	public void unregisterReceiver() {
        if (registered){
            registered = false;
		    DroidApplication.getAppContext().unregisterReceiver(instance);
			notificationManager.cancel(NOTIFICATION_ID);
        }
	}

    /**
     * showNotification
     *
     * @param memory      内存占用情况
     * @param temperature cpu_battery温度
     * @param unit        温度单位
     * @param battery     电池剩余电量
     */
    public void showNotification(int memory, double temperature, String unit, int battery) {
        // Registering before posting means the receiver is already listening by the time any entry
        // can be tapped.
        registerReceiver();
        Context context = DroidApplication.getAppContext();
        // Each entry gets its own action and request code, and FLAG_UPDATE_CURRENT keeps one
        // PendingIntent per entry across repeated calls instead of creating new ones.
        PendingIntent mainPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.free.innovations.mobile.security.antivirusaction_main"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent boostPendingIntent = PendingIntent.getBroadcast(context, 1, new Intent("com.free.innovations.mobile.security.antivirusaction_boost"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent cleanPendingIntent = PendingIntent.getBroadcast(context, 2, new Intent("com.free.innovations.mobile.security.antivirusaction_clean"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent batteryPendingIntent = PendingIntent.getBroadcast(context, 3, new Intent("com.free.innovations.mobile.security.antivirusaction_battery"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent cpuPendingIntent = PendingIntent.getBroadcast(context, 4, new Intent("com.free.innovations.mobile.security.antivirusaction_cpu"), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent wifiPendingIntent = PendingIntent.getBroadcast(context, 5, new Intent("com.free.innovations.mobile.security.antivirusaction_wifi"), PendingIntent.FLAG_UPDATE_CURRENT);
        // Clicks for main, clean and wifi are wired here; boost, battery and CPU get theirs in
        // their own sections below.
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_shortcut_layout);
        mRemoteViews.setOnClickPendingIntent(R.id.notify_shortcut_main, mainPendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.notify_shortcut_clean, cleanPendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.notify_shortcut_wifi, wifiPendingIntent);
		//内存
        int progressColor;
        // Memory is a percentage shown on one of three progress bars with the other two hidden:
        // below 50 green, 50 to 69 yellow, 70 and above red; for example, 65 shows the yellow bar
        // at 65.
        if (memory < 50) {
            progressColor = ContextCompat.getColor(context, R.color.notify_shortcut_progress_green);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.GONE);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.GONE);
            mRemoteViews.setInt(R.id.notify_shortcut_boost_progress_green, "setProgress", memory);
        } else if (memory < 70) {
            progressColor = ContextCompat.getColor(context, R.color.notify_shortcut_progress_yellow);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.GONE);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.VISIBLE);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.GONE);
            mRemoteViews.setInt(R.id.notify_shortcut_boost_progress_yellow, "setProgress", memory);
        } else {
            progressColor = ContextCompat.getColor(context, R.color.notify_shortcut_progress_red);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_green, View.GONE);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_yellow, View.GONE);
            mRemoteViews.setViewVisibility(R.id.notify_shortcut_boost_progress_red, View.VISIBLE);
            mRemoteViews.setInt(R.id.notify_shortcut_boost_progress_red, "setProgress", memory);
        }
        // The percentage text takes the same color as the visible bar, so 82 reads as a red "82%".
        mRemoteViews.setTextColor(R.id.notify_shortcut_boost_progress_txt, progressColor);
        mRemoteViews.setTextViewText(R.id.notify_shortcut_boost_progress_txt, memory + "%");
        mRemoteViews.setOnClickPendingIntent(R.id.notify_shortcut_boost, boostPendingIntent);
		//电池
        int batteryImg = R.mipmap.notify_shortcut_battery_normal;
        // Below 30 the highlighted battery image is shown; 30 and above keep the normal one, and
        // battery is used for nothing else.
        if (battery < 30) batteryImg = R.mipmap.notify_shortcut_battery_highlight;
        mRemoteViews.setImageViewResource(R.id.notify_shortcut_battery_img, batteryImg);
        mRemoteViews.setOnClickPendingIntent(R.id.notify_shortcut_battery, batteryPendingIntent);
		//CPU
        int cpuImg = R.mipmap.notify_shortcut_cpu_normal;
        // The threshold compares the raw temperature before any unit conversion, so it is read as
        // Celsius: 51.0 highlights the icon whether Celsius or Fahrenheit is shown.
        if (temperature > 50.0) cpuImg = R.mipmap.notify_shortcut_cpu_highlight;
        int temp;
        if(TemperatureUtil.isFahrenheit(unit)) {
            // The converted Fahrenheit value is truncated, not rounded, when cast to int.
            temp = (int) TemperatureUtil.celsiusToFahrenheit((float)temperature);
        } else {
            // Truncates toward zero through float, so 45.7 shows as 45 followed by the unit string
            // as given.
            temp = (int) (float) temperature;
        }
        mRemoteViews.setTextViewText(R.id.notify_shortcut_cpu_temp_txt, temp + unit);
        mRemoteViews.setImageViewResource(R.id.notify_shortcut_cpu_img, cpuImg);
        mRemoteViews.setOnClickPendingIntent(R.id.notify_shortcut_cpu, cpuPendingIntent);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.notify_statusbar_icon);
        // A RuntimeException from building or posting is sent to Bugly instead of crashing the
        // caller.
        try {
            // Ongoing keeps the notification from being swiped away, and maximum priority asks the
            // system to rank it above other notifications.
            Notification notification = mBuilder.setContent(mRemoteViews)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.notify_statusbar_icon)
                    .setLargeIcon(bmp).build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (RuntimeException e) {
            CrashReport.postCatchedException(e);
        }
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
        // Collapses the notification shade first, so the screen opened below isn't hidden behind
        // it.
        StatusBarUtil.collapseStatusBar(context);
		String action = intent.getAction();
		// Every tap logs a general click event to both backends before the per-entry events; an
		// action matching no case logs only these two and opens nothing.
		Analytics.umeng().onEvent("notify_shortcut_click");
        Analytics.appsFlyer().onEvent("点击通知栏快捷方式任意入口");
		// Each case logs its own event to both backends and then starts the matching screen with
		// the receiver's context.
		switch (action){
			case "com.free.innovations.mobile.security.antivirusaction_main":
                MainActivity.start(context);
                break;
            case "com.free.innovations.mobile.security.antivirusaction_boost":
				Analytics.umeng().onEvent("notify_shortcut_boost_click");
				Analytics.appsFlyer().onEvent("通知栏快捷方式点击加速");
                BoostActivity.start(context);
                break;
            case "com.free.innovations.mobile.security.antivirusaction_clean":
				Analytics.umeng().onEvent("notify_shortcut_clean_click");
				Analytics.appsFlyer().onEvent("通知栏快捷方式点击清理");
                CleanActivity.start(context);
                break;
            case "com.free.innovations.mobile.security.antivirusaction_battery":
				Analytics.umeng().onEvent("notify_shortcut_battery_click");
				Analytics.appsFlyer().onEvent("通知栏快捷方式点击电池");
                BatteryActivity.start(context);
                break;
            case "com.free.innovations.mobile.security.antivirusaction_cpu":
				Analytics.umeng().onEvent("notify_shortcut_cpu_click");
				Analytics.appsFlyer().onEvent("通知栏快捷方式点击CPU");
                TempActivity.start(context);
                break;
            case "com.free.innovations.mobile.security.antivirusaction_wifi":
				Analytics.umeng().onEvent("notify_shortcut_wifi_click");
				Analytics.appsFlyer().onEvent("通知栏快捷方式点击网络加速");
                SpeedActivity.start(context);
                break;
        }
	}
}
