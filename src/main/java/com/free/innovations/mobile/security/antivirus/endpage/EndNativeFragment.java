/*
 * Shows the result page: a header with title, subtitle and a rotating icon, above a list that
 * holds an inflated ad view followed by the presenter's cards and a browser card. Data reaches the
 * screen through the presenter handed in by onResult, and the model is read from the fragment
 * arguments. When the icon rotation ends, an interstitial ad is shown if its controller is ready;
 * otherwise a runnable is posted on the list. Most card clicks from the adapter's delegates finish
 * the host activity and then open another screen or post search info on the bus. The presenter's
 * onShow and onHide follow resume and destroy.
 */
package com.free.innovations.mobile.security.antivirus.endpage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.applocker.password.VerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.boost.BoostActivity;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.charge.BatteryActivity;
import com.free.innovations.mobile.security.antivirus.cpu.TempActivity;
import com.free.innovations.mobile.security.antivirus.endpage.a.DeviceOptimizeDelegate;
import com.free.innovations.mobile.security.antivirus.endpage.a.DeviceRateDelegate;
import com.free.innovations.mobile.security.antivirus.endpage.a.EndPageAdapter;
import com.free.innovations.mobile.security.antivirus.endpage.a.HotWordDelegate;
import com.free.innovations.mobile.security.antivirus.endpage.a.NativeFunctionDelegate;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.BrowserItemCard;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.CardBase;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.DetailItem;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.EndViewModel;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.GroupCard;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.RateItem;
import com.free.innovations.mobile.security.antivirus.endpage.source.model.ScoreRule;
import com.free.innovations.mobile.security.antivirus.lock.ads.InterstitialController;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.SearchWordInfo;
import com.free.innovations.mobile.security.antivirus.notify.setting.NotifySettingActivity;
import com.free.innovations.mobile.security.antivirus.scan.ScanActivity;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import com.free.innovations.mobile.security.antivirus.lock.adapter.HeaderFooterAdapter;

/**
 * Result screen. Passing `this` four times to the adapter works because the fragment implements
 * every click listener the adapter takes. `onResult` must run before `initViews`, and the
 * arguments must carry "EXTRA_ENDVIEW_MODEL"; otherwise the host activity is finished.
 */
public class EndNativeFragment extends BaseFragment implements ResultPageContract.ResultPageView,
        NativeFunctionDelegate.NativeFunctionClickListener,
        HotWordDelegate.HotWordClickListener,
        DeviceOptimizeDelegate.OptimizeItemClickListener,
        DeviceRateDelegate.RateItemClickListener {

    /**
     * Filled by EndNativeFragment_ViewBinding and set back to null on unbind, so these fields must
     * stay non-private.
     */
    @BindView(R.id.common_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.end_page_tittle_tv) TextView mItemTittle;
    @BindView(R.id.end_page_tittle_to_tv) TextView mItemTittleTo;
    @BindView(R.id.end_page_info_tv) TextView mItemInfo;
    @BindView(R.id.end_page_info_to_tv) TextView mItemInfoTo;
    @BindView(R.id.end_page_back_img)
    ImageView mItemBack;
    @BindView(R.id.end_page_icon_img)
    ImageView mItemIcon;
    /**
     * Read from the arguments in initViews; setAdControllers and bindModel both dereference it, so
     * it must be set before either of them runs.
     */
    private EndViewModel endViewModel;
    private EndPageAdapter adapter;
    private ResultPageContract.ResultPagePresenter presenter;
    private ObjectAnimator iconAnimator;

    /**
     * Passed by reference to the adapter, so any change to it needs a notify on headerAdapter to
     * show up.
     */
    private List<CardBase> cards = new ArrayList<>();
    private BrowserItemCard browserItemCard;
    private GroupCard groupCard;
    /**
     * Wraps adapter so that adItemView is laid out above the first card.
     */
    private HeaderFooterAdapter<CardBase> headerAdapter;
    private View adItemView;
    /**
     * Both runnables are only posted on mRecyclerView, and onDestroy removes them so none runs
     * after the fragment is gone.
     */
    private Runnable finishRunnable;
    private Runnable interstitialRunnable;
    private NativeController nativeController;
    private InterstitialController interstitialController;


    @Override
    protected int getLayoutResId() {
        return R.layout.end_native_fragment;
    }

    /**
     * Runs the setup steps in a fixed order: model, ad controllers, animator, then the list and
     * finally bindModel, which starts the animation.
     */
    @Override
    protected void initViews(View rootView) {

        if(presenter == null) {
            //error case still no presenter
            getActivity().finish();
        } else if(getArguments() == null) {
            //still no EndViewModel data
            getActivity().finish();
        } else {
            // Must come before setAdControllers, which reads isHighlighted from this model.
            endViewModel = getArguments().getParcelable("EXTRA_ENDVIEW_MODEL");
            ((BaseActivity)getActivity()).setStatusBarColor(R.color.common_end_page_status_bar_color);

            //ad
            setAdControllers(presenter.getNativeController(), presenter.getInterstitialController());
            initAnimator();

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Clearing first keeps a repeated initViews from adding the same cards twice; the
            // browser card is always added last.
            cards.clear();
            cards.addAll(presenter.getCards());
            browserItemCard = presenter.getBrowserItemCard();
            cards.add(browserItemCard);
            adapter = new EndPageAdapter(getContext(), cards, this, this, this, this);
            headerAdapter = new HeaderFooterAdapter<>(adapter);
            mRecyclerView.setAdapter(headerAdapter);

            adItemView = LayoutInflater.from(getContext()).inflate(R.layout.end_native_ad_item, mRecyclerView, false);
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.common_recycler, mRecyclerView, false);
            // Registering the ad view as a header puts it at position 0, ahead of every card, and
            // the notify makes the wrapper recount its positions.
            headerAdapter.addHeaderView(adItemView);
            headerAdapter.notifyDataSetChanged();

            bindModel();
        }

    }

    /**
     * Rotates the icon from 0 to 359 degrees; only the end callback does any work, which ties the
     * interstitial step to the end of the animation.
     */
    private void initAnimator() {
        iconAnimator = AnimationUtils.rotate(mItemIcon, 0F, 359F, 1, 700L);
        iconAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onIconAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The model's type doubles as a drawable resource id; the zero check keeps a zero id from
     * being set again before the rotation starts.
     */
    public void bindModel() {
        mItemTittle.setText(endViewModel.getTitle());
        mItemInfo.setText(endViewModel.getSubtitle());
        mItemIcon.setImageResource(endViewModel.getType());
        int iconRes = endViewModel.getType();
        if(iconRes != 0) mItemIcon.setImageResource(iconRes);
        iconAnimator.start();
    }

    /**
     * Both paths end in interstitialRunnable 200 ms later: directly here when no ad is ready, or
     * through the onClosed listener after a shown ad is dismissed.
     */
    private void onIconAnimationEnd() {
        //show interstitial ad after animation
        if(interstitialController != null && interstitialController.isReady()) {
            interstitialController.show();

            // Each shown interstitial is logged to two analytics services.
            Analytics.umeng().onEvent("cloud_scan_interstitial_show");
            Analytics.appsFlyer().onEvent("一键扫描插屏广告展示");

        } else {
            mRecyclerView.postDelayed(interstitialRunnable, 200);
        }
    }

    /**
     * Highlighted models keep only the native controller, so interstitialController stays null and
     * onIconAnimationEnd always takes the posted-runnable path for them. Other models register a
     * listener on the interstitial that posts interstitialRunnable when the ad closes.
     */
    public void setAdControllers(NativeController nativeController, InterstitialController interstitialController) {
        if(endViewModel.isHighlighted()) {
            this.nativeController = nativeController;
        } else {
            this.nativeController = nativeController;
            this.interstitialController = interstitialController;
            this.interstitialController.setListener(new InterstitialController.InterstitialListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onClosed() {
                    mRecyclerView.postDelayed(interstitialRunnable, 200);
                }

                @Override
                public void onFailed(String errorCode) {

                }

                @Override
                public void onClicked() {

                }
            });
        }
    }

    /**
     * Stored for initViews, onResume and the click handlers, all of which dereference it.
     */
    @Override
    public void onResult(ResultPageContract.ResultPagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Calls onShow with no null check, so onResult must already have run by the time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
    }

    @OnClick(R.id.end_page_back_img)
    public void onClickEndViewBack() {
        getActivity().finish();
    }

    /**
     * The item's level picks the action after the host activity is finished. Levels 1, 2 and 5 all
     * start a scan. Level 6 opens the locker when the presenter is ready and password verification
     * otherwise. Level 0 reloads data and removes the item from groupCard. Any other level only
     * finishes the activity.
     */
    @Override
    public void onOptimizeItemClick(DetailItem item) {
        getActivity().finish();
        switch (item.getLevel()) {
            case 0:
                presenter.loadData();
                groupCard.getItems().remove(item);
                headerAdapter.notifyDataSetChanged();
                break;
            case 1:
                startScan();
                break;
            case 2:
                startScan();
                break;
            case 3:
                BoostActivity.start(getContext());
                break;
            case 4:
                TempActivity.start(getContext());
                break;
            case 5:
                startScan();
                break;
            case 6:
                if(presenter.isReady()) {
                    LockerActivity.start(getContext(), 0);
                } else {
                    VerifyPasswordActivity.start(getContext(), 0);
                }
                break;
            case 7:
                NotifySettingActivity.start(getContext(), false);
                break;
            case 8:
                BatteryActivity.start(getContext());
                break;
            default:
                //do nothing
        }
    }

    private void startScan() {
        ScanActivity.start(getContext());
    }

    /**
     * Unlike the other click handlers, this one does not finish the activity; it only asks the
     * presenter to update with true.
     */
    @Override
    public void onRateItemClick(RateItem item) {
        presenter.update(true);
    }

    /**
     * Modes 0, 1 and 2 open the boost, temperature and battery screens; any other mode only
     * finishes the host activity.
     */
    @Override
    public void onItemClick(ScoreRule data) {
        getActivity().finish();
        switch (data.getMode()) {
            case 0:
                BoostActivity.start(getContext());
                break;
            case 1:
                TempActivity.start(getContext());
                break;
            case 2:
                BatteryActivity.start(getContext());
                break;
        }
    }

    /**
     * The presenter turns the hot word into a search URL, which is posted on the bus as a hot-word
     * SearchWordInfo with no password check, for a subscriber elsewhere to open.
     */
    @Override
    public void onItemClick(HotWord data) {
        getActivity().finish();
        String keyword = presenter.getSearchUrl(data);
        BusProvider.getInstance().post(
            new SearchWordInfo()
            .setTitle(data.getTitle())
            .setKeyword(data.getKeyword())
            .setCoverImageUrl(data.getCoverImageUrl())
            .setSearchUrl(keyword)
            .setHotWord(true)
            .setVerifyPassword(false)
            .setSource("source_browser_hot_word"));
    }

    /**
     * presenter can be null here when initViews finished the activity before onResult ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.onHide();
        }

        if(mRecyclerView != null) {
            mRecyclerView.removeCallbacks(finishRunnable);
            mRecyclerView.removeCallbacks(interstitialRunnable);
        }
    }

}
