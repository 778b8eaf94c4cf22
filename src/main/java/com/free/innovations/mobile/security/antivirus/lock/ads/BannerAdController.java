package com.free.innovations.mobile.security.antivirus.lock.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横幅广告控制类
 */
public abstract class BannerAdController {

    /**
     * Set by setListener or by load. BannerAdManager clears it in destroy, which also runs at the
     * start of every load.
     */
    protected BannerListener listener;

    /**
     * 获取广告控制类实例
     *
     * @param context
     * @param adUnitIds      广告PlacementId
     * @return
     */
    public static BannerAdController create(Context context, String[] adUnitIds) {
        // The ad setting is read only when the controller is created, so an existing controller
        // keeps its type if the setting changes later. When ads are off, callers get a no-op
        // controller instead of null.
        return AdConfig.isAdEnabled(context) ? new BannerAdManager(context, adUnitIds) : new EmptyBannerController();
    }

    /**
     * 设置事件回调
     *
     * @param listener
     */
    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * 展示Banner
     *
     * @param bannerParent
     */
    public abstract void showIn(ViewGroup bannerParent);

    /**
     * 加载广告，做好事件回调
     *
     * @param listener
     */
    public abstract void load(BannerListener listener);

    /**
     * 广告准备
     *
     * @return
     */
    public abstract boolean isReady();

    /**
     * 销毁广告
     */
    public abstract void destroy();

    /**
     * 广告事件回调
     */
    public interface BannerListener {

        /**
         * on ad failed
         *
         * @param err
         */
        void onFailed(String err);

        /**
         * on ad loaded
         *
         * @param view
         */
        void onLoaded(View view);

        /**
         * on ad opened
         */
        void onOpened();

        /**
         * on ad closed
         */
        void onClosed();
    }
}
