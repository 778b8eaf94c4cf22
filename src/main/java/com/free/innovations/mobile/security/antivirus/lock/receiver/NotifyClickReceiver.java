package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.charge.BatteryActivity;
import com.free.innovations.mobile.security.antivirus.clean.CleanActivity;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.notify.manager.NotifyManagerActivity;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.util.AppLauncher;
import com.free.innovations.mobile.security.antivirus.wifi.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.wifi.safe.SafeActivity;
import com.free.innovations.mobile.security.antivirus.wifi.source.WifiScanRepository;

/**
 * Opens the screen that a tapped reminder notification is about (ReceiverIntents' actions).
 */
public class NotifyClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ReceiverIntents.RISKY:
            case ReceiverIntents.VIRUS_DANGER:
            case ReceiverIntents.VIRUS_UPDATE:
                ScanActivity.start(context);
                break;
            case ReceiverIntents.MEMORY:
                context.startActivity(new Intent(context, com.free.innovations.mobile.security.antivirus.boost.BoostDialogActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case ReceiverIntents.APP_LIST:
                com.free.innovations.mobile.security.antivirus.boost.BoostActivity.start(context);
                break;
            case ReceiverIntents.MESSAGE:
                NotifyManagerActivity.start(context);
                break;
            case ReceiverIntents.CPU_TEMPERATURE:
            case ReceiverIntents.CPU_APPS:
                TempActivity.start(context);
                break;
            case ReceiverIntents.JUNK_SIZE:
                CleanActivity.start(context);
                break;
            case ReceiverIntents.BATTERY_LOW:
            case ReceiverIntents.BATTERY_APPS:
                BatteryActivity.start(context);
                break;
            case ReceiverIntents.WIFI_BOOST:
                BoostActivity.start(context);
                break;
            case ReceiverIntents.APP_LOCK:
                LockerActivity.start(context, 0);
                break;
            case ReceiverIntents.VIRUS_SAFE:
                AppLauncher.launchApp(intent.getStringExtra(ReceiverIntents.EXTRA_PACKAGE));
                break;
            case ReceiverIntents.WIFI_SCAN:
                // a tapped reminder resets the count of unanswered ones
                new WifiScanRepository(context).release();
                SafeActivity.start(context, false);
                break;
            default:
                break;
        }
    }
}
