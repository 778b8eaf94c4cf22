/*
 * Implements AdPageManager using Android string-array resources. getNativeAdIds and
 * getInterstitialAdIds map an integer id to an array, and loadNativeAd and loadInterstitialAd
 * build a controller from that array and keep it in a field. setNativeAds and setBannerAds store
 * their lists and start loading each item. The load callbacks write back into the items themselves
 * (setLocked for native, setActive for banner), so callers read results through the lists the
 * getters return. release destroys whatever has been created so far and skips fields that were
 * never set.
 */
package com.free.innovations.mobile.security.antivirus.base.common;

import android.content.Context;
import android.view.View;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.ads.BannerAdController;
import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;

import java.util.List;

public class AdPageManagerImpl implements AdPageManager {
    /**
     * Used for resource lookups and for building interstitial controllers; native controllers are
     * built with the application context instead.
     */
    private Context context;
    private NativeController nativeAd;
    private InterstitialController interstitialAd;
    /**
     * Held as given, not copied; release destroys the source of every item it contains.
     */
    private List<LockConfig> nativeAds;
    private List<LockStyle> bannerAds;

    public AdPageManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeAd(int id) {
        // The native controller is built from the application context rather than the stored one,
        // unlike the interstitial controller below, and clearListener is called on it straight
        // away.
        nativeAd = NativeController.create(
                DroidApplication.getAppContext(), getNativeAdIds(id));
        nativeAd.clearListener();
    }

    @Override
    public void loadInterstitialAd(int id) {
        interstitialAd = InterstitialController.create(context, getInterstitialAdIds(id));
        interstitialAd.clearListener();
    }

    @Override
    public void setNativeAds(final List<LockConfig> items) {
        this.nativeAds = items;
        // Holds a layout resource chosen by item count and applied to every item: more than 6
        // gives the than_more layout, 3 to 6 the more layout, exactly 2 the two layout, and 0 or 1
        // the one layout. For example, 4 items all get screen_lock_main_ad_item_more. The list
        // must be non-null, since size() is read first.
        int height;
        if (nativeAds.size() > 2) {
            if (nativeAds.size() > 6) {
                height = R.layout.screen_lock_main_ad_item_than_more;
            } else {
                height = R.layout.screen_lock_main_ad_item_more;
            }
        } else if (nativeAds.size() == 2) {
            height = R.layout.screen_lock_main_ad_item_two;
        } else {
            height = R.layout.screen_lock_main_ad_item_one;
        }
        for (final LockConfig lockConfig : nativeAds) {
            lockConfig.setHeight(height);
            // Each item starts its own load; success marks it locked, failure unlocked, and clicks
            // are ignored. Results arrive per item, so the flags can change in any order after
            // this method returns.
            lockConfig.getSource().load(new NativeController.NativeListener() {
                @Override
                public void onLoaded() {
                    lockConfig.setLocked(true);
                }

                @Override
                public void onFailed(String error) {
                    lockConfig.setLocked(false);
                }

                @Override
                public void onClicked() {

                }
            });
        }
    }

    @Override
    public void setBannerAds(List<LockStyle> themes) {
        this.bannerAds = themes;
        // Same pattern as setNativeAds without the layout step: each theme loads and marks its
        // item active on load or inactive on failure, while open and close events are ignored.
        for (final LockStyle l2BannerAd : this.bannerAds) {
            l2BannerAd.getTheme().load(new BannerAdController.BannerListener() {
                @Override
                public void onLoaded(View view) {
                    l2BannerAd.setActive(true);
                }

                @Override
                public void onFailed(String error) {
                    l2BannerAd.setActive(false);
                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onOpened() {

                }
            });
        }
    }

    @Override
    public List<LockConfig> getNativeAds() {
        return nativeAds;
    }

    @Override
    public List<LockStyle> getBannerAds() {
        return bannerAds;
    }

    @Override
    public String[] getNativeAdIds(int id) {
        // Starts from the memory_boost_result_page_native array, so any id not listed below falls
        // back to it, and 16385 selects that same array explicitly. The default array is read even
        // when a case then replaces it.
        String[] ids = context.getResources().getStringArray(R.array.memory_boost_result_page_native);
        switch (id) {
            case 4096: {
                ids = context.getResources().getStringArray(R.array.message_top_native);
                break;
            }
            case 4097: {
                ids = context.getResources().getStringArray(R.array.message_bottom_native);
                break;
            }
            case 4098: {
                ids = context.getResources().getStringArray(R.array.notify_manager_result_page_native);
                break;
            }
            case 4099: {
                ids = context.getResources().getStringArray(R.array.safe_message_result_page_native);
                break;
            }
            case 8192: {
                ids = context.getResources().getStringArray(R.array.applock_one_page_native);
                break;
            }
            case 8193: {
                ids = context.getResources().getStringArray(R.array.applock_two_page_native);
                break;
            }
            case 12288: {
                ids = context.getResources().getStringArray(R.array.wifi_auto_scan_native);
                break;
            }
            case 16384: {
                ids = context.getResources().getStringArray(R.array.memory_boost_shortcut_page_native);
                break;
            }
            case 16385: {
                ids = context.getResources().getStringArray(R.array.memory_boost_result_page_native);
                break;
            }
            case 28673: {
                ids = context.getResources().getStringArray(R.array.deep_clean_result_page_native);
                break;
            }
            case 65536: {
                ids = context.getResources().getStringArray(R.array.shuffle_page_native);
                break;
            }
            case 69632: {
                ids = context.getResources().getStringArray(R.array.charge_dialog_page_native);
                break;
            }
            case 69633: {
                ids = context.getResources().getStringArray(R.array.screen_auto_boost_lock_native);
                break;
            }
            case 73728: {
                ids = context.getResources().getStringArray(R.array.splash_item_native);
                break;
            }
            default:
                break;
        }
        return ids;
    }

    @Override
    public String[] getInterstitialAdIds(int id) {
        // Starts from onekey_result_page_interstitial, the fallback for unlisted ids, which 24576
        // also selects explicitly. The native and interstitial id sets overlap only in part, so
        // 4096, for example, gets its own native array but the fallback interstitial one.
        String[] ids = context.getResources().getStringArray(R.array.onekey_result_page_interstitial);
        switch (id) {
            case 4098: {
                ids = context.getResources().getStringArray(R.array.notify_manager_interstitial);
                break;
            }
            case 4099: {
                ids = context.getResources().getStringArray(R.array.safe_message_interstitial);
                break;
            }
            case 12289: {
                ids = context.getResources().getStringArray(R.array.wifi_result_page_interstitial);
                break;
            }
            case 16385: {
                ids = context.getResources().getStringArray(R.array.memory_boost_result_page_interstitial);
                break;
            }
            case 20480: {
                ids = context.getResources().getStringArray(R.array.cpu_result_page_interstitial);
                break;
            }
            case 24576: {
                ids = context.getResources().getStringArray(R.array.onekey_result_page_interstitial);
                break;
            }
            case 28673: {
                ids = context.getResources().getStringArray(R.array.deep_clean_result_page_interstitial);
                break;
            }
            case 32768: {
                ids = context.getResources().getStringArray(R.array.battery_saver_result_page_interstitial);
                break;
            }
            default:
                break;
        }
        return ids;
    }

    @Override
    public InterstitialController getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public NativeController getNativeAd() {
        return nativeAd;
    }

    @Override
    public void release() {
        // The null checks let release run before either load method or setter has been called.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Every stored native and banner item owns a controller that is destroyed here too; the
        // lists themselves stay referenced.
        if (nativeAds != null) {
            for (LockConfig ad : nativeAds) {
                ad.getSource().destroy();
            }
        }
        if (bannerAds != null) {
            for (LockStyle theme : bannerAds) {
                theme.getTheme().destroy();
            }
        }
    }
}
