/*
 * Callback interfaces for the auto-scan overlays: one reports that a window was hidden, the other
 * passes on a switch's new checked state.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

public class AutoScanListeners {
    public interface WindowListener {
        void onWindowHidden(AutoScanWindow wifiAutoScanWindow);

    }

    public interface ToggleListener {
        void onToggled(boolean enabled);
    }

}
