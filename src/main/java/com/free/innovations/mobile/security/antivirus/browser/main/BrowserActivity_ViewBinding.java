/*
 * Fills BrowserActivity's four view fields from a root view by id, and clears them again on
 * unbind.
 */
package com.free.innovations.mobile.security.antivirus.browser.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class BrowserActivity_ViewBinding<T extends BrowserActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires that the view exists, and the typed ones also check its class; the quoted
   * name identifies the field in the error raised otherwise.
   */
  public BrowserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.common_loading_center_pgb, "field 'mProgress'", CircularProgressView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.browser_web, "field 'mWebView'", WebView.class);
    target.mNetworkView = Utils.findRequiredView(source, R.id.network_no_info_layout, "field 'mNetworkView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first set target to null; nulling the fields is what
    // makes BrowserActivity's null checks on mWebView matter after release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgress = null;
    target.mToolbar = null;
    target.mWebView = null;
    target.mNetworkView = null;

    this.target = null;
  }
}
