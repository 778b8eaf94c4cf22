package com.free.innovations.mobile.security.antivirus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

public class NetworkUtils {

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) DroidApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
