/*
 * Configures a WaveView once, when constructed, setting its two wave colours from fixed strings
 * and its border to zero.
 */
package com.free.innovations.mobile.security.antivirus.boost.view;

import android.graphics.Color;

public class WaveViewConfigurator {

    private WaveView waveView;

    public WaveViewConfigurator(WaveView waveView) {
        this.waveView = waveView;
        this.waveView.setWaveColor(Color.parseColor("#19ffffff"), Color.parseColor("#24ffffff"));
        this.waveView.setBorder(0, 0);
    }


}
