/*
 * One link of the status chain; each subclass shown either publishes a card or installs the next
 * handler and refreshes.
 */
package com.free.innovations.mobile.security.antivirus.main.a.a;

import com.free.innovations.mobile.security.antivirus.main.a.MainStatusContext;

public abstract class StatusHandler {
    public abstract void handle(MainStatusContext context);
}
