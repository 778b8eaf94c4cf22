/*
 * Base for the overlay windows: the constructor builds the view through initView, and the
 * presenter sets attached and calls the two hooks as it adds or removes getRootView().
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.view.LayoutInflater;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.DroidApplication;

public abstract class AutoScanWindow {

    protected LayoutInflater inflater;
    public boolean attached = false;

    public AutoScanWindow() {
        inflater = LayoutInflater.from(DroidApplication.getAppContext());
        // initView runs before subclass field initializers, which can overwrite fields it sets.
        initView();
    }

    /**
     * 初始化View
     */
    abstract void initView();

    public abstract View getRootView();

    /**
     * 当WindowManager添加View的时候调用
     */
    public void onAttached() {

    }

    public void onDetached() {

    }
}
