/*
 * Stands in when ads are disabled: nothing loads, and both show and isReady always return false,
 * so callers show nothing.
 */
package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.view.ViewGroup;

/**
 * 空的广告控制器
 */
public class EmptyNativeController extends NativeController {

    @Override
    public void load(NativeListener listener) {
    }


    @Override
    public boolean show(int size, ViewGroup nativeLayout) {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void destroy() {
    }
}
