/*
 * Links SearchLayout's fields and handlers to views inside the source view, and undoes that in
 * unbind. Each view is looked up as required, which throws if it is missing or has the wrong type.
 * Clicks go through ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks.
 * The touch layout gets a plain OnTouchListener that passes every event to touchClose. Each view
 * that gets a listener is also stored in a field so unbind can detach it.
 */
package com.free.innovations.mobile.security.antivirus.browser.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import cn.bingoogolapple.bgabanner.BGABanner;

public class SearchLayout_ViewBinding<T extends SearchLayout> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; several of them have no
   * matching field on the target.
   */
  private View touchLayoutView;

  private View enableLayoutView;

  private View searchBarView;

  private View enableView;

  private View searchIconView;

  private View clearView;

  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  public SearchLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchEtv = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_etv, "field 'mSearchEtv'", EditText.class);
    // Found and cast in two steps because the same view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout' and method 'touchClose'");
    target.mTouchLayout = Utils.castView(view, R.id.browser_safe_search_touch_layout, "field 'mTouchLayout'", FrameLayout.class);
    touchLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // touchClose always returns true, so the touch layout consumes every event it gets.
        return target.touchClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout' and method 'clickEnableLayout'");
    target.mEnableLayout = Utils.castView(view, R.id.browser_safe_notification_enable_layout, "field 'mEnableLayout'", LinearLayout.class);
    enableLayoutView = view;
    // The enable row's handler does nothing, but attaching a click listener still makes the row
    // take its own clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnableLayout();
      }
    });
    target.mHotWordLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_layout, "field 'mHotWordLayout'", LinearLayout.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.browser_safe_hot_word_banner, "field 'mContentBanner'", BGABanner.class);
    target.mSearchIconImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_icon_img, "field 'mSearchIconImg'", ImageView.class);
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_clear_img, "field 'mClearImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.browser_safe_search_bar_layout, "field 'mBarLayout' and method 'clickSearchBar'");
    target.mBarLayout = Utils.castView(view, R.id.browser_safe_search_bar_layout, "field 'mBarLayout'", LinearLayout.class);
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBar();
      }
    });
    target.mSearchContentLayout = Utils.findRequiredViewAsType(source, R.id.browser_safe_search_content_layout, "field 'mSearchContentLayout'", LinearLayout.class);
    // The enable text has no field on the target; it is looked up only to attach clickEnable.
    view = Utils.findRequiredView(source, R.id.browser_safe_notification_enable_tv, "method 'clickEnable'");
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnable();
      }
    });
    // Tapping the search icon area runs clickSearchIcon.
    view = Utils.findRequiredView(source, R.id.browser_safe_search_icon_layout, "method 'clickSearchIcon'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchIcon();
      }
    });
    // The clear area, not the clear image, carries the click.
    view = Utils.findRequiredView(source, R.id.browser_safe_search_clear_layout, "method 'clickClear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the layout no longer refers to its children through them.
    target.mSearchEtv = null;
    target.mTouchLayout = null;
    target.mEnableLayout = null;
    target.mHotWordLayout = null;
    target.mContentBanner = null;
    target.mSearchIconImg = null;
    target.mClearImg = null;
    target.mBarLayout = null;
    target.mSearchContentLayout = null;

    // The listeners are detached before the references are dropped, so the views stop holding
    // callbacks into the target.
    touchLayoutView.setOnTouchListener(null);
    touchLayoutView = null;
    enableLayoutView.setOnClickListener(null);
    enableLayoutView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    enableView.setOnClickListener(null);
    enableView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
