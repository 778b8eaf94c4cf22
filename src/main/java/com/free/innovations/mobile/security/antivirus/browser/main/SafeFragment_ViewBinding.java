/*
 * Binds the views of a SafeFragment layout to the fragment's fields, wires two click handlers, and
 * undoes all of it on unbind. The constructor looks up each view by id in the source view; a
 * missing required view causes an exception that names the field. Debounced listeners call the
 * fragment's clickSearch and clickMore. The two clicked views are kept here so unbind can detach
 * their listeners. unbind nulls every bound field and the target, so a second call throws.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.browser.view.SearchLayout;
import com.free.innovations.mobile.security.antivirus.browser.view.StickyLayout;
import cn.bingoogolapple.bgabanner.BGABanner;

public class SafeFragment_ViewBinding<T extends SafeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View searchView;

  private View moreLayout;

  public SafeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTransitionsContainer = Utils.findRequiredViewAsType(source, R.id.browser_safe_layout, "field 'mTransitionsContainer'", ViewGroup.class);
    target.mHeaderBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_header_banner, "field 'mHeaderBanner'", BGABanner.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'mContentLayout'", LinearLayout.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_content_banner, "field 'mContentBanner'", BGABanner.class);
    target.mStickyLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_sticky_layout, "field 'mStickyLayout'", StickyLayout.class);
    // One lookup serves both the mSearchTv field and the clickSearch listener, which is why the
    // description string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.browser_safe_search_tv, "field 'mSearchTv' and method 'clickSearch'");
    target.mSearchTv = Utils.castView(view, R.id.browser_safe_search_tv, "field 'mSearchTv'", TextView.class);
    searchView = view;
    // Debounced so a burst of taps does not call clickSearch again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.mMoreView = Utils.findRequiredView(source, R.id.browser_safe_more_hot_view, "field 'mMoreView'");
    // The more layout has no field on the fragment; it is looked up only to attach clickMore.
    view = Utils.findRequiredView(source, R.id.browser_safe_more_layout, "method 'clickMore'");
    moreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before it touches any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTransitionsContainer = null;
    target.mHeaderBanner = null;
    target.mContentLayout = null;
    target.mContentBanner = null;
    target.mStickyLayout = null;
    target.mSearchTv = null;
    target.mSearchLayout = null;
    target.mMoreView = null;

    // Clearing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    searchView.setOnClickListener(null);
    searchView = null;
    moreLayout.setOnClickListener(null);
    moreLayout = null;

    this.target = null;
  }
}
