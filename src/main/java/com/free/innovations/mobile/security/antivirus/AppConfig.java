package com.free.innovations.mobile.security.antivirus;

/**
 * Read in DroidApplication.onCreate to set debug mode for ApiClient, AdLogger and the ads init.
 */
public class AppConfig {
    /**
     * Debug mode, use this flag for debugging functionality and logging.
     */
    public static boolean debug = false;
}
