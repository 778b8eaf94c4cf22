/*
 * Binds AutoScanView's five annotated view fields by id from the inflated layout when AutoScanView
 * calls ButterKnife.bind(this, rootView). unbind nulls those fields again.
 */
package com.free.innovations.mobile.security.antivirus.wifi.autoscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.view.SpinKitView;

public class AutoScanView_ViewBinding<T extends AutoScanView> implements Unbinder {
    protected T target;

    public AutoScanView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given type, naming the field in the message.
        target.mWifiAutoScanAnimationIm = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_animation_im, "field 'mWifiAutoScanAnimationIm'", ImageView.class);
        target.mWifiAutoScanWifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_wifi_name_tv, "field 'mWifiAutoScanWifiNameTv'", TextView.class);
        target.mWifiAutoScanWifiScanItemNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_auto_scan_wifi_scan_item_name_tv, "field 'mWifiAutoScanWifiScanItemNameTv'", TextView.class);
        target.mWifiSafePb = Utils.findRequiredViewAsType(source, R.id.wifi_safe_pb, "field 'mWifiSafePb'", SpinKitView.class);
        target.mWifiSafeImg = Utils.findRequiredViewAsType(source, R.id.wifi_safe_img, "field 'mWifiSafeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, AutoScanView methods that touch the fields, such as setWifiName,
        // would throw.
        target.mWifiAutoScanAnimationIm = null;
        target.mWifiAutoScanWifiNameTv = null;
        target.mWifiAutoScanWifiScanItemNameTv = null;
        target.mWifiSafePb = null;
        target.mWifiSafeImg = null;

        this.target = null;
    }
}
