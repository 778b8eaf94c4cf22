/*
 * Two-level logging contract that LoggerProvider hands out to callers.
 */
package com.free.innovations.mobile.security.antivirus.privates.view.log;

public interface Logger {
    int debug(String tag, String message);

    int info(String tag, String message);
}
