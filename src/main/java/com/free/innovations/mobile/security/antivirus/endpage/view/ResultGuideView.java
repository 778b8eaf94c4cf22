/*
 * Runs the guide area of a scan result page. The model's priority picks what to show: hot words,
 * one native ad slot, a box of several ads, or a feature card with a title, text, an action and
 * artwork. updateGuideVisibility then reveals the matching layout. Callers must call setEndModel
 * before setAdLoaders and refreshGuide, because both read the model. When refreshGuide shows an
 * interstitial first, onClosed posts message 8192 to the handler, and handleMessage then calls
 * showGuideItem. showEndModel is a separate path that fills device-info bars or one server guide
 * item, and a chain of beam animators loops until the view detaches.
 */
package com.free.innovations.mobile.security.antivirus.endpage.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.adapter.HotWordAdapter;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GuideResponse;
import com.free.innovations.mobile.security.antivirus.lock.adapter.BaseNativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.NativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.BannerAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.model.LockStyle;
import com.free.innovations.mobile.security.antivirus.main.view.DeviceInfoItem;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.AppLauncher;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.free.innovations.mobile.security.antivirus.util.Logger;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;
import com.free.innovations.mobile.security.antivirus.view.decoration.SpaceItemDecoration;
import com.immersive.android.lib.ads.ImmersiveAds;

import java.util.List;

/**
 * 结果页面的引导控制View
 */
public class ResultGuideView extends RelativeLayout implements HotWordAdapter.HotWordClickListener,
        BaseNativeAdAdapter.NativeAdItemListener, InterstitialController.InterstitialListener, GuideHandler.HandlerCallback {

    // 方块闪动相关变量
    RelativeLayout moreLayout;
    /**
     * The beam images are looked up by bindMoreViews inside whichever parent holds them, either
     * the ad slot or this view. They stay null until that runs, and the beam animators move them.
     */
    ImageView middleBeamImg;
    ImageView underBeamImg;
    ImageView lowerBeamImg;

    /**
     * Looked up only when bindMoreViews runs with needContainAd true, which happens after
     * tryShowAdPsItem has put a native ad into mAdPsRlytView.
     */
    RelativeLayout adContainLayout;

    /**
     * Looked up inside mAdLbsLayer only for priority 18, and only when ImmersiveAds reports no
     * user.
     */
    TextView lbsTextView;

    @BindView(R.id.end_page_title_tv)
    TextView mTitleTv;
    @BindView(R.id.end_page_content_tv)
    TextView mContentTv;
    @BindView(R.id.end_page_action_tv)
    TextView mActionTv;
    @BindView(R.id.end_page_action_img)
    ImageView mActionImg;
    /**
     * tryShowAdPsItem places the native ad view in this slot, and updateGuideVisibility reveals it
     * for priority 0.
     */
    @BindView(R.id.endview_ad_ps_rlyt)
    RelativeLayout mAdPsRlytView;
    @BindView(R.id.end_page_hot_word_layout)
    RelativeLayout mHotWordLayout;
    @BindView(R.id.end_page_hot_word_recycle)
    RecyclerView mHotWordRecycle;

    /**
     * showGuideItem adds the artwork for each priority here, centred by the WRAP_CONTENT params.
     */
    @BindView(R.id.end_page_guide_layout)
    RelativeLayout mGuideLayout;

    /**
     * The card that holds the title, content and action views. It is revealed on the default path
     * and hidden for priorities 14 and 18.
     */
    @BindView(R.id.end_page_guide_function_layout)
    RelativeLayout mGuideFunctionLayout;

    // 多个广告合一布局
    @BindView(R.id.end_page_multiple_ad_layout)
    RelativeLayout mMulitpleAdLayout;
    // 多Banner广告
    @BindView(R.id.endpage_banner_ad_recycler)
    RecyclerView mBannerAdRecycler;
    // NativeAd广告
    @BindView(R.id.endpage_native_ad_recycler)
    RecyclerView mNativeAdRecycler;
    /**
     * Receives a frame-animation background for priority 18 and holds the model-text label.
     */
    @BindView(R.id.ad_lbs_layer)
    LinearLayout mAdLbsLayer;

    //EndView的数据模型
    private EndViewModel endModel;

    //表示引导View的显示监听
    private OnGuideShowListener showListener;

    //表示引导View的点击事件监听
    private OnGuideClickListener clickListener;
    //定时处理的
    private GuideHandler.ScanTimeoutHandler handler;

    /**
     * setAdLoaders sets this in both of its branches, so it is usually present.
     * onDetachedFromWindow destroys it.
     */
    private NativeController adLoader;
    // 插屏广告相关
    private InterstitialController adPresenter;
    // Native Ad相关
    private List<LockConfig> adItems;
    /**
     * Rebuilt on every setupNativeAds call. showNativeAds reads it right after setup to check
     * whether all ads are loaded.
     */
    private BaseNativeAdAdapter nativeAdAdapter;
    private RecyclerView.LayoutManager nativeLayoutManager;

    // Banner Ad
    private BannerAdAdapter bannerAdapter;
    /**
     * Kept only when the model is pinned. Otherwise it stays null and showBannerAds does nothing.
     */
    private List<LockStyle> bannerItems;

    //动画相关
    private ObjectAnimator middleBeamAnimator;
    /**
     * Stored so onDetachedFromWindow can cancel it. Each animateUnderBeam call replaces it.
     */
    private AnimatorSet underBeamAnimator;
    /**
     * Holds the frame animation started for priority 18.
     */
    private AnimationDrawable lbsAnimation;
    /**
     * Each animator's end listener checks this before starting the next step. animateMiddleBeam
     * sets it to false and detach sets it to true, which ends the loop after the current step.
     */
    private boolean beamLoopStopped;

    /**
     * Set on every showInterstitial call, even when no ad was ready. isInterstitialShown therefore
     * reports an attempt, not a display.
     */
    private boolean interstitialShown;

    /**
     * Defaults to true. When it is false, detaching and guide clicks leave the interstitial
     * controller alive for the caller to use.
     */
    private boolean destroyAd = true;

    /**
     * All three constructors only pass through to RelativeLayout. Binding waits for
     * onFinishInflate, so a view built in code without inflation never gets its handler.
     */
    public ResultGuideView(Context context) {
        super(context);
    }

    public ResultGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public ResultGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the XML children exist, which ButterKnife.bind needs to find the @BindView
        // ids.
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null clears every queued item: the 2500 ms interstitial runnable and the 8192
        // message. Neither can then fire on a detached view.
        handler.removeCallbacksAndMessages(null);
        // Set before the cancels below, so any end listener that runs stops the chain instead of
        // starting another beam step.
        beamLoopStopped = true;
        AnimationUtils.cancelAnimator(middleBeamAnimator);
        AnimationUtils.cancelAnimator(underBeamAnimator);
        if (adLoader != null) {
            adLoader.destroy();
        }
        // Skipped when setDestoryAd(false) was called, so the interstitial can outlive this view.
        if (adPresenter != null && destroyAd) {
            adPresenter.destroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 设置是否销毁插屏广告
     **/
    public void setDestoryAd(boolean destoryAd) {
        // onDetachedFromWindow, onHotWordClick and onClickEndViewButton read this flag.
        this.destroyAd = destoryAd;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Also wires the @OnClick method, so clicks on the action image reach
        // onClickEndViewButton.
        ButterKnife.bind(this);
        // The handler takes this view as its callback. Delayed messages come back through
        // handleMessage, and onDetachedFromWindow clears them.
        handler = new GuideHandler.ScanTimeoutHandler(this);
    }

    /**
     * 刷新逻辑入口
     */
    public void refreshGuide() {
        // Both branches end in showGuideItem, but at different times. When the model is
        // highlighted or isPinned() is true, the guide shows at once and the interstitial is tried
        // 2500 ms later. Otherwise the interstitial is tried first, and the guide shows now only
        // if no interstitial was ready. When one was shown, onClosed brings the guide up later.
        if (endModel.isHighlighted() || endModel.isPinned()) {
            postShowInterstitial();
            showGuideItem();
        } else {
            // showInterstitial returns true only when a controller was set and reports ready. A
            // missing controller means the guide shows at once.
            if (!showInterstitial()) {
                showGuideItem();
            }
        }
    }

    /**
     * 显示引导内容
     */
    private void showGuideItem() {
        // Stays null for priorities 8, 0, 14, 18 and any unlisted value, because those fill fixed
        // layouts instead of mGuideLayout.
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Each case records its analytics events, sets the card texts and builds its artwork.
        // updateGuideVisibility below then picks the container to reveal for the same priority.
        switch (endModel.getPriority()) {
            case 8:
                Analytics.umeng().onEvent("guide_hotwords");
                Analytics.appsFlyer().onEvent("结果页引导到热词");
                HotWordAdapter hotWordAdapter = new HotWordAdapter(getContext());
                // Hot words are laid out three per row.
                GridLayoutManager hotWordLayoutManager = new GridLayoutManager(getContext(), 3);
                mHotWordRecycle.setLayoutManager(hotWordLayoutManager);
                mHotWordRecycle.setAdapter(hotWordAdapter);
                // None before the first hot words are fetched
                if (endModel.getItems() != null) {
                    hotWordAdapter.setItems(endModel.getItems());
                }
                // Taps come back to onHotWordClick, which forwards them to
                // clickListener.onGuideBrowserAction.
                hotWordAdapter.setClickListener(this);
                break;
            case 0:
                // The result is ignored here. With no ready ad, the slot stays empty, yet
                // updateGuideVisibility still reveals mAdPsRlytView.
                tryShowAdPsItem();
                break;
            case 14:
                // 广告未展示时不再显示引导
                if (!tryShowAdPsItem()) {
                    // -1 is the case in updateGuideVisibility that shows nothing. The model keeps
                    // this value, so a later onClickEndViewButton would report -1.
                    endModel.setPriority(-1);
                }
                break;
            case 4: //浏览器首页设为默认
                Analytics.umeng().onEvent("guide_default_browser");
                setGuideTexts(R.string.browse_set_default_title,
                        R.string.browse_set_default_description, R.string.common_dialog_ok);
                // Inflated with a null parent, so the root's own layout attributes are dropped and
                // the params built above set its size.
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.end_page_browser_icon);
                break;
            case 3:
                Analytics.umeng().onEvent("guide_app_lock");
                setGuideTexts(R.string.end_page_app_lock_title,
                        R.string.applock_notify_remind_message, R.string.end_page_app_lock_btn);
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.end_page_app_locker_icon);
                break;
            case 2:
                Analytics.umeng().onEvent("guide_message_manager");
                setGuideTexts(R.string.end_page_notify_title, R.string.end_page_notify_content,
                        R.string.common_lets_go);
                // NotifyLayout运用固定的样式
                view = inflater.inflate(R.layout.notify_layout, null);
                ((NotifyLayout) view).showNotifyItems(R.dimen.layout_dimens_24, R.dimen.layout_dimens_2);
                ((NotifyLayout) view).startItemAnimation();
                break;
            case 1:
                Analytics.umeng().onEvent("guide_wifi");
                Analytics.appsFlyer().onEvent("结果页引导到wifi自动扫描");
                setGuideTexts(R.string.end_page_wifi_auto_scan_title,
                        R.string.end_page_wifi_scan_content, R.string.common_dialog_ok);
                view = inflater.inflate(R.layout.end_view_guide_wifi_item, null);
                break;
            case 9:
                Analytics.umeng().onEvent("guide_rate");
                setGuideTexts(R.string.end_page_rate_title, R.string.main_drawer_rate_content_star_five, R.string.common_ok_sure);
                view = inflater.inflate(R.layout.rate_star_layout, null);
                ((StarsLayout) view).startStarAnimation();
                break;
            case 11:
                Analytics.umeng().onEvent("guide_battery");
                Analytics.appsFlyer().onEvent("一键扫描引导到电池优化");
                // The title is a format string with the battery content string filled in, so this
                // case passes ready strings rather than resource ids.
                setGuideTextStrings(getContext().getString(R.string.notify_battery_title,
                        getContext().getString(R.string.notify_battery_title_content)),
                        getContext().getString(R.string.guide_page_battery_notice),
                        getContext().getString(R.string.guide_page_battery_btn));
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.end_page_guide_battery);
                break;
            case 12:
                Analytics.umeng().onEvent("guide_cpu");
                Analytics.appsFlyer().onEvent("一键扫描引导到cpu");
                // The model's caption fills the CPU title's format argument.
                setGuideTextStrings(getContext().getString(R.string.guide_page_cpu_temperature_notice, endModel.getCaption()),
                        getContext().getString(R.string.guide_page_cpu_notice),
                        getContext().getString(R.string.cpu_start_cool));
                // A plain ImageView is created in code here instead of inflating the shared image
                // item.
                view = new ImageView(getContext());
                ((ImageView) view).setImageResource(R.mipmap.end_page_guide_cpu);
                break;
            case 13:
                Analytics.umeng().onEvent("guide_memory");
                Analytics.appsFlyer().onEvent("一键扫描引导到内存");
                setGuideTexts(R.string.guide_page_memory_notice_title, R.string.guide_page_memory_notice,
                        R.string.memory_over_eighty_button);
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.end_page_guide_boost);
                break;
            case 10:
                Analytics.umeng().onEvent("guide_deep_clean");
                Analytics.appsFlyer().onEvent("一键扫描引导到深度清理");
                setGuideTexts(R.string.deep_clean_result_notice, R.string.deep_clean_result_notice_info,
                        R.string.device_header_please_scan);
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.end_page_guide_clean);
                break;
            case 15:
                Analytics.umeng().onEvent("end_page_guide_message_security");
                Analytics.appsFlyer().onEvent("结果页引导到信息安全");
                setGuideTexts(R.string.safe_message_security,
                        R.string.safe_message_others_preview, R.string.common_lets_go);
                // NotifyLayout运用固定的样式
                view = inflater.inflate(R.layout.notify_layout, null);
                ((NotifyLayout) view).showMessageItems(R.dimen.layout_dimens_24, R.dimen.layout_dimens_2);
                ((NotifyLayout) view).startItemAnimation();
                break;
            case 16:
                Analytics.umeng().onEvent("end_page_guide_private_photo");
                Analytics.appsFlyer().onEvent("结果页引导到隐私相册");
                setGuideTexts(R.string.private_photo_title, R.string.end_page_private_photo, R.string.common_lets_go);
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.end_page_private_photo_icon);
                break;
            case 17:
                Analytics.umeng().onEvent("end_page_guide_smart_lock_show");
                Analytics.appsFlyer().onEvent("扫描结果页引导智能锁屏展示");
                setGuideTexts(R.string.screenlock_smart_locker_text,
                        R.string.screenlock_desc_content, R.string.common_open_now);
                view = inflater.inflate(R.layout.end_view_guide_image_item, null);
                ((ImageView) view).setImageResource(R.mipmap.full_smart_lock_icon);
                break;
            case 18:

                // 如果已经有用户则不执行动画
                if (!ImmersiveAds.hasUser(DroidApplication.getAppContext())) {
                    // The box fade, the frame animation and the device-model label run only on a
                    // visit with no known user. The ads below load either way.
                    AnimationUtils.startShowAnimation(mMulitpleAdLayout, 3);
                    mAdLbsLayer.setBackgroundResource(R.drawable.lbs_animation);
                    // getBackground returns the AnimationDrawable just set, and a frame animation
                    // runs only after start is called.
                    lbsAnimation = (AnimationDrawable) mAdLbsLayer.getBackground();
                    lbsAnimation.start();
                    lbsTextView = (TextView)mAdLbsLayer.findViewById(R.id.ad_lbs_tv);
                    // Build.MODEL is wrapped in a bold, coloured span, and Html.fromHtml turns the
                    // markup into styled text.
                    lbsTextView.setText(Html.fromHtml("If you are using " + "<b><font color = '#ff4c4c'>" + Build.MODEL
                            +"</font></b>,  The following app is your best choice, click to check more!"));
                    lbsTextView.setVisibility(View.VISIBLE);
                }

                // Both helpers do nothing when their list is null or empty, which is always the
                // case unless setAdLoaders saw a pinned model.
                showNativeAds();
                showBannerAds();
                break;
            default:
                break;
        }

        if (null != view) {
            // Each call adds another child to mGuideLayout without clearing the earlier ones.
            addGuideView(view, params);
        }

        // This reads the priority again, so the -1 set for priority 14 takes effect here.
        updateGuideVisibility();
    }

    public void showEndModel(EndViewModel model, GuideResponse response) {
        Logger.debug("noodles", "getAdIdType" + model.getLevel() + "| getEndPageType" + model.getPosition());
        // Nothing is drawn without a position or a response.
        if (model.getPosition() == -1 || response == null) {
            return;
        }
        // Positions 101 to 105 pick response.getData().get(position − 101). For example, 103 takes
        // index 2, so the data list must hold at least that many items. Position 100 shows device
        // info instead.
        switch (model.getPosition()) {
            case 100:
                // The level picks which of the four device bars to hide. Any other level keeps all
                // four visible by passing -1.
                if (model.getLevel() == 32768) {
                    // 电量
                    showDeviceInfo(model, R.id.endpage_battery_info);
                } else if (model.getLevel() == 16385) {
                    // 内存
                    showDeviceInfo(model, R.id.endpage_memory_info);
                } else if (model.getLevel() == 20480) {
                    // CPU
                    showDeviceInfo(model, R.id.endpage_cpu_info);
                } else if (model.getLevel() == 28673) {
                    // 存储器
                    showDeviceInfo(model, R.id.endpage_storage_info);
                } else {
                    showDeviceInfo(model, -1);
                }
                break;
            case 101:
                showGuideAd(response.getData().get(0));
                break;
            case 102:
                showGuideAd(response.getData().get(1));
                break;
            case 103:
                showGuideAd(response.getData().get(2));
                break;
            case 104:
                showGuideAd(response.getData().get(3));
                break;
            case 105:
                // Only position 105 shows the extra icon and wires click handling. The other
                // positions show their item without listeners from this method.
                findViewById(R.id.endpage_guide_ad_icon).setVisibility(View.VISIBLE);
                showGuideAd(response.getData().get(4));
                setListener(response.getData().get(4));
                break;
        }
    }

    private void setListener(final GuideResponse.GuideItem dataBean) {
        // The card and its button share one rule. If both jump and appId are empty, it opens the
        // store page for a fixed package. If the app is installed, it launches the app. Otherwise
        // it opens the jump link together with the app id.
        findViewById(R.id.endpage_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dataBean.getJump()) && TextUtils.isEmpty(dataBean.getAppId())) {
                    AppLauncher.openStore("com.free.innovations.mobile.security.antivirus");
                } else if (AppIconHelper.isAppInstalled(dataBean.getAppId())) {
                    AppLauncher.launchApp(dataBean.getAppId());
                } else {
                    AppLauncher.openLink(dataBean.getJump(), dataBean.getAppId());
                }
            }
        });

        findViewById(R.id.endpage_guide_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dataBean.getJump()) && TextUtils.isEmpty(dataBean.getAppId())) {
                    AppLauncher.openStore("com.free.innovations.mobile.security.antivirus");
                } else if (AppIconHelper.isAppInstalled(dataBean.getAppId())) {
                    AppLauncher.launchApp(dataBean.getAppId());
                } else {
                    AppLauncher.openLink(dataBean.getJump(), dataBean.getAppId());
                }
            }
        });
    }

    /**
     * Fills all four bars from the model's getters. Each bar gets a value, a text and a boolean
     * that flips at a threshold: memory is true at 70 or below, CPU at 50 or below, battery at 30
     * or above, and storage at 50 or below. For example, a rank of 25 gives the battery bar false.
     */
    private void showDeviceInfo(EndViewModel model, int hideId) {
        DeviceInfoItem memory = (DeviceInfoItem) findViewById(R.id.endpage_memory_info);
        if (model.getAccentColor() > 70) {
            memory.setProgressState(model.getAccentColor(), false);
        } else {
            memory.setProgressState(model.getAccentColor(), true);
        }
        memory.setProgressTxt(model.getActionLabel());
        memory.setVisibility(View.VISIBLE);

        DeviceInfoItem cpu = (DeviceInfoItem) findViewById(R.id.endpage_cpu_info);
        cpu.setProgressState(model.getOffset(), model.getOffset() <= 50);
        cpu.setProgressTxt(model.getUrl());
        cpu.setVisibility(View.VISIBLE);

        DeviceInfoItem battery = (DeviceInfoItem) findViewById(R.id.endpage_battery_info);
        battery.setProgressState(model.getRank(), model.getRank() >= 30);
        battery.setProgressTxt(model.getLabel());
        battery.setVisibility(View.VISIBLE);

        DeviceInfoItem storage = (DeviceInfoItem) findViewById(R.id.endpage_storage_info);
        if (model.getDuration() > 50) {
            storage.setProgressState(model.getDuration(), false);
        } else {
            storage.setProgressState(model.getDuration(), true);
        }
        storage.setProgressTxt(model.getPackageName());
        storage.setVisibility(View.VISIBLE);

        // -1 means keep every bar. Any other id hides that one bar after all four were shown.
        if (hideId != -1) {
            findViewById(hideId).setVisibility(View.GONE);
        }

    }

    private void showGuideAd(GuideResponse.GuideItem item) {
        findViewById(R.id.endpage_guide).setVisibility(View.VISIBLE);
        SimpleDraweeView iconView = (SimpleDraweeView) findViewById(R.id.endpage_guide_img);
        Button button = (Button) findViewById(R.id.endpage_guide_btn);
        TextView titleView = (TextView) findViewById(R.id.endpage_guide_title);
        TextView contentView = (TextView) findViewById(R.id.endpage_guide_content);
        // An empty online URL falls back to the bundled resource id. Otherwise the image loads
        // from the URL with a border, and the same drawable serves as placeholder and failure
        // image, centre-cropped.
        if (TextUtils.isEmpty(item.getIconOnLine())) {
            iconView.setImageResource(item.getIconId());
        } else {
            ImageLoader.ImageLoadRequest req = new ImageLoader.ImageLoadRequest();
            req.context = getContext();
            req.url = item.getIconOnLine();
            req.view = iconView;
            req.borderColorRes = R.color.browser_safe_border_color;
            req.borderWidthRes = R.dimen.layout_dimens_1;
            req.failureRes = R.drawable.browser_safe_border_normal_bg;
            req.placeholderRes = R.drawable.browser_safe_border_normal_bg;
            req.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
            ImageLoader.load(req);
        }
        button.setText(item.getBtn());
        titleView.setText(item.getTitle());
        contentView.setText(item.getContent());
    }

    @Override
    public void onHotWordClick(HotWord item) {
        // The interstitial is destroyed before the click is forwarded, unless setDestoryAd(false)
        // kept it.
        if (adPresenter != null && destroyAd) {
            adPresenter.destroy();
        }

        if (null != clickListener) {
            clickListener.onGuideBrowserAction(item);
        }
    }

    @OnClick(R.id.end_page_action_img)
    public void onClickEndViewButton() {
        if (adPresenter != null && destroyAd) {
            adPresenter.destroy();
        }

        if (null != clickListener) {
            // The current priority serves as the action key, so the listener can tell which
            // feature the card promoted.
            clickListener.onGuideAction(endModel.getPriority());
        }
    }

    protected void updateGuideVisibility() {
        // Runs after showGuideItem has filled the content. Each case reveals one container with
        // the shared show animation and, in most cases, tells showListener that the guide is up.
        switch (endModel.getPriority()) {
            case -1:
                break;
            case 8:
                if (showListener != null) showListener.onGuideShown();
                AnimationUtils.startShowAnimation(mHotWordLayout, 3);
                mHotWordLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                // showListener is not called here. For priority 0, tryShowAdPsItem called it only
                // if an ad was actually placed.
                AnimationUtils.startShowAnimation(mAdPsRlytView, 3);
                mAdPsRlytView.setVisibility(View.VISIBLE);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                // Priorities 10 to 13 have no break. After binding the beam views in this view and
                // starting the loop, they fall into default and also fire onGuideShown and reveal
                // the card.
                bindMoreViews(this, false);
                animateMiddleBeam();
            default:
                if (showListener != null) showListener.onGuideShown();
                AnimationUtils.startShowAnimation(mGuideFunctionLayout, 3);
                mGuideFunctionLayout.setVisibility(View.VISIBLE);
                break;
            case 14:
                // The card stays hidden for priority 14. The ad, if one was placed, sits in
                // mAdPsRlytView.
                mGuideFunctionLayout.setVisibility(View.GONE);
                break;
            case 18:
                mGuideFunctionLayout.setVisibility(View.GONE);
                if (showListener != null) showListener.onGuideShown();
                // 展示广告盒子
                AnimationUtils.startShowAnimation(mMulitpleAdLayout, 3);
                mMulitpleAdLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void addGuideView(View v, RelativeLayout.LayoutParams params) {
        mGuideLayout.addView(v, params);
    }

    protected void setGuideTexts(int titleId, int contentId, int actionId) {
        // Takes resource ids. setGuideTextStrings below is for texts already formatted with
        // arguments.
        mTitleTv.setText(titleId);
        mContentTv.setText(contentId);
        mActionTv.setText(actionId);
    }

    protected void setGuideTextStrings(String titleString, String contentString, String actionString) {
        mTitleTv.setText(titleString);
        mContentTv.setText(contentString);
        mActionTv.setText(actionString);
    }

    public void setAdLoaders(NativeController adLoader, InterstitialController adPresenter, List<LockConfig> adItems, List<LockStyle> bannerAdItems) {
        // A highlighted model keeps only the native loader, so adPresenter stays unset and
        // showInterstitial returns false. Otherwise the interstitial is stored and this view
        // becomes its listener, which lets onClosed release a held-back guide.
        if (endModel.isHighlighted()) {
            this.adLoader = adLoader;
        } else {
            this.adPresenter = adPresenter;
            this.adPresenter.setListener(this);
            this.adLoader = adLoader;
        }
        // The native and banner lists are kept only for a pinned model. They feed priority 18
        // through showNativeAds and showBannerAds.
        if (endModel.isPinned()) {
            this.adItems = adItems;
            this.bannerItems = bannerAdItems;
        }
    }

    private void setupNativeAds() {
        // 非空判断已经在上面完成
        final int adItemsCount = adItems.size();

        nativeAdAdapter = new NativeAdAdapter(getContext());
        nativeAdAdapter.setListener(this);
        nativeAdAdapter.addNativeAds(adItems);

        // Spacing depends on the count. One ad gets none. Two ads use the two-item margin in two
        // columns. Three to six use the wider margin in two columns. More than six use three
        // columns, so seven ads get GridSpacingDecoration(3, more_margin).
        if (adItemsCount > 1) {
            // 当有大于一个native广告时候添加间距
            int dimenId = R.dimen.ad_item_more_margin;
            if (adItemsCount == 2) {
                dimenId = R.dimen.ad_item_two_margin;
            }
            if (adItemsCount > 6) {
                mNativeAdRecycler.addItemDecoration(new GridSpacingDecoration(3, (int) getResources().getDimension(dimenId),
                        false));
            } else {
                mNativeAdRecycler.addItemDecoration(new GridSpacingDecoration(2, (int) getResources().getDimension(dimenId),
                        false));
            }
        }

        // The adapter builds the layout manager from the same count used for the spacing above.
        nativeLayoutManager = nativeAdAdapter.createLayoutManager(getContext(), adItemsCount);
        mNativeAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mNativeAdRecycler.setLayoutManager(nativeLayoutManager);
        mNativeAdRecycler.setAdapter(nativeAdAdapter);
        // A cache as large as the ad count keeps every ad view bound instead of rebinding it on
        // scroll.
        mNativeAdRecycler.setItemViewCacheSize(adItemsCount);
    }

    private void setupBannerAds() {
        // Banners are stacked in a vertical list, with one spacing value from layout_dimens_6
        // passed to the item decoration.
        bannerAdapter = new BannerAdAdapter(getContext());
        bannerAdapter.addAds(bannerItems);

        mBannerAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mBannerAdRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBannerAdRecycler.addItemDecoration(new SpaceItemDecoration(
                0, 0, 0, (int) getResources().getDimension(R.dimen.layout_dimens_6)));
        mBannerAdRecycler.setAdapter(bannerAdapter);
    }

    public boolean showInterstitial() {
        // Set before the ready check, so even a failed attempt counts.
        interstitialShown = true;
        if (adPresenter != null && adPresenter.isReady()) {
            adPresenter.show();
            Analytics.umeng().onEvent("cloud_scan_interstitial_show");
            Analytics.appsFlyer().onEvent("一键扫描插屏广告展示");
            return true;
        }
        return false;
    }

    public void postShowInterstitial() {
        // Posted through the handler so that onDetachedFromWindow can drop it if the view leaves
        // within 2500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
            }
        }, 2500);
    }

    private boolean tryShowAdPsItem() {
        // A ready ad is inflated into the slot. The beam views are then looked up inside that ad
        // layout, and the container animation there starts the beam loop when it ends.
        if (adLoader != null && adLoader.isReady()) {
            adLoader.show(R.layout.endpage_ad_item, mAdPsRlytView);
            if (null != showListener) showListener.onGuideShown();
            bindMoreViews(mAdPsRlytView, true);
            return true;
        }
        return false;
    }

    // 选择性显示原生广告, 展示在Recycler里面
    private void showNativeAds() {
        if (adItems != null && !adItems.isEmpty()) {
            // When every ad is already loaded, the list is refreshed, loadAds(true) runs and the
            // box shows at once. Otherwise loadAds(false) runs, and the box is revealed by
            // updateGuideVisibility for priority 18.
            setupNativeAds();
            // 当所有广告加载完成, 直接显示
            if (nativeAdAdapter.allAdsLoaded()) {
                nativeAdAdapter.notifyDataSetChanged();
                nativeAdAdapter.loadAds(true);
                mMulitpleAdLayout.setVisibility(View.VISIBLE);
            } else {
                nativeAdAdapter.loadAds(false);
            }
        }
    }

    // 选择性显示Banner广告,展示在Recycler里面
    private void showBannerAds(){
        if (bannerItems != null && !bannerItems.isEmpty()) {
            setupBannerAds();
            // 当所有广告加载完成, 直接显示
            if (bannerAdapter.isAllLoaded()) {
                bannerAdapter.notifyDataSetChanged();
                bannerAdapter.loadAds(true);
            } else {
                bannerAdapter.loadAds(false);
            }
        }
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onClosed() {
        if (!endModel.isPinned()) {
            // This runs only when isPinned() is false, the path where refreshGuide held the guide
            // back for the interstitial. The 8192 message comes back through handleMessage and
            // shows the guide 500 ms after the close.
            handler.sendEmptyMessageDelayed(8192, 500);
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void onClicked() {

    }

    @Override
    public void onAdStateChanged(LockConfig config, boolean isUp) {

    }

    @Override
    public void handleMessage(Message message) {
        // 8192 is the only message handled. onClosed sends it 500 ms after the interstitial
        // closes.
        switch (message.what) {
            case 8192:
                showGuideItem();
                break;
        }
    }

    public EndViewModel getEndModel() {
        return endModel;
    }

    public void setEndModel(EndViewModel endModel) {
        this.endModel = endModel;
    }

    public void setOnShowViewListener(OnGuideShowListener listener) {
        this.showListener = listener;
    }

    public void setOnClickListener(OnGuideClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isInterstitialShown() {
        // True once showInterstitial has been called, whether or not an ad was ready.
        return interstitialShown;
    }

    public interface OnGuideShowListener {
        /**
         * Fired when visible guide content appears: hot words, a placed ad, the function card or
         * the ad box.
         */
        void onGuideShown();
    }

    public interface OnGuideClickListener {
        /**
         * onGuideAction receives the model's priority. onGuideBrowserAction receives the tapped
         * hot word.
         */
        void onGuideAction(int key);

        void onGuideBrowserAction(HotWord item);
    }

    @Override
    public void onBtnViewAnimation(View iconContainer) {

    }

    // 动画相关代码
    private void bindMoreViews(ViewGroup parent, boolean needContainAd) {
        // Looks up the beam views under the given parent. With needContainAd true, it plays the
        // container animation and starts the beam loop when that animation ends. With false, the
        // caller starts the loop itself, as updateGuideVisibility does.
        moreLayout = (RelativeLayout) parent.findViewById(R.id.rl_endview_more);
        middleBeamImg = (ImageView) parent.findViewById(R.id.endview_action_middle_beam_img);
        underBeamImg = (ImageView) parent.findViewById(R.id.endview_action_under_beam_img);
        lowerBeamImg = (ImageView) parent.findViewById(R.id.endview_action_lower_beam_img);
        if (needContainAd) {
            adContainLayout = (RelativeLayout) parent.findViewById(R.id.rl_ad_view_contain);
            AnimationSet adContainAnimationSet = (AnimationSet) android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.endview_ad_contain);
            adContainAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ResultGuideView.this.animateMiddleBeam();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            adContainLayout.startAnimation(adContainAnimationSet);
        }
    }

    private void animateMiddleBeam() {
        // Clears the stop flag so the chain can run. The set is local, so only the flag stops what
        // follows it.
        beamLoopStopped = false;
        AnimatorSet middleBeamAnimatorSet = AnimationUtils.createLayoutAnimator(moreLayout);
        middleBeamAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!beamLoopStopped) {
                    // The first step hands over to the under-pair step. From then on,
                    // animateUnderBeam and animateLowerBeam call each other until beamLoopStopped
                    // is true.
                    ResultGuideView.this.animateUnderBeam();
                }
            }
        });
        middleBeamAnimatorSet.start();
    }

    private void animateUnderBeam() {
        // The width of moreLayout is read again at each step and passed to the pair animator for
        // the two beam images.
        underBeamAnimator = AnimationUtils.createBeamPairAnimator(underBeamImg, lowerBeamImg, moreLayout.getWidth());
        underBeamAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!beamLoopStopped) {
                    ResultGuideView.this.animateLowerBeam();
                }
            }
        });
        underBeamAnimator.start();
    }

    private void animateLowerBeam() {

        // This step animates middleBeamImg alone and then hands back to animateUnderBeam, so the
        // pair step and this step alternate.
        middleBeamAnimator = AnimationUtils.createBeamAnimator(middleBeamImg, moreLayout.getWidth());
        middleBeamAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!beamLoopStopped) {
                    ResultGuideView.this.animateUnderBeam();
                }
            }
        });
        middleBeamAnimator.start();
    }
}
