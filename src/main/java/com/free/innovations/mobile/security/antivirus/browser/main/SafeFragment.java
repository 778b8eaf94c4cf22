/*
 * Browser home screen: a header banner of speed-dial pages in a four-column grid, a content banner
 * of hot words in a three-column grid, and a search overlay. The presenter passed to onResult
 * pushes data through the show methods and answers setting queries such as isSafeOn and
 * isPasswordEmpty. User choices record analytics events and, for searches and hot words, post a
 * SearchWordInfo with the built URL on the event bus instead of opening a page directly. isVip
 * follows FlagHolder events from the bus and decides both the bookmark entry path and the
 * verifyPassword flag on posted searches.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.locker.LockerActivity;
import com.free.innovations.mobile.security.antivirus.base.BaseFragment;
import com.free.innovations.mobile.security.antivirus.browser.adapter.HotWordAdapter;
import com.free.innovations.mobile.security.antivirus.browser.adapter.SafeUrlAdapter;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksActivity;
import com.free.innovations.mobile.security.antivirus.browser.bookMarks.BookMarksVerifyPasswordActivity;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWord;
import com.free.innovations.mobile.security.antivirus.browser.model.HotWordGroups;
import com.free.innovations.mobile.security.antivirus.browser.model.SpeedDialItem;
import com.free.innovations.mobile.security.antivirus.browser.model.bookmark.BookmarkItem;
import com.free.innovations.mobile.security.antivirus.browser.search.SearchActivity;
import com.free.innovations.mobile.security.antivirus.browser.view.SearchLayout;
import com.free.innovations.mobile.security.antivirus.browser.view.StickyLayout;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.model.FlagHolder;
import com.free.innovations.mobile.security.antivirus.model.LevelHolder;
import com.free.innovations.mobile.security.antivirus.model.SearchWordInfo;
import com.free.innovations.mobile.security.antivirus.util.DialogUtils;
import com.free.innovations.mobile.security.antivirus.util.ShortcutUtil;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.dialog.DialogFactory;
import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SafeFragment extends BaseFragment implements MainContract.MainView, SearchLayout.OnCloseListener, SearchLayout.OnEnableListener, SearchLayout.OnEnterListener, StickyLayout.OnGiveUpTouchEventListener, com.github.swipeback.handler.SwipeBackView {

    @BindView(R.id.browser_safe_layout)
    ViewGroup mTransitionsContainer;
    @BindView(R.id.browser_safe_sticky_layout)
    StickyLayout mStickyLayout;
    @BindView(R.id.common_content)
    LinearLayout mContentLayout;
    @BindView(R.id.browser_safe_search_layout)
    SearchLayout mSearchLayout;
    @BindView(R.id.browser_safe_header_banner)
    BGABanner mHeaderBanner;
    @BindView(R.id.browser_safe_content_banner)
    BGABanner mContentBanner;
    @BindView(R.id.browser_safe_more_hot_view)
    View mMoreView;
    @BindView(R.id.browser_safe_search_tv)
    TextView mSearchTv;

    // Presenter
    private MainContract.MainPresenter presenter;

    /**
     * Starts false and changes only through onEvent, so until a FlagHolder arrives bookmarks go
     * through password verification.
     */
    private boolean isVip;
    private boolean startNotify;

    /**
     * The flag travels in the arguments so it survives recreation; onCreate reads it back.
     */
    public static SafeFragment newInstance(boolean startNotify) {
        SafeFragment fragment = new SafeFragment();
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_START_NOTIFY", startNotify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave startNotify false, and a missing key also reads as false.
        Bundle args = getArguments();
        if (args != null) {
            startNotify = args.getBoolean("EXTRA_START_NOTIFY");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.browser_safe_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        // This fragment receives the search layout's close, enable and enter callbacks, so those
        // methods below run on the layout's behalf.
        mSearchLayout.setOnCloseClickListener(this);
        mSearchLayout.setOnEnableClickListener(this);
        mSearchLayout.setOnEnterClickListener(this);
        mSearchLayout.setShowContentLayout(true);

        // Each banner page gets its own grid adapter filled with that page's list, so a page of
        // eight items shows two rows of four.
        mHeaderBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<SpeedDialItem>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<SpeedDialItem> model, int position) {
                RecyclerView savedList = (RecyclerView) itemView.findViewById(R.id.browser_safe_header_recycle);
                final SafeUrlAdapter adapter = new SafeUrlAdapter(getContext());
                adapter.setGridMode(true);
                savedList.setLayoutManager(new GridLayoutManager(rootView.getContext(), 4));
                savedList.setAdapter(adapter);
                adapter.setItems(model);
                adapter.setListener(new SafeUrlAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SpeedDialItem item, int position) {
                            // The bookmarks tile is recognised by its display name matching the
                            // localized bookmarks string, not by an id. No password set opens the
                            // lock setup, a non-VIP user must verify the password, and otherwise
                            // bookmarks open directly; the return keeps it from being treated as a
                            // navigation link.
                            if (item.getName().equals(getString(R.string.common_bookmarks))) {
                                if (presenter.isPasswordEmpty()) {
                                    LockerActivity.start(SafeFragment.this.getContext(), 1);
                                } else if (!SafeFragment.this.isVip) {
                                    BookMarksVerifyPasswordActivity.start(SafeFragment.this.getContext(), 1);
                                } else {
                                    BookMarksActivity.start(SafeFragment.this.getContext());
                                }
                                return;
                            }
                            Analytics.umeng().onEvent("browser_navigation_click");
                            // Other tiles open search with their URL wrapped as a bookmark marked
                            // as a hot word.
                            BookmarkItem bookmark = new BookmarkItem();
                            bookmark.setUrl(item.getClickUrl());
                            bookmark.setTitle(item.getName());
                            bookmark.setHotWord(true);
                            SearchActivity.start(SafeFragment.this.getContext(), bookmark, false, SafeFragment.this.isVip);
                    }
                });
            }
        });
        mContentBanner.setAdapter(new BGABanner.Adapter<LinearLayout, List<HotWord>>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, List<HotWord> model, int position) {
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.browser_safe_banner_recycle);
                final HotWordAdapter hotWordAdapter = new HotWordAdapter(getContext());
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.setAdapter(hotWordAdapter);
                hotWordAdapter.setItems(model);
                hotWordAdapter.setClickListener(new HotWordAdapter.HotWordClickListener() {
                    @Override
                    public void onHotWordClick(HotWord item) {
                        Analytics.umeng().onEvent("safe_brower_trending_click");
                        Analytics.appsFlyer().onEvent("\u5b89\u5168\u6d4f\u89c8\u5668\u70b9\u51fb\u70ed\u8bcd");

                        // Posts the result instead of opening it, so whoever subscribes to
                        // SearchWordInfo on the bus does the navigation.
                        String searchUrl = presenter.buildSearchUrl(item);
                        BusProvider.getInstance().post(new SearchWordInfo().setTitle(item.getTitle()).setKeyword(item.getKeyword()).setCoverImageUrl(item.getCoverImageUrl()).setSearchUrl(searchUrl).setHotWord(true).setVerifyPassword(isVip).setSource("source_browser_hot_word"));
                    }
                });
            }
        });

        mStickyLayout.setOnGiveUpTouchEventListener(this);

        // Opening here covers the first creation; later requests come from
        // SafeActivity.onNewIntent.
        if (startNotify) {
            startSearchAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // presenter must be set through onResult before the first resume, or this line throws.
        presenter.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.onHide();

        // The keyboard is hidden so it does not stay up over other screens.
        mSearchLayout.hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(MainContract.MainPresenter presenter) {
        // Guava's checkNotNull throws at once on a null presenter rather than failing later in
        // onResume.
        this.presenter = com.google.common.base.Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showGroups(List<List<SpeedDialItem>> groupList) {
        // Speed-dial pages never auto-scroll; the user swipes between them.
        mHeaderBanner.setAutoPlayAble(false);
        mHeaderBanner.setData(R.layout.browser_safe_url_banner_item, groupList, null);

        BusProvider.getInstance().post(new LevelHolder().setLevel(9));
    }

    @Override
    public void showRecords(HotWordGroups hotWordGroups) {
        // Auto-scroll only with more than one page: with one group it stays still, with three it
        // cycles.
        mContentBanner.setAutoPlayAble(hotWordGroups.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, hotWordGroups.getHotWords(), null);

        // Records also feed the search overlay, unlike showLinks, which only refreshes the banner.
        mSearchLayout.setData(hotWordGroups);

        BusProvider.getInstance().post(new LevelHolder().setLevel(8));
    }

    @Override
    public void showLinks(HotWordGroups hotWordGroups) {
        mContentBanner.setAutoPlayAble(hotWordGroups.getHotWords().size() > 1);
        mContentBanner.setData(R.layout.browser_safe_banner_item, hotWordGroups.getHotWords(), null);
    }

    @Override
    public void showSearchResults(HotWordGroups hotWordGroups) {
        mSearchLayout.setData(hotWordGroups);
    }

    public void startSearchAnimation() {
        // Same steps as clickSearch, but resetLayout shows the overlay at once without animating
        // from the search field; the getShow guard makes repeat calls do nothing while it is open.
        if (!mSearchLayout.getShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText("");
            setDataVisible(presenter.isSafeOn());
            mSearchLayout.resetLayout();
        }
    }

    @OnClick(R.id.browser_safe_search_tv)
    public void clickSearch() {
        if (!mSearchLayout.getShow()) {
            mSearchLayout.setShow(true);
            mSearchLayout.setSearchText("");
            setDataVisible(presenter.isSafeOn());
            // The overlay animates in from the search field's current vertical position, which
            // onClose also uses when it animates out.
            mSearchLayout.animateIn(mTransitionsContainer, mSearchTv.getY());
        }
    }

    @OnClick(R.id.browser_safe_more_iv)
    public void clickMore() {
        // Before the dialog opens, the more button is hidden and searching disabled; nothing in
        // this method restores them.
        setMoreVisible(false);
        presenter.setSearchEnabled(false);

        DialogUtils.showMoreDialog((AppCompatActivity) getActivity(), R.layout.browser_safe_activity,
                presenter.isSafeOn(), presenter.isAutoClean(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same three-way bookmark check as the speed-dial tile.
                        if (presenter.isPasswordEmpty()) {
                            LockerActivity.start(SafeFragment.this.getContext(), 1);
                        } else if (!isVip) {
                            BookMarksVerifyPasswordActivity.start(SafeFragment.this.getContext(), 1);
                        } else {
                            BookMarksActivity.start(SafeFragment.this.getContext());
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shortcut entry also turns history on before creating the home-screen
                        // shortcut.
                        presenter.setHistoryEnabled(true);
                        ShortcutUtil.createBrowserShortcut(getContext());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the safe setting and reads it back: turning it on shows dialog
                        // type 10 and posts level 6, turning it off posts level 7.
                        presenter.setSafeEnabled(!presenter.isSafeOn());
                        if(presenter.isSafeOn()){
                            DialogFactory.forType(10).show(getActivity());
                            BusProvider.getInstance().post(new LevelHolder().setLevel(6));
                        }else {
                            BusProvider.getInstance().post(new LevelHolder().setLevel(7));
                        }
                    }
                });
    }

    @Override
    public void showSafeIcon(boolean showIcon) {
        mStickyLayout.setHasContent(showIcon);
    }

    @Override
    public void showHistoryIcon(boolean showIcon) {
        mContentLayout.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchIcon(boolean showIcon) {
        mSearchLayout.setHotWordVisibility(showIcon);
    }

    @Override
    public void showTabCount(int count) {
        mSearchLayout.setSearchIcon(count);
    }

    @Override
    public void setDataVisible(boolean visible) {
        mSearchLayout.setEnableLayoutVisible(visible);
    }

    @Override
    public void setMoreVisible(boolean visible) {
        mMoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean shouldGiveUpTouchEvent(MotionEvent event) {
        // Gives up the touch while the content banner's top is at or below the container's top
        // edge, so a banner scrolled above it keeps its touches.
        return mContentBanner != null && mContentBanner.getTop() >= 0;
    }

    @Override
    public void onScaleChanged(float scaleFactor) {
        // Header swiping is allowed only at exactly the resting scale of 1, so any partial scale
        // locks the banner.
        mHeaderBanner.setAllowUserScrollable(scaleFactor == 1);
    }

    @Override
    public void onSearch(boolean verifyPassword, String keyWord) {
        Analytics.umeng().onEvent("safe_brower_search");
        Analytics.appsFlyer().onEvent("\u9996\u9875\u70b9\u51fb\u641c\u7d22");

        // The keyword builds the URL with the caller's verifyPassword, while the posted info
        // carries isVip.
        String searchUrl = presenter.buildUrl(verifyPassword, keyWord);
        BusProvider.getInstance().post(new SearchWordInfo().setTitle(keyWord).setKeyword(keyWord).setCoverImageUrl("").setSearchUrl(searchUrl).setHotWord(false).setVerifyPassword(isVip).setSource("source_browser_search"));

        // After posting, the overlay is closed so the results are not covered.
        onClose();
    }

    @Override
    public void onItemClick(HotWord item) {
        Analytics.umeng().onEvent("safe_brower_trending_click");
        Analytics.appsFlyer().onEvent("\u5b89\u5168\u6d4f\u89c8\u5668\u70b9\u51fb\u70ed\u8bcd");

        String searchUrl = presenter.buildSearchUrl(item);
        // Same flow as the banner hot-word click but tagged with a different source and followed
        // by closing the overlay.
        BusProvider.getInstance().post(new SearchWordInfo().setTitle(item.getTitle()).setKeyword(item.getKeyword()).setCoverImageUrl(item.getCoverImageUrl()).setSearchUrl(searchUrl).setHotWord(true).setVerifyPassword(isVip).setSource("source_search_browser_hot_word"));

        onClose();
    }

    @Subscribe
    public void onEvent(FlagHolder item) {
        // Annotated for EventBus; this fires only while the fragment is registered on the bus.
        isVip = item.isEnabled();
    }

    @Override
    public void onClose() {
        // Guarded so a second close does not replay the exit animation.
        if (mSearchLayout.getShow()) {
            mSearchLayout.setShow(false);
            mSearchLayout.animateOut(mTransitionsContainer, mSearchTv.getY());
        }
    }

    @Override
    public void onEnable() {
        // Enabling from the overlay always turns safe mode on, with the same dialog and level post
        // as the toggle in clickMore.
        presenter.setSafeEnabled(true);
        DialogFactory.forType(10).show(getActivity());
        BusProvider.getInstance().post( new LevelHolder().setLevel(6));
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when the open overlay was closed, so the caller knows the press was
        // used.
        if (mSearchLayout.getShow()) {
            onClose();
            return true;
        }
        return false;
    }
}
