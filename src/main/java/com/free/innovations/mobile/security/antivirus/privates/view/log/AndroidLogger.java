/*
 * Forwards debug and info messages to android.util.Log and returns the byte count Log reports.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.log;

import android.util.Log;

public class AndroidLogger implements Logger {
    @Override
    public int debug(String tag, String message) {
        return Log.d(tag, message);
    }

    @Override
    public int info(String tag, String message) {
        return Log.i(tag, message);
    }

}
