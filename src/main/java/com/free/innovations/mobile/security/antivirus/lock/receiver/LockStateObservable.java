package com.free.innovations.mobile.security.antivirus.lock.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.free.innovations.mobile.security.antivirus.lock.receiver.model.ConnectionInfo;

/**
 * Tells observers when the Wi-Fi connection comes or goes, with a ConnectionInfo.
 */
public class LockStateObservable extends BroadcastObservable {

    private static LockStateObservable instance;

    public static synchronized LockStateObservable getInstance(Context context) {
        if (instance == null) {
            instance = new LockStateObservable(context);
        }
        return instance;
    }

    private LockStateObservable(Context context) {
        super(context);
    }

    @Override
    protected IntentFilter createFilter() {
        return new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    }

    @Override
    protected Object toData(Context context, Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        ConnectionInfo info = new ConnectionInfo();
        info.setIsConnect(networkInfo != null && networkInfo.isConnected());
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (info.isConnect() && wifiManager != null && wifiManager.getConnectionInfo() != null) {
            info.setName(wifiManager.getConnectionInfo().getSSID());
        }
        return info;
    }
}
