package com.free.innovations.mobile.security.antivirus.charge.view;

import android.content.Context;
import android.util.AttributeSet;

import com.free.innovations.mobile.security.antivirus.cpu.view.CPUScanOreoView;

/**
 * The battery saver's scanning animation: the same sweeping scan as the CPU cooler's.
 */
public class BatterySaverScanView extends CPUScanOreoView {

    public BatterySaverScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
