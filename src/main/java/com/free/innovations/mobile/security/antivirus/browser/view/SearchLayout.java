/*
 * Search overlay view. After inflation it binds its children, sets the hot-word banner so each
 * page is a three-column grid of words, and makes the EditText report the Done action. Typing
 * toggles the clear icon. Done with non-empty text sends the raw text and a Linkify-based URL
 * guess to OnEnterListener, then hides the keyboard. animateIn and animateOut fade the whole view
 * inside a given container while scaling and sliding the search bar, showing the keyboard at the
 * end of the fade-in and hiding it at the end of the fade-out. All three listeners are optional
 * and checked for null at event time.
 */
package com.free.innovations.mobile.security.antivirus.browser.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.transition.Fade;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.adapter.HotWordAdapter;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.setting.SettingActivity;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.InputMethodUtils;
import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchLayout extends RelativeLayout implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * These fields are set by ButterKnife.bind in initViews and stay null until the view has been
     * inflated.
     */
    @BindView(R.id.browser_safe_search_etv)
    EditText mSearchEtv;
    @BindView(R.id.browser_safe_search_touch_layout)
    FrameLayout mTouchLayout;
    @BindView(R.id.browser_safe_notification_enable_layout)
    LinearLayout mEnableLayout;
    @BindView(R.id.browser_safe_hot_word_layout)
    LinearLayout mHotWordLayout;
    @BindView(R.id.browser_safe_hot_word_banner)
    BGABanner mContentBanner;
    @BindView(R.id.browser_safe_search_icon_img)
    ImageView mSearchIconImg;
    @BindView(R.id.browser_safe_search_clear_img)
    ImageView mClearImg;
    @BindView(R.id.browser_safe_search_bar_layout)
    LinearLayout mBarLayout;
    @BindView(R.id.browser_safe_search_content_layout)
    LinearLayout mSearchContentLayout;

    /**
     * Plain flag for callers; this class only stores and returns it.
     */
    private boolean show;
    private OnCloseListener closeListener;
    private OnEnableListener enableListener;
    private OnEnterListener enterListener;

    /**
     * Called for every touch event on the touch layout, not once per gesture.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Called after the enable text is clicked and the enable row has been hidden.
     */
    public interface OnEnableListener {
        void onEnable();
    }

    /**
     * onSearch receives the typed text unchanged plus whether Linkify found a web URL in it;
     * onItemClick receives a tapped hot word.
     */
    public interface OnEnterListener {
        void onSearch(boolean isUrl, String token);

        void onItemClick(HotWord word);
    }

    public SearchLayout(Context context) {
        super(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onFinishInflate only runs when the view is inflated from XML, so a SearchLayout built
     * directly with a constructor never binds its fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void initViews() {
        ButterKnife.bind(this);
        // Each banner page model is one List<HotWord>, and every fill builds a new adapter for
        // that page's RecyclerView.
        mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<HotWord> model, int position) {
                RecyclerView mRecyclerView = (RecyclerView) itemView.findViewById(R.id.browser_safe_banner_recycle);
                HotWordAdapter adapter = new HotWordAdapter(getContext());
                // Three columns, so a page of 7 words lays out as rows of 3, 3 and 1.
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                mRecyclerView.setAdapter(adapter);
                adapter.setItems(model);
                adapter.setClickListener(new HotWordAdapter.HotWordClickListener() {
                    @Override
                    public void onHotWordClick(HotWord model) {
                        // The listener is read at click time, so one set after the banner is
                        // filled still receives taps.
                        if (enterListener != null) {
                            enterListener.onItemClick(model);
                        }
                    }
                });
            }
        });

        // Declaring Done as the IME action is what makes onEditorAction see IME_ACTION_DONE.
        mSearchEtv.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearchEtv.setOnEditorActionListener(this);
        mSearchEtv.addTextChangedListener(this);
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void showKeyboard() {
        // Focus is requested first so the soft keyboard attaches to the search field.
        mSearchEtv.requestFocus();
        InputMethodUtils.showSoftInput(mSearchEtv);
    }

    public void hideKeyboard() {
        InputMethodUtils.hideSoftInput(mSearchEtv);
    }

    public void setData(HotWordGroups model) {
        // Autoplay only with more than one page; a single page stays still. A null model or
        // hot-word list throws NullPointerException here.
        mContentBanner.setAutoPlayAble(model.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, model.getHotWords(), null);
    }

    public void setSearchText(String token) {
        // setText fires onTextChanged, so the clear icon follows the new text.
        mSearchEtv.setText(token);
    }

    /**
     * 重置界面
     */
    public void resetLayout() {
        // Undoes the fade and the bar's scale and offset that the animations leave behind, then
        // shows the view and the keyboard.
        setAlpha(1f);
        mBarLayout.setScaleX(1.0f);
        mBarLayout.setScaleY(1.0f);
        mBarLayout.setY(0f);
        setVisibility(View.VISIBLE);
        showKeyboard();
    }

    public void setShowContentLayout(boolean isShow) {
        mSearchContentLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTouchLayoutBg(int color) {
        mTouchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setClearVisible(boolean visible) {
        mClearImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSearchIcon(int id) {
        mSearchIconImg.setImageResource(id);
    }

    public void setEnableLayoutVisible(boolean visible) {
        // Inverted: true hides the enable row and false shows it, which is why clickEnable passes
        // true.
        mEnableLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setHotWordVisibility(boolean isShow) {
        mHotWordLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * beginDelayedTransition must run before the visibility change so the Fade captures it. The
     * bar's 200 ms scale from 0.8 to 1 and slide from headerOffset run alongside the 200 ms fade,
     * and the offset is truncated to int, so 56.7 becomes 56.
     */
    public void animateIn(ViewGroup transitionsContainer, float headerOffset) {
        TransitionSet slideAndFadeTransition = new TransitionSet();
        slideAndFadeTransition.addTransition(new Fade())
                .setDuration(200)
                .addListener(new Transition.TransitionListener() {
                    @Override public void onTransitionStart(Transition transition) {
                        AnimationUtils.scale(mBarLayout, 0.8f, 1f, 200).start();
                        AnimationUtils.translateY(mBarLayout, (int) headerOffset, 0, 200).start();
                    }

                    @Override public void onTransitionEnd(Transition transition) {
                        // The keyboard appears only once the fade has finished.
                        showKeyboard();
                    }

                    @Override public void onTransitionCancel(Transition transition) {

                    }

                    @Override public void onTransitionPause(Transition transition) {

                    }

                    @Override public void onTransitionResume(Transition transition) {

                    }
                });
        TransitionManager.beginDelayedTransition(transitionsContainer, slideAndFadeTransition);
        setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of animateIn: the bar shrinks to 0.8 and slides to headerOffset while the view fades
     * to GONE. The keyboard is hidden only in onTransitionEnd, so a cancelled transition leaves it
     * as it was.
     */
    public void animateOut(ViewGroup transitionsContainer, float headerOffset) {
        TransitionSet slideAndFadeTransition = new TransitionSet();
        slideAndFadeTransition.addTransition(new Fade())
                .setDuration(200)
                .addListener(new Transition.TransitionListener() {
                    @Override public void onTransitionStart(Transition transition) {
                        AnimationUtils.scale(mBarLayout, 1f, 0.8f, 200).start();
                        AnimationUtils.translateY(mBarLayout, 0, (int) headerOffset, 200).start();
                    }

                    @Override public void onTransitionEnd(Transition transition) {
                        hideKeyboard();
                    }

                    @Override public void onTransitionCancel(Transition transition) {

                    }

                    @Override public void onTransitionPause(Transition transition) {

                    }

                    @Override public void onTransitionResume(Transition transition) {

                    }
                });
        TransitionManager.beginDelayedTransition(transitionsContainer, slideAndFadeTransition);
        setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // The clear icon is visible exactly when the text is non-empty.
        if (cs != null) {
            setClearVisible(!TextUtils.isEmpty(cs.toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Done is consumed even when the text is empty; any other action returns false and is left
        // to default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // With empty text nothing is reported and the keyboard stays open.
            if (!TextUtils.isEmpty(mSearchEtv.getText().toString())) {
                String token = mSearchEtv.getText().toString();
                // addLinks returns true when it finds a web URL and also adds URL spans to the
                // Editable; token was already copied as a plain String. A word such as cats gives
                // false.
                boolean isUrl = Linkify.addLinks(mSearchEtv.getText(), Linkify.WEB_URLS);
                if (enterListener != null) {
                    enterListener.onSearch(isUrl, token);
                }
                hideKeyboard();
            }
            handled = true;
        }
        return handled;
    }

    //********************************点击事件*********************************//

    @OnClick(R.id.browser_safe_search_bar_layout)
    public void clickSearchBar() {

    }

    @OnClick(R.id.browser_safe_notification_enable_tv)
    public void clickEnable() {
        // The row is hidden before the listener runs.
        setEnableLayoutVisible(true);
        if (enableListener != null) {
            enableListener.onEnable();
        }
    }

    @OnClick(R.id.browser_safe_notification_enable_layout)
    public void clickEnableLayout() {

    }

    @OnClick(R.id.browser_safe_search_icon_layout)
    public void clickSearchIcon() {
        // Opens the settings screen, where the stored search choice is changed.
        getContext().startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @OnClick(R.id.browser_safe_search_clear_layout)
    public void clickClear() {
        // setText already hides the icon through onTextChanged; the explicit call keeps it hidden
        // either way.
        mSearchEtv.setText("");
        setClearVisible(false);
    }

    @OnTouch(R.id.browser_safe_search_touch_layout)
    public boolean touchClose() {
        // Returning true consumes every event of the touch, so onClose can fire for down, move and
        // up alike.
        if (closeListener != null) {
            closeListener.onClose();
        }
        return true;
    }

    /**
     * 设置启用监听
     *
     * @param listener
     */
    public void setOnEnableClickListener(OnEnableListener listener) {
        this.enableListener = listener;
    }

    /**
     * 设置关闭监听
     *
     * @param listener
     */
    public void setOnCloseClickListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnEnterClickListener(OnEnterListener listener) {
        this.enterListener = listener;
    }
}
