/*
 * Callback that receives the card chosen by a refresh of MainStatusContext.
 */
package com.free.innovations.mobile.security.antivirus.main.a;

import com.free.innovations.mobile.security.antivirus.main.a.a.a.StatusCard;

public interface StatusListener {
    void onStatus(StatusCard statusCard);
}
