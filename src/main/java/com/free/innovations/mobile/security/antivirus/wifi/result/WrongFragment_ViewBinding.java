/*
 * Binds WrongFragment's views using Butter Knife. The constructor looks up each bound id in the
 * inflated view, assigns it to the matching field, and attaches a debouncing click listener that
 * calls clickSelectWifi. unbind() undoes this by nulling the fields and removing the listener. A
 * second unbind throws IllegalStateException.
 */
package com.free.innovations.mobile.security.antivirus.wifi.result;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;

public class WrongFragment_ViewBinding<T extends WrongFragment> implements Unbinder {
  protected T target;

  private View buttonView;

  public WrongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wifi_wrong_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wifi_wrong_btn, "field 'mButton' and method 'clickSelectWifi'");
    target.mButton = Utils.castView(view, R.id.wifi_wrong_btn, "field 'mButton'", Button.class);
    // The button is kept so that unbind can detach its click listener.
    buttonView = view;
    // The debouncing listener drops rapid repeat clicks, so clickSelectWifi is not run twice for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectWifi();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.wifi_wrong_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.wifi_wrong_sub_title_tv, "field 'mSubTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mButton = null;
    target.mTitleTv = null;
    target.mSubTitleTv = null;

    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
