/*
 * Connects ChargeActivity's annotated fields to views in the inflated layout and wires debounced
 * click listeners to its handlers. The emoji, title, status text and info block call
 * clickToBattery; the close and settings images call clickClose and clickSetting. Every lookup is
 * required, so a missing id fails the binding, and each description string names the field or
 * method for that failure message. Clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears every bound field and the target, and a second call throws.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.charge.view.ChargeInfoItemView;
import com.free.innovations.mobile.security.antivirus.charge.view.EmojyView;

/**
 * Generic in T so that a subclass of ChargeActivity can reuse these bindings.
 */
public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
  protected T target;

  private View viewEmojy;

  private View viewStatusTitle;

  private View viewStatusTxt;

  private View viewInfoLayout;

  private View viewClose;

  private View viewSetting;

  public ChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.charge_dialog_emojy_view, "field 'mEmojyView' and method 'clickToBattery'");
    target.mEmojyView = Utils.castView(view, R.id.charge_dialog_emojy_view, "field 'mEmojyView'", EmojyView.class);
    viewEmojy = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap does not run
    // clickToBattery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_status_title_txt, "field 'mStatusTitle' and method 'clickToBattery'");
    target.mStatusTitle = Utils.castView(view, R.id.charge_dialog_status_title_txt, "field 'mStatusTitle'", TextView.class);
    viewStatusTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_status_txt, "field 'mStatusTxt' and method 'clickToBattery'");
    target.mStatusTxt = Utils.castView(view, R.id.charge_dialog_status_txt, "field 'mStatusTxt'", TextView.class);
    viewStatusTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_info_layout, "field 'mInfoLayout' and method 'clickToBattery'");
    target.mInfoLayout = Utils.castView(view, R.id.charge_dialog_info_layout, "field 'mInfoLayout'", ViewGroup.class);
    viewInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToBattery();
      }
    });
    // Views with no click handler are bound by type only, and unbind merely nulls their fields.
    target.mTimeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_time_info, "field 'mTimeInfo'", ChargeInfoItemView.class);
    target.mOverChargeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_overcharge_info, "field 'mOverChargeInfo'", ChargeInfoItemView.class);
    target.mTotalChargeInfo = Utils.findRequiredViewAsType(source, R.id.charge_dialog_totalcharge_info, "field 'mTotalChargeInfo'", ChargeInfoItemView.class);
    target.mAdRecycler = Utils.findRequiredViewAsType(source, R.id.charge_dialog_recycler, "field 'mAdRecycler'", RecyclerView.class);
    // The close and settings images have no field in the activity; they are looked up only to
    // attach their listeners.
    view = Utils.findRequiredView(source, R.id.charge_dialog_close_img, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_dialog_setting_img, "method 'clickSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmojyView = null;
    target.mStatusTitle = null;
    target.mStatusTxt = null;
    target.mInfoLayout = null;
    target.mTimeInfo = null;
    target.mOverChargeInfo = null;
    target.mTotalChargeInfo = null;
    target.mAdRecycler = null;

    // Clearing the listeners removes the views' references to the anonymous listeners, which hold
    // target.
    viewEmojy.setOnClickListener(null);
    viewEmojy = null;
    viewStatusTitle.setOnClickListener(null);
    viewStatusTitle = null;
    viewStatusTxt.setOnClickListener(null);
    viewStatusTxt = null;
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    this.target = null;
  }
}
