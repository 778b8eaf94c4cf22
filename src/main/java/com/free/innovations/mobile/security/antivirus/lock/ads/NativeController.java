package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 原生广告控制类
 */
public abstract class NativeController {

    /**
     * Set by setListener or by load. NativeAdController clears it in destroy.
     */
    protected NativeListener listener;

    /**
     * 获取广告控制类实例
     *
     * @param context
     * @param adUnitIds      广告PlacementId
     * @return
     */
    public static NativeController create(Context context, String[] adUnitIds) {
        // The ad setting is read only when the controller is created, so later changes do not swap
        // an existing controller.
        return AdConfig.isAdEnabled(context) ? new NativeAdController(context, adUnitIds) : new EmptyNativeController();
    }

    /**
     * 清除事件监听
     */
    public void clearListener() {
        // In NativeAdController, load(null) destroys any loaded ad and starts a fresh load with no
        // listener. A displayed ad is therefore released too, not just its callbacks.
        load(null);
    }

    /**
     * 设置事件回调
     *
     * @param listener
     */
    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    /**
     * 加载广告，做好事件回调
     *
     * @param listener
     */
    public abstract void load(NativeListener listener);

    /**
     * 广告准备
     *
     * @return
     */
    public abstract boolean isReady();

    /**
     * 展示广告
     *
     * @param size
     * @param nativeLayout
     * @return
     */
    public abstract boolean show(int size, ViewGroup nativeLayout);

    /**
     * 销毁广告
     */
    public abstract void destroy();

    /**
     * 广告事件回调
     */
    public interface NativeListener {

        /**
         * on ad fail
         *
         * @param err
         */
        void onFailed(String err);

        /**
         * on ad loaded
         */
        void onLoaded();

        /**
         * on ad clicked
         */
        void onClicked();
    }
}
