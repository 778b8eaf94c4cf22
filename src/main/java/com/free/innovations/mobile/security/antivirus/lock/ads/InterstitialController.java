package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;

/**
 * 全屏广告控制类
 */
public abstract class InterstitialController {

    /**
     * Set by setListener or by load. InterstitialAdController clears it in destroy.
     */
    protected InterstitialListener listener;

    /**
     * 获取广告控制类实例
     *
     * @param context
     * @param adUnitIds
     * @return
     */
    public static InterstitialController create(Context context, String[] adUnitIds) {
        // The ad setting is read only when the controller is created, so later changes do not swap
        // an existing controller.
        return AdConfig.isAdEnabled(context) ? new InterstitialAdController(context, adUnitIds) : new EmptyInterstitialController();
    }

    /**
     * 清除事件监听
     */
    public void clearListener() {
        // This is not a plain setter. In InterstitialAdController, load(null) destroys the current
        // ad and starts a new load with no listener.
        load(null);
    }

    /**
     * 设置事件回调
     *
     * @param listener
     */
    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * 显示插屏
     */
    public abstract void show();

    /**
     * 加载广告，做好事件回调
     *
     * @param listener
     */
    public abstract void load(InterstitialListener listener);

    /**
     * 插屏是否准备好了
     *
     * @return
     */
    public abstract boolean isReady();

    /**
     * 销毁
     */
    public abstract void destroy();

    /**
     * 广告事件回调
     */
    public interface InterstitialListener {

        /**
         * on ad failed
         *
         * @param err
         */
        void onFailed(String err);

        /**
         * on ad loaded
         */
        void onLoaded();

        /**
         * on ad closed
         */
        void onClosed();

        /**
         * on ad clicked
         */
        void onClicked();
    }
}
