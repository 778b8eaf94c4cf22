/*
 * Connects SafeFragment's annotated fields to the views in its inflated layout and releases them
 * again. The constructor looks up each id under the given root and stores it on the target, and
 * the typed lookups also check the view class. unbind clears every field and then the target, so
 * it works once per binding; a second call throws IllegalStateException. The generic T lets a
 * subclass of SafeFragment use the same binding.
 */
package com.free.innovations.mobile.security.antivirus.wifi.safe;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.view.SpinKitView;
import com.free.innovations.mobile.security.antivirus.view.dashboard.DashboardView;

public class SafeFragment_ViewBinding<T extends SafeFragment> implements Unbinder {
  protected T target;

  public SafeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id fails with an error naming the field from the quoted
    // description, instead of leaving a null field behind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_safe_name_tv, "field 'mNameTv'", TextView.class);
    target.mScanningLayout = Utils.findRequiredViewAsType(source, R.id.wifi_safe_scanning_layout, "field 'mScanningLayout'", RelativeLayout.class);
    target.mCircleSv = Utils.findRequiredViewAsType(source, R.id.wifi_safe_circle_sv, "field 'mCircleSv'", SpinKitView.class);
    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.wifi_safe_icon_img, "field 'mIconImg'", ImageView.class);
    target.mSecurityImg = Utils.findRequiredViewAsType(source, R.id.wifi_security_img, "field 'mSecurityImg'", ImageView.class);
    target.mSecurityFinishImg = Utils.findRequiredViewAsType(source, R.id.wifi_security_finish_img, "field 'mSecurityFinishImg'", ImageView.class);
    target.mSecurityTv = Utils.findRequiredViewAsType(source, R.id.wifi_security_tv, "field 'mSecurityTv'", TextView.class);
    target.mDashboardView = Utils.findRequiredViewAsType(source, R.id.wifi_safe_speed_dashboard_view, "field 'mDashboardView'", DashboardView.class);
    target.mSpeedImg = Utils.findRequiredViewAsType(source, R.id.wifi_speed_img, "field 'mSpeedImg'", ImageView.class);
    target.mSpeedKbTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_kb_tv, "field 'mSpeedKbTv'", TextView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.wifi_speed_tv, "field 'mSpeedTv'", TextView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.wifi_safe_list_layout, "field 'mListLayout'", LinearLayout.class);
    // The six rows are stored as plain View, so only their presence is checked, not their type;
    // updateItem then finds the parts inside each row.
    target.mItemOneView = Utils.findRequiredView(source, R.id.wifi_safe_item_one_view, "field 'mItemOneView'");
    target.mItemTwoView = Utils.findRequiredView(source, R.id.wifi_safe_item_two_view, "field 'mItemTwoView'");
    target.mItemThreeView = Utils.findRequiredView(source, R.id.wifi_safe_item_three_view, "field 'mItemThreeView'");
    target.mItemFourView = Utils.findRequiredView(source, R.id.wifi_safe_item_four_view, "field 'mItemFourView'");
    target.mItemFiveView = Utils.findRequiredView(source, R.id.wifi_safe_item_five_view, "field 'mItemFiveView'");
    target.mItemSixView = Utils.findRequiredView(source, R.id.wifi_safe_item_six_view, "field 'mItemSixView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mNameTv = null;
    target.mScanningLayout = null;
    target.mCircleSv = null;
    target.mIconImg = null;
    target.mSecurityImg = null;
    target.mSecurityFinishImg = null;
    target.mSecurityTv = null;
    target.mDashboardView = null;
    target.mSpeedImg = null;
    target.mSpeedKbTv = null;
    target.mSpeedTv = null;
    target.mListLayout = null;
    target.mItemOneView = null;
    target.mItemTwoView = null;
    target.mItemThreeView = null;
    target.mItemFourView = null;
    target.mItemFiveView = null;
    target.mItemSixView = null;

    // Dropping the target reference as well means the binding no longer holds the fragment after
    // unbinding.
    this.target = null;
  }
}
