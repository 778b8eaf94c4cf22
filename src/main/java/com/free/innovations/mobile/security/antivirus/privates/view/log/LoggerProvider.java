/*
 * Holds one shared Logger, an AndroidLogger by default, and returns it from get.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.log;

public final class LoggerProvider {
    private static Logger logger = new AndroidLogger();

    public static Logger get() {
        return logger;
    }
}
