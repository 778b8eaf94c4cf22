/*
 * Shows the end page. The page's EndViewModel arrives through fragment arguments and its presenter
 * through onResult. initViews needs the presenter; without one it closes the host activity.
 * Otherwise it builds the icon rotation animator and wires the guide view. showContent fills the
 * texts and starts that animator, and when the animation ends the guide card is shown. Guide taps
 * come back through onGuideAction, which runs the action for that guide type and then finishes the
 * activity. Because showContent starts an animator that initViews creates, initViews must run
 * first, and onResult must come before both.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.access.AccessPermissions;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.charge.BatteryActivity;
import com.free.innovations.mobile.security.antivirus.clean.CleanActivity;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.endpage.view.ResultGuideView;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.model.SearchWordInfo;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageNotifyHelper;
import com.free.innovations.mobile.security.antivirus.notify.setting.MessageSettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifyTipManager;
import com.free.innovations.mobile.security.antivirus.privates.GalleryActivity;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.AppLauncher;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;
import com.free.innovations.mobile.security.antivirus.util.DefaultBrowserUtils;
import com.free.innovations.mobile.security.antivirus.util.ToastUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.google.common.base.Preconditions;
import com.quick.android.notifylibrary.NotifyAccessChecker;

public class EndViewFragment extends BaseFragment implements EndPageContract.EndPageView, ResultGuideView.OnGuideClickListener, ResultGuideView.OnGuideShowListener {

    private static final String TAG = EndViewFragment.class.getSimpleName();

    @BindView(R.id.end_page_tittle_tv)
    TextView mItemTittle;

    @BindView(R.id.end_page_tittle_to_tv)
    TextView mItemTittleTo;

    @BindView(R.id.end_page_info_tv)
    TextView mItemInfo;

    @BindView(R.id.end_page_info_to_tv)
    TextView mItemInfoTo;

    @BindView(R.id.end_page_back_img)
    ImageView mItemBack;

    @BindView(R.id.end_page_icon_img)
    ImageView mItemIcon;

    @BindView(R.id.common_result_page_guide_view)
    ResultGuideView mGuideView;

    /**
     * Set only by onResult; initViews treats a null presenter as a reason to close the page.
     */
    protected EndPageContract.EndPagePresenter presenter;

    /**
     * Read back from arguments in onCreate; a position of -1 means the guide position is taken
     * from the presenter once the icon animation ends.
     */
    protected EndViewModel model;

    /**
     * Stores the model in the fragment's arguments under the key that onCreate reads, so the
     * framework restores it when the fragment is recreated.
     */
    public static EndViewFragment newInstance(EndViewModel model) {
        final EndViewFragment fragment = new EndViewFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("EXTRA_ENDVIEW_MODEL", model);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onResult(EndPageContract.EndPagePresenter presenter) {
        // checkNotNull throws a NullPointerException on null, so this method never sets the field
        // to null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            model = getArguments().getParcelable("EXTRA_ENDVIEW_MODEL");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.end_view_fragment;
    }

    @Override
    protected void initViews(View view) {

        // If onResult has not run, nothing below could work, so the host activity is finished and
        // view setup is skipped.
        if (presenter == null) {
            getActivity().finish();
            return;
        }

        ((BaseActivity) getActivity()).setStatusBarColor(R.color.common_end_page_status_bar_color);

        // Only created here; showContent starts it, so the guide appears once the icon rotation
        // ends.
        animator = AnimationUtils.rotate(mItemIcon, 0, 359, 1, 700);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Refreshes the guide first, then resolves a lazy position of -1 from the
                // presenter, so showEndModel always gets a concrete position.
                mGuideView.refreshGuide();
                if (model.getPosition() == -1) {
                    model.setPosition(presenter.getGuidePosition());
                }
                mGuideView.showEndModel(model, presenter.getGuideResponse());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Paired with onHide in onDestroy, so the presenter sees one show and one hide for each
        // fragment instance that got past the null check.
        presenter.onShow();

        // This fragment receives both the show callback, which moves the header texts, and the
        // click callbacks that run the guide actions.
        mGuideView.setOnShowViewListener(this);
        mGuideView.setOnClickListener(this);
        mGuideView.setEndModel(model);
        mGuideView.setAdLoaders(presenter.getNativeController(), presenter.getInterstitialController(),
                presenter.getLockConfigs(), presenter.getLockStyles());
    }

    /**
     * Reports whether the guide view's interstitial has been shown, not whether the guide card
     * itself is visible.
     */
    public boolean isGuideShowing() {
        return mGuideView.isInterstitialShown();
    }

    /**
     * Stays null when initViews returns early because there is no presenter.
     */
    private ObjectAnimator animator;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onResult may never have run, so the presenter can be null here.
        if (presenter != null) {
            presenter.onHide();
        }
        AnimationUtils.cancelAnimator(animator);
    }

    @Override
    public void showContent() {
        mItemTittle.setText(model.getTitle());
        mItemInfo.setText(model.getSubtitle());
        // getType() is used as a drawable resource id for the icon.
        mItemIcon.setImageResource(model.getType());
        final int icon = model.getType();
        if (icon != 0) {
            mItemIcon.setImageResource(icon);
        }
        // Starting the rotation leads to onAnimationEnd, which shows the guide card.
        animator.start();
    }

    @OnClick(R.id.end_page_back_img)
    public void onClickEndViewBack() {
        getActivity().finish();
    }

    @Override
    public void onGuideShown() {
        // When the title sits at x 0, the texts are copied into the target views and the originals
        // hidden instead of animated.
        if (mItemTittle.getX() == 0) {
            mItemTittleTo.setText(mItemTittle.getText());
            mItemInfoTo.setText(mItemInfo.getText());
            mItemTittle.setVisibility(View.GONE);
            mItemInfo.setVisibility(View.GONE);
        } else {
            AnimationUtils.animateTo(mItemTittle, mItemTittleTo, 0.6f);
            AnimationUtils.animateTo(mItemInfo, mItemInfoTo, 0.85f);
        }
        AnimationUtils.animateOut(mItemIcon, 2);
    }

    @Override
    public void onGuideAction(int type) {
        // Every type, including unknown ones, ends at the finish call below, so each guide action
        // closes this page.
        switch (type) {
            case 1:
                Analytics.umeng().onEvent("guide_wifi_open");
                Analytics.appsFlyer().onEvent("结果页引导并打开了wifi自动扫描");
                presenter.setWifiAutoScanEnabled(true);
                ToastUtil.showText(getContext().getString(R.string.browse_create_notify_title));
                break;
            case 2:
                // Without notification access, a tip is shown, system settings are opened with
                // request code 33, and a LevelHolder of level 0 is posted on the bus; with access,
                // call notification is enabled and its settings screen opens.
                if (!NotifyAccessChecker.isEnabled(getContext())) {
                    NotifyTipManager.getInstance(getContext()).show();
                    NotifyAccessChecker.openSettings(getActivity(), 33);
                    BusProvider.getInstance().post(new LevelHolder().setLevel(0));
                } else {
                    presenter.setCallNotifyEnabled(true);
                    NotifySettingActivity.start(getContext(), false);
                }
                break;
            case 3:
                // If requesting access permissions throws, the app lock guide is turned off
                // instead of crashing the page.
                try {
                    Analytics.umeng().onEvent("guide_app_lock_open");
                    AccessPermissions.request(this);
                    BusProvider.getInstance().post(new LevelHolder().setLevel(4));
                    NotifyTipManager.getInstance(getContext()).showWithTitle(R.string.applock_notify_tip_title);
                } catch (Exception ignored) {
                    presenter.setAppLockGuide(false);
                }
                break;
            case 9:
                Analytics.umeng().onEvent("guide_rate_click");
                // Opens the store listing for this package name and records that the user has
                // rated.
                AppLauncher.openStore("com.free.innovations.mobile.security.antivirus");
                presenter.setRated(true);
                break;
            case 4:
                Analytics.appsFlyer().onEvent("结果页引导并开启了默认浏览器");
                Analytics.umeng().onEvent("guide_default_browser_open");
                CustomToast.create().showTextAt(getContext().getString(R.string.browse_dialog_clear_default_content),
                        (int) getResources().getDimension(R.dimen.browse_custom_toast_height));
                DefaultBrowserUtils.openDefaultBrowserSettings(getContext());
                break;

            case 13:
                // Each of these four feature shortcuts clears the guide view's destroy-ad flag
                // before launching its activity.
                mGuideView.setDestoryAd(false);
                BoostActivity.start(getContext());
                Analytics.umeng().onEvent("guide_memory_click");
                Analytics.appsFlyer().onEvent("一键扫描引导到内存并点击");
                break;

            case 12:
                mGuideView.setDestoryAd(false);
                TempActivity.start(getContext());
                Analytics.umeng().onEvent("guide_cpu_click");
                Analytics.appsFlyer().onEvent("一键扫描引导到cpu并点击");
                break;

            case 11:
                mGuideView.setDestoryAd(false);
                BatteryActivity.start(getContext());
                Analytics.umeng().onEvent("guide_battery_click");
                Analytics.appsFlyer().onEvent("一键扫描引导到电池优化并点击");
                break;

            case 10:
                mGuideView.setDestoryAd(false);
                CleanActivity.start(getContext());
                Analytics.umeng().onEvent("guide_deep_clean_click2");
                Analytics.appsFlyer().onEvent("一键扫描引导到深度清理并点击");
                break;
            case 15:
                Analytics.umeng().onEvent("end_page_guide_message_security_click");
                Analytics.appsFlyer().onEvent("结果页引导到信息安全并点击");
                // Same pattern as type 2, but the bus gets level 10. With access already granted,
                // the message guide is turned off before message security is enabled.
                if (!NotifyAccessChecker.isEnabled(getContext())) {
                    MessageNotifyHelper.getInstance(getContext()).showScrollEnableTip();
                    NotifyAccessChecker.openSettings(getActivity(), 33);
                    BusProvider.getInstance().post(new LevelHolder().setLevel(10));
                } else {
                    presenter.setMessageGuide(false);
                    presenter.setMessageSecurityEnabled(true);
                    MessageSettingActivity.start(getContext(), false);
                }
                break;
            case 16:
                Analytics.umeng().onEvent("end_page_guide_private_photo_click");
                Analytics.appsFlyer().onEvent("结果页引导到隐私相册并点击");
                GalleryActivity.start(getContext());
                presenter.setGalleryGuide(false);
                break;
            case 17:
                Analytics.umeng().onEvent("end_page_guide_smart_lock_open");
                Analytics.appsFlyer().onEvent("扫描结果页引导智能锁屏点击开启");
                presenter.setSmartLockEnabled(true);
                break;
            default:
                break;
        }
        // Runs after every branch, including the default one, so the page never stays open after a
        // guide action.
        getActivity().finish();
    }

    @Override
    public void onGuideBrowserAction(HotWord hotWord) {
        Analytics.umeng().onEvent("guide_hotwords_click");
        Analytics.appsFlyer().onEvent("结果页引导到热词并点击");
        // The presenter builds the search URL; the remaining fields are copied from the hot word
        // and marked as a hot-word search from the result page that needs no password check.
        String url = presenter.getSearchUrl(hotWord);
        SearchWordInfo searchWordInfo = new SearchWordInfo()
                .setTitle(hotWord.getTitle())
                .setKeyword(hotWord.getKeyword())
                .setCoverImageUrl(hotWord.getCoverImageUrl())
                .setSearchUrl(url)
                .setHotWord(true)
                .setVerifyPassword(false)
                .setSource("source_result_page_hot_word");
        BusProvider.getInstance().post(searchWordInfo);
    }

    @OnClick(R.id.endpage_memory_info)
    public void memoryClick() {
        // Each of these four shortcuts finishes the page and then starts its feature activity.
        getActivity().finish();
        BoostActivity.start(getContext());
    }

    @OnClick(R.id.endpage_cpu_info)
    public void cpuClick() {
        getActivity().finish();
        TempActivity.start(getContext());
    }

    @OnClick(R.id.endpage_battery_info)
    public void batteryClick() {
        getActivity().finish();
        BatteryActivity.start(getContext());
    }

    @OnClick(R.id.endpage_storage_info)
    public void deepClick() {
        getActivity().finish();
        CleanActivity.start(getContext());
    }

    @OnClick(R.id.endpage_guide)
    public void guideClick() {
        // Positions 101 to 104 open Boost, Clean, Temp and Battery; any other position, including
        // an unresolved -1, does nothing and the page stays open.
        switch (model.getPosition()) {
            case 101:
                getActivity().finish();
                BoostActivity.start(getContext());
                break;
            case 102:
                getActivity().finish();
                CleanActivity.start(getContext());
                break;
            case 103:
                getActivity().finish();
                TempActivity.start(getContext());
                break;
            case 104:
                getActivity().finish();
                BatteryActivity.start(getContext());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.endpage_guide_btn)
    public void guideBtnClick() {
        // The guide button uses the same position mapping as the guide area.
        switch (model.getPosition()) {
            case 101:
                getActivity().finish();
                BoostActivity.start(getContext());
                break;
            case 102:
                getActivity().finish();
                CleanActivity.start(getContext());
                break;
            case 103:
                getActivity().finish();
                TempActivity.start(getContext());
                break;
            case 104:
                getActivity().finish();
                BatteryActivity.start(getContext());
                break;
            default:
                break;
        }
    }
}
