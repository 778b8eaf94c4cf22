/*
 * Shows a dialog-style summary of one charging session, taken from a ChargeModel intent extra.
 * Once any native ad has loaded, it moves the header into a compact layout and fades in an ad
 * grid. launch starts it through a PendingIntent. initData reads the model, fills the views,
 * builds the presenter and ad adapter, and starts a one-second poll (message 256) on a
 * GuideHandler. showAds runs the transition, and one second later message 512 lets back press
 * close the screen. Each button and any LockObservable notice close it through finishDialog, and
 * onDestroy tears down messages, animators and the observer registration.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseActivity;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.charge.source.ChargeModelRecorder;
import com.free.innovations.mobile.security.antivirus.charge.source.model.ChargeModel;
import com.free.innovations.mobile.security.antivirus.charge.view.ChargeInfoItemView;
import com.free.innovations.mobile.security.antivirus.charge.view.EmojyView;
import com.free.innovations.mobile.security.antivirus.lock.recycler.GridSpacingDecoration;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.AdItem;
import com.free.innovations.mobile.security.antivirus.lock.ad.type.WeightedKeyword;
import com.free.innovations.mobile.security.antivirus.lock.adapter.BaseNativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.adapter.NativeAdAdapter;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.lock.model.LockConfig;
import com.free.innovations.mobile.security.antivirus.lock.receiver.LockObservable;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.settings.SettingsActivity;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;
import com.free.innovations.mobile.security.antivirus.util.GuideHandler;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as its own callback for several collaborators: the presenter result, ad item events,
 * delayed handler messages and LockObservable changes.
 */
public class ChargeActivity extends BaseActivity implements ChargeBaseContract.ChargeBasePresenter
        , BaseNativeAdAdapter.NativeAdItemListener,
        GuideHandler.HandlerCallback, Observer {

    @BindView(R.id.charge_dialog_status_title_txt)
    TextView mStatusTitle;
    @BindView(R.id.charge_dialog_status_txt)
    TextView mStatusTxt;
    @BindView(R.id.charge_dialog_time_info)
    ChargeInfoItemView mTimeInfo;


    @BindView(R.id.charge_dialog_overcharge_info)
    ChargeInfoItemView mOverChargeInfo;

    @BindView(R.id.charge_dialog_totalcharge_info)
    ChargeInfoItemView mTotalChargeInfo;
    @BindView(R.id.charge_dialog_info_layout)
    ViewGroup mInfoLayout;
    @BindView(R.id.charge_dialog_recycler)
    RecyclerView mAdRecycler;
    @BindView(R.id.charge_dialog_emojy_view)
    EmojyView mEmojyView;

    /**
     * Both animators are kept in fields so that onDestroy can cancel them if they are still
     * running.
     */
    private ObjectAnimator adAnimator;
    private ValueAnimator transitionAnimator;


    /**
     * Created in initData only when a model is present, which is why onDestroy null-checks it.
     */
    private GuideHandler.ScanTimeoutHandler messageHandler;


    private ChargeModel model;
    /**
     * Holds one LockConfig per configured ad, filled by setupAdRecycler. If it stays empty,
     * showAds does nothing.
     */
    private List<LockConfig> adItems = new ArrayList<>();
    /**
     * Set only by onResult.
     */
    private ChargeBaseContract.ChargeBaseView presenter;
    private RecyclerView.LayoutManager layoutManager;
    private BaseNativeAdAdapter adAdapter;
    /**
     * False until message 512 arrives, about a second after showAds. onBackPressed ignores back
     * until then.
     */
    private boolean adsShown;

    /**
     * Puts the model under KEY_CHARGE_MODEL and fires the intent through a PendingIntent with
     * request code 0 and FLAG_UPDATE_CURRENT, so an existing matching PendingIntent takes the new
     * extra. A CanceledException is swallowed, and the screen is then not shown.
     */
    public static void launch(Context mContext, ChargeModel model) {

        Intent intent = new Intent(mContext, ChargeActivity.class);
        // A context that is not an Activity has no task to start into, so it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_CHARGE_MODEL", model);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FragmentUtils.applyTransition runs here after super.onCreate, and again after finish in
        // finishDialog.
        FragmentUtils.applyTransition(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.charge_dailog_activity;
    }

    @Override
    protected void setupToolbar() {

    }

    /**
     * Runs when the running activity receives another launch. A new ChargeModel replaces the old
     * one and refreshes the text, while an intent without one keeps the current model. getIntent
     * is not updated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra("KEY_CHARGE_MODEL");
            if (parcelable != null && parcelable instanceof ChargeModel) {
                this.model = (ChargeModel) parcelable;
                updateViews();
            }
        }

    }

    /**
     * Finishes at once when there is no intent or no ChargeModel. Otherwise order matters:
     * messageHandler is created first, and setupAdRecycler must assign adAdapter before message
     * 256 fires a second later, because handleMessage calls it without a null check.
     */
    @Override
    protected void initData() {

        Intent intent = getIntent();
        if (intent == null) {
            finishDialog();
        } else {
            Parcelable parcelable = intent.getParcelableExtra("KEY_CHARGE_MODEL");
            if (parcelable != null && parcelable instanceof ChargeModel) {
                model = (ChargeModel) parcelable;
            }
            // model stays null when the extra is missing or of another type, so the screen closes
            // instead of letting updateViews read it.
            if (model == null) {
                finishDialog();
            } else {
                messageHandler = new GuideHandler.ScanTimeoutHandler(this);
                updateViews();
                mEmojyView.startAnimation();
                ChargeModelRecorder recorder = new ChargeModelRecorder(this);
                AdPageManagerImpl adPageManager = new AdPageManagerImpl(this);
                ConfigRepository settingsSource = new ConfigRepository(this);
                new ChargePresenter(this, recorder, settingsSource);
                setupAdRecycler(adPageManager, settingsSource);
                messageHandler.sendEmptyMessageDelayed(256, 1000);
                // Removed again in onDestroy; otherwise the observable would keep calling update
                // on a destroyed activity.
                LockObservable.getInstance(this).addObserver(this);

            }
        }

    }

    /**
     * Can run more than once: it is called from initData and again from onNewIntent with a
     * replaced model.
     */
    private void updateViews() {

        int speed = model.getChargeSpeed();
        String status = "";
        // 0 = fast, 1 = normal, 2 = slow
        switch (speed) {
            case 0:
                status = getString(R.string.charging_dialog_state_fast);
                mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_fast);
                mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_fast_outer);
                break;
            case 1:
                status = getString(R.string.charging_dialog_state_normal);
                mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_normal);
                mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_normal_outer);
                break;
            case 2:
                status = getString(R.string.charging_dialog_state_slow);
                mEmojyView.setEmojy(R.mipmap.charge_dialog_emojy_slow);
                mEmojyView.setOuter(R.mipmap.charge_dialog_emojy_slow_outer);
                break;
        }
        // A speed outside 0–2 leaves status as an empty string and the emoji images unchanged.
        mStatusTxt.setText(status);

        mTimeInfo.setTitle(getString(R.string.charging_dialog_charging_time));
        // The range ends at the current clock while still charging, otherwise at the recorded end
        // time.
        String time = DateTimeUtil.format(model.getStartTime(), DateTimeUtil.timeFormat) + " - "
                + DateTimeUtil.format(model.isCharging() ? System.currentTimeMillis() : model.getEndTime(), DateTimeUtil.timeFormat);
        mTimeInfo.setContent(time);

        mOverChargeInfo.setTitle(getString(R.string.charging_dialog_overcharged));
        int[] hourAndMin = DateTimeUtil.toHoursAndMinutes(model.getOverChargeTime());
        // With hourAndMin {1, 5}, this reads 1 plus the hour string, two spaces, then 5 plus the
        // minute string.
        String overcharged = hourAndMin[0] + getString(R.string.time_hour) + "  " + hourAndMin[1] + getString(R.string.time_min);
        mOverChargeInfo.setContent(overcharged);

        mTotalChargeInfo.setTitle(getString(R.string.charging_dialog_total_charge));
        // A charge percent of 80 shows as 80%.
        mTotalChargeInfo.setContent(model.getChargePercent() + "%");

    }


    /**
     * Captures each view's current position and the emoji's size once, then moves them linearly
     * toward the AnimationDimens targets over 500 ms. The start values come from
     * getX/getY/getWidth/getHeight, so this must run after layout or the transition starts from
     * zero.
     */
    private void initSettings() {
        final float emojyX1 = mEmojyView.getX();
        final float emojyY1 = mEmojyView.getY();
        final float titX1 = mStatusTitle.getX();
        final float titY1 = mStatusTitle.getY();
        final float txtX1 = mStatusTxt.getX();
        final float txtY1 = mStatusTxt.getY();
        final float infoY1 = mInfoLayout.getY();
        final int emoW = mEmojyView.getWidth();
        final int emoH = mEmojyView.getHeight();
        transitionAnimator = ValueAnimator.ofFloat(0, 1);

        transitionAnimator.setDuration(500).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float val = (float) animation.getAnimatedValue();
                // With a start X of 300 px and a target of 243 px, at val 0.5 the emoji sits at
                // 300 + (243 - 300) * 0.5 = 271.5 px.
                float emojyX = emojyX1 + (AnimationDimens.EMOJI_X - emojyX1) * val;
                float emojyY = emojyY1 + (AnimationDimens.EMOJI_Y - emojyY1) * val;

                float titX = titX1 + (AnimationDimens.TITLE_X - titX1) * val;
                float titY = titY1 + (AnimationDimens.TITLE_Y - titY1) * val;

                float txtX = txtX1 + (AnimationDimens.STATUS_X - txtX1) * val;
                float txtY = txtY1 + (AnimationDimens.STATUS_Y - txtY1) * val;

                float infoY = infoY1 + (AnimationDimens.INFO_Y - infoY1) * val;

                // Width and height both move toward EMOJI_SIZE, so the emoji always ends up square whatever
                // its starting shape.
                int w = (int) (emoW + (AnimationDimens.EMOJI_SIZE - emoW) * val);
                int h = (int) (emoH + (AnimationDimens.EMOJI_SIZE - emoH) * val);

                // Status text shrinks from scale 1 to 0.75; at val 0.5 it is 0.875.
                float txtScl = 1 + (0.75f - 1) * val;

                mStatusTitle.setX(titX);
                mStatusTitle.setY(titY);
                mStatusTxt.setX(txtX);
                mStatusTxt.setY(txtY);
                mInfoLayout.setY(infoY);
                mStatusTxt.setScaleX(txtScl);
                mStatusTxt.setScaleY(txtScl);

                // The cast assumes the emoji's parent is a RelativeLayout. Reassigning the params
                // on each frame triggers the relayout that applies the new size.
                RelativeLayout.LayoutParams lpt = (RelativeLayout.LayoutParams) mEmojyView.getLayoutParams();
                lpt.width = w;
                lpt.height = h;
                mEmojyView.setLayoutParams(lpt);
                mEmojyView.setX(emojyX);
                mEmojyView.setY(emojyY);


            }
        });
        transitionAnimator.start();
    }

    /**
     * Fades the ad grid from transparent to opaque over 200 ms, after a 400 ms delay.
     */
    private void animateAdRecycler() {
        if (mAdRecycler != null) {
            adAnimator = ObjectAnimator.ofFloat(mAdRecycler, "alpha", 0, 1);
            adAnimator.setStartDelay(400);
            adAnimator.setDuration(200);
            adAnimator.start();
        }
    }

    /**
     * Stores the object passed back through the ChargeBasePresenter result callback.
     */
    @Override
    public void onResult(ChargeBaseContract.ChargeBaseView presenter) {
        this.presenter = presenter;
    }


    /**
     * The title, status text, emoji and info block all lead here. It logs two analytics events,
     * closes this screen and opens BatteryActivity.
     */
    @OnClick({R.id.charge_dialog_status_title_txt,
            R.id.charge_dialog_status_txt,
            R.id.charge_dialog_emojy_view,
            R.id.charge_dialog_info_layout
    })
    public void clickToBattery() {
        Analytics.umeng().onEvent("charge_dialog_click_to_battery");
        Analytics.appsFlyer().onEvent("充电监视器点击其他区域");
        finishDialog();
        BatteryActivity.start(this);
    }

    /**
     * Logs two analytics events and closes the screen without opening anything else.
     */
    @OnClick(R.id.charge_dialog_close_img)
    public void clickClose() {
        Analytics.umeng().onEvent("charge_dialog_close_click");
        Analytics.appsFlyer().onEvent("充电监视器点击关闭");
        finishDialog();

    }

    /**
     * Closes first, then logs the events and opens SettingsActivity.
     */
    @OnClick(R.id.charge_dialog_setting_img)
    public void clickSetting() {
        finishDialog();
        Analytics.umeng().onEvent("charge_dialog_setting_click");
        Analytics.appsFlyer().onEvent("充电监视器点击设置");
        SettingsActivity.start(this);
    }

    private void finishDialog() {
        finish();
        FragmentUtils.applyTransition(this);
    }

    /**
     * Asks the adapter to preload ads and drops pending 256 and 512 messages, so handleMessage no
     * longer touches views. It also cancels running animators, stops the emoji animation and
     * unregisters from LockObservable. The null checks cover the paths where initData finished
     * before creating these.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adAdapter != null) {
            adAdapter.preloadAds();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (transitionAnimator != null) {
            if (transitionAnimator.isRunning()) {
                transitionAnimator.cancel();
            }
        }
        if (adAnimator != null) {
            if (adAnimator.isRunning()) {
                adAnimator.cancel();
            }
        }
        if (mEmojyView != null) {
            mEmojyView.stopAnimation();
        }

        LockObservable.getInstance(this).deleteObserver(this);
    }

    /**
     * super is never called, so back does nothing until message 512 sets adsShown; after that it
     * closes with the transition.
     */
    @Override
    public void onBackPressed() {
        if (adsShown) {
            finishDialog();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // poll every second until an ad is loaded
            case 256: {
                // Keeps polling once a second, with no limit, until an ad loads or onDestroy
                // removes the message.
                if (adAdapter.anyAdLoaded()) {
                    showAds();
                } else {
                    messageHandler.sendEmptyMessageDelayed(256, 1000);
                }
                break;
            }
            // back press closes the dialog only after the ads were shown
            case 512: {
                adsShown = true;
                break;
            }
        }
    }

    /**
     * Required by the ad listener interface; this and onBtnViewAnimation do nothing here.
     */
    @Override
    public void onAdStateChanged(LockConfig ad, boolean failed) {

    }

    @Override
    public void onBtnViewAnimation(View view) {

    }

    /**
     * Starts the header transition and the fade. If every ad is already loaded, it refreshes the
     * adapter and calls loadAds(true); otherwise it calls loadAds(false). An empty ad list skips
     * everything, including message 512, so back press stays disabled.
     */
    private void showAds() {

        if (adItems != null && !adItems.isEmpty()) {
            initSettings();
            animateAdRecycler();
            if (adAdapter.allAdsLoaded()) {
                adAdapter.notifyDataSetChanged();
                adAdapter.loadAds(true);
            } else {
                adAdapter.loadAds(false);
            }
            mAdRecycler.setVisibility(View.VISIBLE);
            mAdRecycler.animate().alpha(1).setStartDelay(400).setDuration(400).start();
            // One second later, message 512 enables back press.
            messageHandler.sendEmptyMessageDelayed(512, 1000);
        }
    }

    /**
     * Turns the configured ad items into LockConfig entries, then sets up the adapter, grid
     * spacing and layout manager from their count. For example: 1 ad gets no spacing decoration, 2
     * ads get two columns with ad_item_two_margin, 4 ads get two columns with ad_item_more_margin,
     * and 7 ads get three columns with ad_item_more_margin.
     */
    private void setupAdRecycler(AdPageManager adPageManager, ServiceState settingsSource) {
        List<AdItem> ids = settingsSource.getLockItemL().getAdItems();

        int lockAdActive;
        int size = ids.size();
        for (int j = 0; j < size; j++) {
            // An entry is active only when the keyword chosen from its click weight equals
            // TYPE_AD_CLICK.
            lockAdActive = TextUtils.equals(WeightedKeyword.rollClick(ids.get(j).getClickWeight()).getKeyword(), "TYPE_AD_CLICK") ? 1 : 0;
            // The loop index is used as the timeout value, so entries get 0, 1, 2 and so on in
            // list order.
            adItems.add(new LockConfig()
                    .setTimeout(j)
                    .setActive(lockAdActive == 1)
                    .setSource(NativeController.create(this, ids.get(j).getAdId())));
        }

        adPageManager.setNativeAds(adItems);
        adAdapter = new NativeAdAdapter(this);
        adAdapter.setListener(this);
        adAdapter.addNativeAds(adItems);

        if (size > 1) {

            int marginSize = R.dimen.ad_item_more_margin;
            if (size == 2) {
                marginSize = R.dimen.ad_item_two_margin;
            }

            // three columns for more than six ads, otherwise two
            if (size > 6) {
                mAdRecycler.addItemDecoration(new GridSpacingDecoration(3, (int) getResources().getDimension(marginSize), false));
            } else {
                mAdRecycler.addItemDecoration(new GridSpacingDecoration(2, (int) getResources().getDimension(marginSize), false));
            }
        }

        // The adapter chooses the layout manager from the same ad count.
        layoutManager = adAdapter.createLayoutManager(this, size);
        mAdRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdRecycler.setLayoutManager(layoutManager);
        mAdRecycler.setAdapter(adAdapter);
        // A view cache as large as the ad count keeps every ad view instead of rebinding it when
        // it scrolls back.
        mAdRecycler.setItemViewCacheSize(size);


    }

    /**
     * Any change notified by LockObservable closes the screen; other observables are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof LockObservable) {
            finishDialog();
        }
    }
}
