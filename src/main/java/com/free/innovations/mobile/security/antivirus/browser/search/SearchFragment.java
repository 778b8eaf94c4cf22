/*
 * Hosts an X5 web view that loads a bookmark or a search result and shows a page-scan status (the
 * state field) next to the title. initViews reads the fragment arguments and loads the first page.
 * The web view's callbacks then move state between scanning, safe, danger and failed, drive the
 * progress bar, and set the back, forward and bookmark icons. canGoForward starts two scan-line
 * animator sets that alternate while presenter.isActive() is true, and isActive ends them. The
 * presenter must be supplied through onResult before any page callback arrives, because most
 * methods dereference it without a null check.
 */
package com.free.innovations.mobile.security.antivirus.browser.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.browser.X5utils.X5WebView;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksActivity;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.browser.main.SafeActivity;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.view.SearchLayout;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.util.AnimationUtils;
import com.free.innovations.mobile.security.antivirus.util.CustomToast;
import com.free.innovations.mobile.security.antivirus.util.DateTimeUtil;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogBuilder;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import com.free.innovations.mobile.security.antivirus.view.views.HorizontalProgress;
import com.google.common.base.Preconditions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shared mutable fields (state, mUrl, mTitle, isSafeSite, progress, redirecting) are written by
 * both web-view callbacks and click handlers, so a change to one path usually has to be mirrored
 * in the others.
 */
public class SearchFragment extends BaseFragment implements
        X5WebView.WebViewListener, SearchContract.SearchPresenter,
        SearchLayout.OnCloseListener, SearchLayout.OnEnterListener,
        com.github.swipeback.handler.SwipeBackView {

    private static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * The bookmark and flag are stored under the keys "SEARCH_CONTENT" and
     * "EXTRA_IS_VERIFY_PASSWORD", which initViews reads back. A null bookmark is allowed;
     * loadSearchContent then loads an empty URL and title.
     */
    public static SearchFragment newInstance(BookmarkItem bookmark, boolean isVerifyPassword) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SEARCH_CONTENT", bookmark);
        bundle.putBoolean("EXTRA_IS_VERIFY_PASSWORD", isVerifyPassword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.common_toolbar)
    Toolbar mCommonToolbar;

    @BindView(R.id.browser_safe_search_layout)
    SearchLayout mSearchLayout;

    @BindView(R.id.browse_webview)
    X5WebView mBrowseWebView;

    @BindView(R.id.browse_back_llyt)
    LinearLayout mSearchBackLlyt;
    @BindView(R.id.browse_back_img)
    ImageView mSearchBackImg;
    @BindView(R.id.browse_forward_llyt)
    LinearLayout mForwardLlyt;
    @BindView(R.id.browse_forward_img)
    ImageView mSearchForwardImg;
    @BindView(R.id.browse_home_llyt)
    LinearLayout mHomeLlyt;
    @BindView(R.id.browse_clean_llyt)
    LinearLayout mCleanLlyt;
    @BindView(R.id.browse_add_bookmarks_llyt)
    LinearLayout mAddBookMarksLlyt;
    @BindView(R.id.browse_add_bookmarks_img)
    ImageView mAddBookMarksImg;
    @BindView(R.id.browser_search_layout)
    ViewGroup mTransitionsContainer;
    @BindView(R.id.browser_icon_img)
    ImageView mSearchIconImg;
    @BindView(R.id.browser_url_editView)
    TextView mSearchUrlTv;
    @BindView(R.id.browser_search_refresh_img)
    ImageView mSearchRefreshImg;
    @BindView(R.id.browser_search_close_img)
    ImageView mSearchCloseImg;
    @BindView(R.id.browser_search_setting_llyt)
    LinearLayout mSearchSettingLlyt;
    @BindView(R.id.browser_progress_bar)
    HorizontalProgress mBrowserProgressBar;
    @BindView(R.id.browser_scan_line_img)
    ImageView mScanLineImg;

    private BookmarkItem searchContent;
    /**
     * Set only by onResult. Page callbacks and click handlers call into it directly, so it must be
     * non-null before the first page loads.
     */
    private SearchContract.SearchView presenter;
    /**
     * Last URL reported by onPageLoadFinished or set by a load request. Bookmark lookups,
     * clickAddBookMarks and the refresh button all use this value.
     */
    private String mUrl = "";
    private String mTitle = "";

    private boolean sslDialogShowing;
    /**
     * True only for hot-word bookmarks. onPageSslError proceeds silently while it is set. A
     * search, or a page start on a URL other than mUrl, clears it.
     */
    private boolean isSafeSite;
    /**
     * Taken from the arguments, then replaced by each FlagHolder event. Decides whether the
     * bookmarks entry opens the password screen or the bookmark list.
     */
    private boolean mIsVerifyPassword;
    private boolean firstLoad = true;

    private int duration = 150;
    /**
     * Written as 0 when a load starts, promoted to 1 on finish or on progress 100, set to 2 while
     * the SSL dialog is open, and set to 3 on page or HTTP errors. getCurrentTabId and
     * clickBrowserIcon read it.
     */
    private int state = 0;
    private float offset = 0f;
    /**
     * Set by the SSL "go back" button so that the next onPageLoadFinished leaves mTitle on screen.
     * That call then clears it.
     */
    private boolean redirecting;

    private ObjectAnimator toolbarAnimator;
    private ObjectAnimator webViewAnimator;
    private AnimatorSet transitionAnimatorSet;


    private ObjectAnimator hideAnimator;
    private ObjectAnimator closeAnimator;

    private AnimatorSet restoreAnimatorSet;

    /**
     * At most one progress animation runs at a time. animateProgress detaches and cancels the
     * previous one before replacing it.
     */
    private ObjectAnimator progressAnimator;
    private boolean toolbarAnimating = false;
    /**
     * Holds the last accepted progress. Once it reaches 100, onPageProgressChanged ignores further
     * values until onPageLoadStarted resets it to 0.
     */
    private int progress = 0;

    /**
     * scanAnimatorSet sweeps the scan line left to right and scanReverseAnimatorSet sweeps it
     * back. Each set's listener starts the other, and the two running flags stop both from being
     * active at once.
     */
    private AnimatorSet scanAnimatorSet;
    private AnimatorSet scanReverseAnimatorSet;
    private boolean scanRunning;
    private boolean scanReverseRunning;

    @Override
    protected int getLayoutResId() {
        return R.layout.browse_search_layout;
    }

    @Override
    protected void initViews(View view) {

        // The sweep ends scanMargin short of the right screen edge and starts one line-width left
        // of zero. For example, with width 1080, margin 138 and line width 40, the line travels
        // from -40 to 942.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int scanLineWidth = ContextCompat.getDrawable(getContext(), R.mipmap.browser_scan_line).getMinimumWidth();
        int scanMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.layout_dimens_46);

        // 动画执行较快，设置各段动画执行时间
        ObjectAnimator scanFirstRightReverse = AnimationUtils.rotationYAnimator(mScanLineImg, -180f, 0f, 0, 100);
        ObjectAnimator scanFirstLeftDuration = AnimationUtils.rotationYAnimator(mScanLineImg, 0f, 180f, 0, 100);
        ObjectAnimator scanFirstTranslationX = AnimationUtils.translateX(mScanLineImg, -scanLineWidth, width - scanMargin, 1000);
        // A linear interpolator keeps the sweep at a constant speed. The default interpolator
        // would slow the line near each edge.
        scanFirstTranslationX.setInterpolator(new LinearInterpolator());

        ObjectAnimator scanSecondTranslationX = AnimationUtils.translateX(mScanLineImg, width - scanMargin, -scanLineWidth, 1000);
        scanSecondTranslationX.setInterpolator(new LinearInterpolator());

        scanAnimatorSet = new AnimatorSet();
        // After the rightward sweep, the line flips from 0 to 180 degrees around Y. The reverse
        // set then rotates -180 to 0, so the image faces the direction it moves.
        scanAnimatorSet.playSequentially(scanFirstTranslationX, scanFirstLeftDuration);

        scanReverseAnimatorSet = new AnimatorSet();
        scanReverseAnimatorSet.playSequentially(scanSecondTranslationX, scanFirstRightReverse);

        // Parks the line just off the left edge, where it stays hidden until the first sweep
        // starts.
        mScanLineImg.setX(-scanLineWidth);

        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        // The search overlay starts collapsed and transparent. clickBrowserUrl opens it and
        // onClose hides it.
        mSearchLayout.setShowContentLayout(false);
        mSearchLayout.setTouchLayoutBg(R.color.common_sixty_black);
        mSearchLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        mBrowseWebView.setX5WebviewListener(this);

        // With no arguments, searchContent stays null and mIsVerifyPassword stays false, which
        // still yields a valid empty load.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = (BookmarkItem) bundle.getSerializable("SEARCH_CONTENT");
            mIsVerifyPassword = bundle.getBoolean("EXTRA_IS_VERIFY_PASSWORD");
        }
        loadSearchContent(searchContent);
    }

    /**
     * On releases below Lollipop, the synchronous removal calls are used. From Lollipop on, the
     * callback-taking variants are used with a null callback, so removal finishes without
     * notifying anyone. Both branches also drop expired cookies.
     */
    private void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieManager.removeExpiredCookie();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.removeExpiredCookie();
        }
    }

    public void loadSearchContent(BookmarkItem searchContent) {
        if (searchContent != null) {
            mUrl = searchContent.getUrl();
            // A hot-word bookmark marks the page as a safe site, so SSL errors on it are not shown
            // to the user.
            isSafeSite = searchContent.isHotWord();
            mTitle = searchContent.getTitle();
        } else {
            mUrl = "";
            mTitle = "";
            isSafeSite = false;
        }
        setTitleText();
        // The title, not the URL, is shown in the bar. The URL only goes to the web view and to
        // mUrl.
        mBrowseWebView.loadUrl(mUrl);
        mBrowseWebView.requestFocus();

        // createInstance has to come before getInstance. Otherwise getInstance has no instance to
        // return for the sync.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Acts only when presenter.getCurrentTabId() is non-zero and DateTimeUtil.isOlderThanMinutes
     * reports it as older than one minute. It then wipes history, cookies and web storage,
     * finishes this activity and opens SafeActivity.
     */
    public void isSearchTextEmpty() {
        Long currentTime = presenter.getCurrentTabId();
        if (currentTime != 0L && DateTimeUtil.isOlderThanMinutes(currentTime, 1)) {
            presenter.clearHistory();
            clearCookies();
            WebStorage.getInstance().deleteAllData();
            getActivity().finish();
            SafeActivity.start(getContext(), false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShow();
        // Re-reads whether mUrl is bookmarked on every resume, so the icon matches the presenter's
        // current bookmark data.
        setSafeSearch(presenter.hasBookmark(mUrl));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onHide();
    }

    @Subscribe
    public void onEvent(FlagHolder event) {
        mIsVerifyPassword = event.isEnabled();
    }

    @Override
    public void onPageTitleReceived(WebView webView, String title) {

    }

    @Override
    public void setSearchIcon(int newProgress) {
        mSearchLayout.setSearchIcon(newProgress);
    }

    @Override
    public void onShow() {
        // Shows the pressed bookmark icon, then shows the shortcut-created toast.
        setSafeSearch(true);
        CustomToast.create().showText(getString(R.string.browse_create_shortcut_successed));
    }

    @Override
    public void onResult(SearchContract.SearchView presenter) {
        // checkNotNull throws NullPointerException on a null argument, so a missing presenter
        // fails here rather than in a later callback.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onClose() {
        // The getShow guard keeps animateOut from running on an overlay that is already hidden.
        // Both onBackPressed and loadSearchResult call this method.
        if (mSearchLayout.getShow()) {
            mSearchLayout.setShow(false);
            mSearchLayout.animateOut(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    @Override
    public void onSearch(boolean isHotWord, String searchText) {
        loadSearchResult(isHotWord, searchText);
    }

    @Override
    public void onItemClick(HotWord hotWord) {

    }

    /**
     * Closes the search overlay before loading. The back and forward icons are read right after
     * loadUrl and are set again in onPageLoadFinished.
     */
    private void loadSearchResult(boolean isHotWord, String text) {
        onClose();
        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);
        // The presenter turns the typed text, or the hot word, into the URL that is loaded.
        String url = presenter.onSearch(isHotWord, text);

        mUrl = url;
        mTitle = text;
        // Search results never count as safe sites, so an SSL error on them always raises the
        // warning dialog.
        isSafeSite = false;
        mBrowseWebView.loadUrl(url);
        mSearchUrlTv.setText(text);
        setScanEnabled(mBrowseWebView.canGoBack());
        setActive(mBrowseWebView.canGoForward());
        setSafeSearch(presenter.hasBookmark(mUrl));
    }

    @OnClick(R.id.browser_icon_img)
    public void clickBrowserIcon() {
        //扫描状态（0：扫描中；1：安全；2：危险；3：扫描失败）
        if (state != 0 && state != 3) {
            DialogUtils.showScanStatus((AppCompatActivity) getActivity(), R.layout.browse_search_activity, state);
        }
    }

    @OnClick(R.id.browser_url_editView)
    public void clickBrowserUrl() {
        if (!mSearchLayout.getShow()) {
            mSearchLayout.setShow(true);
            // Prefills the overlay with what the bar currently shows. After setTitleText that is
            // the page title rather than the URL.
            mSearchLayout.setSearchText(mSearchUrlTv.getText().toString());
            mSearchLayout.animateIn(mTransitionsContainer, mCommonToolbar.getY());
        }
    }

    //后退
    @OnClick(R.id.browse_back_llyt)
    public void clickBrowseBack() {
        // The null check guards clicks that arrive after the web view is gone. canGoBack keeps
        // goBack from being a no-op call on empty history.
        if (mBrowseWebView != null && mBrowseWebView.canGoBack()) {
            mBrowseWebView.goBack();
        }
    }

    //前进
    @OnClick(R.id.browse_forward_llyt)
    public void clickBrowseForward() {
        if (mBrowseWebView != null && mBrowseWebView.canGoForward()) {
            mBrowseWebView.goForward();
        }
    }

    //清除缓存
    @OnClick(R.id.browse_clean_llyt)
    public void clickBrowseClean() {
        // Clears cookies, then DOM storage, then the disk cache and the back/forward history.
        // Finally it asks the host to reapply its settings. The cast means the host activity must
        // be a SearchActivity, or a ClassCastException is thrown.
        clearCookies();
        WebStorage.getInstance().deleteAllData();
        mBrowseWebView.clearCache(true);
        mBrowseWebView.clearHistory();
        ((SearchActivity) getActivity()).initSettings();
    }

    //添加书签
    @OnClick(R.id.browse_add_bookmarks_llyt)
    public void clickAddBookMarks() {
        // Works as a toggle. An unbookmarked URL is handed to presenter.loadPage, and the pressed
        // icon only appears later through onShow or onResume. A bookmarked URL resets the icon at
        // once and passes mUrl to presenter.saveUrl.
        if (!presenter.hasBookmark(mUrl)) {

            Analytics.umeng().onEvent("safe_brower_collect_click");
            Analytics.appsFlyer().onEvent("安全浏览器点击收藏");

            if (TextUtils.isEmpty(mTitle)) {
                // A page without a title is stored under a placeholder string, so the bookmark
                // never has an empty name.
                mTitle = getString(R.string.browse_bookmarks_blank_title);
            }
            presenter.loadPage(mTitle, mUrl, isSafeSite);
        } else {
            setSafeSearch(false);
            presenter.saveUrl(mUrl);
        }
    }

    //返回首页
    @OnClick(R.id.browse_home_llyt)
    public void clickBackHome() {
        // The next screen is started before this one finishes, so the user never falls back to
        // whatever lies below this activity.
        SafeActivity.start(getContext(), false, false);
        getActivity().finish();

    }

    /**
     * The warning is skipped for hot-word pages (isSafeSite), which load on. sslDialogShowing keeps
     * more SSL errors from stacking dialogs while one is open; those are cancelled. Either button
     * resolves the handler once and sets state back to 1.
     */
    @Override
    public void onPageSslError(final WebView webView, final SslErrorHandler handler, SslError error) {
        //检测到风险时弹窗提示用户，由用户选择返回或继续
        if (!isSafeSite && !sslDialogShowing) {
            // Only the dialog is built here. Its buttons run later, after state has already been
            // set to 2 below.
            DialogFactory.forType(0).setTitle(getString(R.string.browser_scan_danger_title))
                    .setContent(getString(R.string.browser_scan_danger_content))
                    .setOkText(getString(R.string.common_go_back))
                    .setCancelText(getString(R.string.common_go_on))
                    .setOnOkListener(new DialogBuilder.OkCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            // 返回
                            dialog.dismiss();
                            sslDialogShowing = false;
                            // Both buttons resolve the handler, so state moves from the danger
                            // value 2 back to 1 and the scan line is allowed to run again.
                            state = 1;
                            presenter.setActive(true);
                            presenter.pause();
                            // Makes the next onPageLoadFinished keep the title set here instead of
                            // overwriting it. That call clears the flag again.
                            redirecting = true;
                            handler.cancel();
                            // Takes the URL the web view reports after the cancel, so refresh and
                            // bookmark actions use that page. The title shown stays the current
                            // mTitle.
                            mUrl = webView.getUrl();
                            setTitleText();
                        }
                    })
                    .setOnActionListener(new DialogBuilder.CancelCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            // 继续
                            dialog.dismiss();
                            sslDialogShowing = false;
                            state = 1;
                            presenter.setActive(true);
                            presenter.pause();
                            handler.proceed();
                        }
                    }).show(getActivity());

            // These lines run right after show(), so state reads 2 for as long as the dialog is
            // open. The sslDialogShowing flag then routes later errors to the cancel branch.
            state = 2;
            presenter.pause();
            sslDialogShowing = true;
        } else if (isSafeSite) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    /**
     * Refreshes the status icon from the current state, resets the line's rotation, wires the
     * alternating listeners and starts the rightward sweep.
     */
    @Override
    public void canGoForward() {
        getCurrentTabId();
        mScanLineImg.setRotationY(0f);

        scanAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                scanRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the running flag before calling cancel() means that any nested end
                // callback from that cancel finds the flag false and does nothing. The reverse set
                // is started only if it is idle and presenter.isActive() is true.
                if (scanRunning) {
                    scanRunning = false;
                    scanAnimatorSet.cancel();

                    if (!scanReverseRunning && presenter.isActive()) {
                        scanReverseAnimatorSet.start();
                    }
                }
            }
        });

        scanReverseAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                scanReverseRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This mirrors the forward listener. When the leftward sweep ends, it restarts the
                // rightward sweep under the same two conditions.
                if (scanReverseRunning) {
                    scanReverseRunning = false;
                    scanReverseAnimatorSet.cancel();

                    if (!scanRunning && presenter.isActive()) {
                        scanAnimatorSet.start();
                    }
                }
            }
        });

        scanAnimatorSet.start();
    }

    /**
     * Calls end() on both scan sets, which jumps them to their final values. Their listeners still
     * run, and they restart the other set only while presenter.isActive() returns true.
     */
    public void isActive() {
        if (scanAnimatorSet != null) {
            scanAnimatorSet.end();
        }
        if (scanReverseAnimatorSet != null) {
            scanReverseAnimatorSet.end();
        }
    }

    private void startToolbarAnimation() {
        // Slides the web view down by layout_dimens_56 over 300 ms while the toolbar animator runs
        // in parallel. toolbarAnimating stays true for the duration.
        float distance = getContext().getResources().getDimension(R.dimen.layout_dimens_56);
        toolbarAnimator = AnimationUtils.toolbarAnimator(getContext(), mCommonToolbar);
        webViewAnimator = AnimationUtils.translateY(mBrowseWebView, 0f, distance, 300L);
        // Each call creates new animators and overwrites the fields, so onDestroy only cancels the
        // most recent set.
        transitionAnimatorSet = new AnimatorSet();
        transitionAnimatorSet.playTogether(webViewAnimator, toolbarAnimator);
        transitionAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toolbarAnimating = true;
                firstLoad = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                toolbarAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        transitionAnimatorSet.start();
    }

    private void setIconRes(int resId) {
        mSearchIconImg.setImageResource(resId);
    }

    @Override
    public void onPageLoadStarted(WebView webView, String url, Bitmap bitmap) {
        //开始读取时添加scanning标识
        state = 0;
        // Navigating to a URL other than mUrl drops the safe-site flag. An SSL error on the new
        // page will then be warned about even if the bookmark was a hot word.
        if (!TextUtils.equals(url, mUrl)) {
            isSafeSite = false;
        }
        presenter.isAttached();
        // Resets the progress latch, then snaps the bar to 0 in 1 ms so a new load never starts
        // from the previous page's value.
        progress = 0;
        animateProgress(0, 1);
        if (!firstLoad) {
            startToolbarAnimation();
        }
        // Uses the incoming url, because mUrl is only updated when the load finishes.
        setSafeSearch(presenter.hasBookmark(url));
        // While loading, the refresh button is swapped for the stop button that clickSearchClose
        // handles.
        mSearchRefreshImg.setVisibility(View.GONE);
        mSearchCloseImg.setVisibility(View.VISIBLE);

        Analytics.umeng().onEvent("safe_brower_scan");
    }

    @Override
    public void onPageLoadFinished(WebView webView, String url) {
        //扫描状态（0：扫描中；1：安全；2：危险；3：扫描失败）
        if (state == 0) {
            state = 1;
            presenter.pause();
        }
        // Forces the bar to 100 so it hides. If progress had already reached 100, the latch makes
        // this call a no-op.
        onPageProgressChanged(webView, 100);
        // mUrl follows the final URL after redirects, so refresh and the bookmark check use the
        // page actually shown.
        mUrl = url;
        if (!redirecting) {
            setTitleText();
        } else {
            redirecting = false;
        }
        mSearchRefreshImg.setVisibility(View.VISIBLE);
        mSearchCloseImg.setVisibility(View.GONE);

        // The back and forward icons are set again here, because history is only settled once the
        // load completes.
        if (webView != null) {
            setScanEnabled(webView.canGoBack());
            setActive(webView.canGoForward());
        }

    }

    @Override
    public void onPageError(WebView webView, int error, String s1, String s2) {
        //扫描状态（0：扫描中；1：安全；2：危险；3：扫描失败）
        state = 3;
        presenter.pause();
    }

    @Override
    public void onPageHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        //扫描状态（0：扫描中；1：安全；2：危险；3：扫描失败）
        state = 3;
        presenter.pause();
    }

    /**
     * Progress latches at 100 until onPageLoadStarted resets it, so a late callback cannot pull the
     * bar back. For example, after 100 a callback with 80 is ignored. Reaching 100 while still
     * scanning counts as safe (state 1).
     */
    @Override
    public void onPageProgressChanged(WebView webView, int newProgress) {
        if (progress < 100) {
            progress = newProgress;
            setProgressValue(progress);
            if (progress == 100 && state == 0) {
                state = 1;
                presenter.pause();
            }
        }
    }

    private void setProgressValue(int newProgress) {
        // Normal progress steps animate over 1000 ms with deceleration. onPageLoadStarted's reset
        // uses a 1 ms duration instead.
        animateProgress(newProgress, 1000);
    }

    private void animateProgress(final int newProgress, int duration) {
        final HorizontalProgress progressBar = mBrowserProgressBar;
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Listeners are removed before cancel(), because cancel() also fires onAnimationEnd.
        // Without the removal, a replaced animator that targeted 100 would hide the bar the new
        // animation is using.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        // ObjectAnimator reaches the bar through a "progress" property setter taking a float, so
        // HorizontalProgress must keep a setProgress(float) method.
        progressAnimator = ObjectAnimator.ofFloat(progressBar, "progress", newProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The bar hides only when an animation toward 100 or more runs to completion.
                // Intermediate steps leave it visible.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        progressAnimator.start();
    }

    /**
     * Listeners are removed first, so neither cancel() nor end() can run callbacks against a
     * fragment that is being destroyed.
     */
    private void cancelAnimator(Animator animator) {
        animator.removeAllListeners();
        animator.cancel();
        animator.end();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebStorage.getInstance().deleteAllData();
        // Ends both scan-line sets before the remaining animators are torn down.
        isActive();
        if (closeAnimator != null) {
            cancelAnimator(closeAnimator);
        }
        if (toolbarAnimator != null) {
            cancelAnimator(toolbarAnimator);
        }
        if (webViewAnimator != null) {
            cancelAnimator(webViewAnimator);
        }
        if (hideAnimator != null) {
            cancelAnimator(hideAnimator);
        }
        if (restoreAnimatorSet != null) {
            restoreAnimatorSet.removeAllListeners();
            restoreAnimatorSet.cancel();
            restoreAnimatorSet.end();
        }
        if (transitionAnimatorSet != null) {
            transitionAnimatorSet.removeAllListeners();
            transitionAnimatorSet.cancel();
            transitionAnimatorSet.end();
        }

        if (progressAnimator != null) {
            cancelAnimator(progressAnimator);
        }

        if (mBrowseWebView != null) {
            // The listener is detached before destroy(), so late page callbacks cannot reach this
            // fragment after its views are gone.
            mBrowseWebView.setX5WebviewListener(null);
            mBrowseWebView.destroy();

        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press only when the search overlay is open. Otherwise
        // the host handles it.
        if (mSearchLayout.getShow()) {
            onClose();
            return true;
        }
        return false;
    }

    @Override
    public void getCurrentTabId() {
        // Maps state to the status icon. States 1 and 2 cross-fade from the unknown icon to the
        // safe or danger icon. States 0 and 3 show the unknown icon directly and log a scan-fail
        // event.
        switch (state) {
            case 1:
                setScanIcons(R.mipmap.browser_scan_unkown_icon, R.mipmap.browser_scan_safe_small_icon);
                break;
            case 2:
                setScanIcons(R.mipmap.browser_scan_unkown_icon, R.mipmap.browser_scan_danger_small_icon);
                Analytics.umeng().onEvent("safe_brower_scan_threat");
                break;
            case 0:
            case 3:
                setIconRes(R.mipmap.browser_scan_unkown_icon);
                Analytics.umeng().onEvent("safe_brower_scan_fail");
                break;
            default:
                break;
        }
    }

    private void setScanIcons(int before, int after) {
        // Skips the cross-fade when the fragment has no context, because the drawables cannot be
        // resolved then.
        if (getContext() != null) {
            Drawable[] array = new Drawable[]{
                    ContextCompat.getDrawable(getContext(), before),
                    ContextCompat.getDrawable(getContext(), after)};
            TransitionDrawable transitionDrawable = new TransitionDrawable(array);
            mSearchIconImg.setImageDrawable(transitionDrawable);
            // The transition runs for 600 ms, from the first drawable to the second.
            transitionDrawable.startTransition(600);
        }
    }

    private void setTitleText() {
        mSearchUrlTv.setText(mTitle);
    }

    private void setSafeSearch(boolean isHasBookmark) {
        // Shows the pressed image when true and the normal image when false.
        mAddBookMarksImg.setImageResource(isHasBookmark ? R.mipmap.browse_search_bookmarks_press : R.mipmap.browse_search_bookmarks_normal);
    }

    private void setScanEnabled(boolean enabled) {
        // Controls the back arrow's image. It only changes the picture; clickBrowseBack checks
        // history itself.
        mSearchBackImg.setImageResource(enabled ? R.mipmap.browse_search_back_click : R.mipmap.browse_search_back_no_click);
    }

    private void setActive(boolean enabled) {
        // Controls the forward arrow's image in the same way, driven by canGoForward at load time.
        mSearchForwardImg.setImageResource(enabled ? R.mipmap.browse_search_enter_click : R.mipmap.browse_search_enter_no_click);
    }

    @OnClick(R.id.browser_search_close_img)
    public void clickSearchClose() {
        // This button is visible only between onPageLoadStarted and onPageLoadFinished. Stopping
        // the load ends that window.
        mBrowseWebView.stopLoading();
    }

    @OnClick(R.id.browser_search_setting_llyt)
    public void clickSearchSetting() {

        // Passes presenter.onClose() and presenter.canGoForward() as the dialog's two flags. It
        // then adds three handlers, in order: bookmarks, shortcut, and a toggle.
        DialogUtils.showMoreDialog((AppCompatActivity) getActivity(), R.layout.browse_search_activity,
                presenter.onClose(), presenter.canGoForward(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When presenter.isSearchTextEmpty() is true, the locker screen opens with
                        // 1. Otherwise mIsVerifyPassword chooses between the password check and
                        // the bookmark list.
                        if (presenter.isSearchTextEmpty()) {
                            LockerActivity.start(getContext(), 1);
                        } else if (!mIsVerifyPassword) {
                            BookMarksVerifyPasswordActivity.start(getContext(), 1);
                        } else {
                            BookMarksActivity.start(getContext());
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls presenter.setScanEnabled(true) before creating the browser
                        // shortcut.
                        presenter.setScanEnabled(true);
                        ShortcutUtil.createBrowserShortcut(getContext());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the presenter's value, then reads it again to choose the outcome.
                        // When it is now true, dialog type 10 is shown and level 6 is posted;
                        // otherwise level 7 is posted.
                        presenter.setSafeSearch(!presenter.onClose());
                        if (presenter.onClose()) {
                            DialogFactory.forType(10).show(getActivity());
                            BusProvider.getInstance().post(new LevelHolder().setLevel(6));
                        } else {
                            BusProvider.getInstance().post(new LevelHolder().setLevel(7));
                        }
                    }
                });
    }

    @OnClick(R.id.browser_search_refresh_img)
    public void clickRefreshWebView() {
        // Reloads mUrl, which onPageLoadFinished keeps at the last finished URL.
        if (mBrowseWebView != null) {
            mBrowseWebView.loadUrl(mUrl);
        }
    }
}
