/*
 * Binds the search fragment's layout views into its fields and routes clicks on ten of them to the
 * fragment's click methods, then undoes all of it on unbind. The constructor must run on an
 * inflated layout, because every lookup is required and fails when an id is absent. Unbind may run
 * only once: it clears the fragment fields first, then detaches each listener through the views
 * held here.
 */
package com.free.innovations.mobile.security.antivirus.browser.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.X5utils.X5WebView;
import com.free.innovations.mobile.security.antivirus.browser.view.SearchLayout;
import com.free.innovations.mobile.security.antivirus.view.views.HorizontalProgress;

/**
 * The generic bound lets a subclass of SearchFragment reuse this binder, since every field is
 * written through target.
 */
public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    /**
     * Held only to reach the fragment during unbind; it is null once unbind completes, which is
     * how a second unbind is detected.
     */
    protected T target;

    /**
     * Clickable views are kept here apart from the fragment's fields, because unbind nulls those
     * fields first and would otherwise lose the reference needed to remove each listener.
     */
    private View searchIconView;
    private View urlView;
    private View backView;
    private View forwardView;
    private View cleanView;
    private View bookmarksView;
    private View homeView;
    private View closeView;
    private View refreshView;
    private View settingView;

    public SearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Lookups are relative to source, the inflated root; a missing id throws
        // IllegalStateException naming the field in the quoted description, so a layout change
        // shows up at bind time rather than as a later NullPointerException.
        target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_search_layout, "field 'mTransitionsContainer'", ViewGroup.class);
        target.mCommonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mCommonToolbar'", Toolbar.class);
        // Reused for each clickable view: looked up once as a plain View, cast to the field type,
        // kept for unbind and given its listener.
        View view;
        // The description names both the field and the click method, so an error message points to
        // either use of the id.
        view = Utils.findRequiredView(source, R.id.browser_icon_img, "field 'mSearchIconImg' and method 'clickBrowserIcon'");
        // castView throws IllegalStateException if the view under this id is not an ImageView,
        // giving the field and id in the message.
        target.mSearchIconImg = Utils.castView(view, R.id.browser_icon_img, "field 'mSearchIconImg'", ImageView.class);
        searchIconView = view;
        // Butter Knife's debouncing flag is shared by every such listener, so until the main loop
        // runs its posted reset, a second click on this or any other bound view is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowserIcon();
            }
        });
        target.mScanLineImg = Utils.findRequiredViewAsType(source, R.id.browser_scan_line_img, "field 'mScanLineImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browser_url_editView, "field 'mSearchUrlTv' and method 'clickBrowserUrl'");
        target.mSearchUrlTv = Utils.castView(view, R.id.browser_url_editView, "field 'mSearchUrlTv'", TextView.class);
        urlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowserUrl();
            }
        });
        // The X5WebView gets no listener, so it needs no entry among the held views.
        target.mBrowseWebView = Utils.findRequiredViewAsType(source, R.id.browse_webview, "field 'mBrowseWebView'", X5WebView.class);
        view = Utils.findRequiredView(source, R.id.browse_back_llyt, "field 'mSearchBackLlyt' and method 'clickBrowseBack'");
        target.mSearchBackLlyt = Utils.castView(view, R.id.browse_back_llyt, "field 'mSearchBackLlyt'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_forward_llyt, "field 'mForwardLlyt' and method 'clickBrowseForward'");
        target.mForwardLlyt = Utils.castView(view, R.id.browse_forward_llyt, "field 'mForwardLlyt'", LinearLayout.class);
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseForward();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_clean_llyt, "field 'mCleanLlyt' and method 'clickBrowseClean'");
        target.mCleanLlyt = Utils.castView(view, R.id.browse_clean_llyt, "field 'mCleanLlyt'", LinearLayout.class);
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBrowseClean();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt' and method 'clickAddBookMarks'");
        target.mAddBookMarksLlyt = Utils.castView(view, R.id.browse_add_bookmarks_llyt, "field 'mAddBookMarksLlyt'", LinearLayout.class);
        bookmarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddBookMarks();
            }
        });
        view = Utils.findRequiredView(source, R.id.browse_home_llyt, "field 'mHomeLlyt' and method 'clickBackHome'");
        target.mHomeLlyt = Utils.castView(view, R.id.browse_home_llyt, "field 'mHomeLlyt'", LinearLayout.class);
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_close_img, "field 'mSearchCloseImg' and method 'clickSearchClose'");
        target.mSearchCloseImg = Utils.castView(view, R.id.browser_search_close_img, "field 'mSearchCloseImg'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg' and method 'clickRefreshWebView'");
        target.mSearchRefreshImg = Utils.castView(view, R.id.browser_search_refresh_img, "field 'mSearchRefreshImg'", ImageView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRefreshWebView();
            }
        });
        view = Utils.findRequiredView(source, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt' and method 'clickSearchSetting'");
        target.mSearchSettingLlyt = Utils.castView(view, R.id.browser_search_setting_llyt, "field 'mSearchSettingLlyt'", LinearLayout.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchSetting();
            }
        });
        // The remaining fields take no clicks and are only assigned; unbind clears them like the
        // others.
        target.mAddBookMarksImg = Utils.findRequiredViewAsType(source, R.id.browse_add_bookmarks_img, "field 'mAddBookMarksImg'", ImageView.class);
        target.mSearchBackImg = Utils.findRequiredViewAsType(source, R.id.browse_back_img, "field 'mSearchBackImg'", ImageView.class);
        target.mSearchForwardImg = Utils.findRequiredViewAsType(source, R.id.browse_forward_img, "field 'mSearchForwardImg'", ImageView.class);
        target.mBrowserProgressBar = Utils.findRequiredViewAsType(source, R.id.browser_progress_bar, "field 'mBrowserProgressBar'", HorizontalProgress.class);
        // SearchLayout is a custom view type; the cast check applies to it the same way as to the
        // platform widgets.
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here because the last step sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTransitionsContainer = null;
        target.mCommonToolbar = null;
        target.mSearchIconImg = null;
        target.mScanLineImg = null;
        target.mSearchUrlTv = null;
        target.mBrowseWebView = null;
        target.mSearchBackLlyt = null;
        target.mForwardLlyt = null;
        target.mCleanLlyt = null;
        target.mAddBookMarksLlyt = null;
        target.mHomeLlyt = null;
        target.mSearchCloseImg = null;
        target.mSearchRefreshImg = null;
        target.mSearchSettingLlyt = null;
        target.mAddBookMarksImg = null;
        target.mSearchBackImg = null;
        target.mSearchForwardImg = null;
        target.mBrowserProgressBar = null;
        target.mSearchLayout = null;

        // The held views stay valid even though the matching fragment fields are already null;
        // setting each listener to null drops the anonymous class that captured target.
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        urlView.setOnClickListener(null);
        urlView = null;
        backView.setOnClickListener(null);
        backView = null;
        forwardView.setOnClickListener(null);
        forwardView = null;
        cleanView.setOnClickListener(null);
        cleanView = null;
        bookmarksView.setOnClickListener(null);
        bookmarksView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        settingView.setOnClickListener(null);
        settingView = null;

        // Cleared last, marking this binding as used so the check above rejects another call.
        this.target = null;
    }
}
